/*
 * One-shot upgrade step; each implementation does all its work in run.
 */
package app.crossword;

public interface Migration {
    void run();
}
