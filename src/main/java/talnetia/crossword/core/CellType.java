/*
 * Display states of a cell; drawing picks its colour and typeface from each.
 */
package talnetia.crossword.core;

public enum CellType {
    Normal, Active, Highlighted, Solved, HIGHLIGHTED_SOLVED
}
