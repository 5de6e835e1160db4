/*
 * Logs any error it receives through Timber, for Rx subscriptions that only need their failures
 * recorded.
 */
package talnetia.crossword.start;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class LogErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        Timber.e(throwable);
    }
}
