package talnetia.crossword.start;

import l9.a_2;

import m8.c_2;

/**
 * Error callback for the migration task; it passes the failure to the logger.
 */
public final class LogErrorConsumer implements c_2<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        a_2.b(throwable);
    }
}
