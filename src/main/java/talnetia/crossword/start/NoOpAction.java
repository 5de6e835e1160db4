package talnetia.crossword.start;

import m8.a_2;

/**
 * Completion callback for the migration task, which needs no action when it finishes.
 */
public final class NoOpAction implements a_2 {
    @Override
    public void run() {

    }
}
