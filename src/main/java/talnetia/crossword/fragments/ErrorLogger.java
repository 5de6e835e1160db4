package talnetia.crossword.fragments;

import l9.a_2;

import m8.c_2;

/**
 * Error callback for Rx subscriptions that passes the Throwable on to be logged.
 */
public final class ErrorLogger implements c_2 {

    @Override
    public final void accept(Object t) {
        a_2.b((Throwable) t);
    }
}
