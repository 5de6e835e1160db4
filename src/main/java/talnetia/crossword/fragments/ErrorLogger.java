/*
 * RxJava error consumer that logs each throwable it receives through Timber at error level.
 */
package talnetia.crossword.fragments;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class ErrorLogger implements Consumer<Throwable> {

    @Override
    public final void accept(Throwable t) {
        Timber.e(t);
    }
}
