/*
 * Completion callback for Rx subscriptions whose success needs no handling.
 */
package talnetia.crossword.start;

import io.reactivex.functions.Action;

public final class NoOpAction implements Action {
    @Override
    public void run() {

    }
}
