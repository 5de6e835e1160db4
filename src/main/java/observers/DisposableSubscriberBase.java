package observers;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract base class for implementing a {@link m_2} that supports cancellation
 * via {@link #d()}.
 *
 * @param <T> the received value type
 */
public abstract class DisposableSubscriberBase<T> implements SingleObserver<T>, Disposable {
    /** The active subscription. */
    public final AtomicReference<Disposable> subscription = new AtomicReference<>();

    /**
     * Sets the subscription through h.a_2; getClass() identifies the subscriber if it was already
     * set.
     */
    @Override
    public final void onSubscribe(Disposable subscription) {
        EndConsumerHelper.setOnce(this.subscription, subscription, getClass());
    }

    @Override
    public final void dispose() {
        // Disposes of the held subscription; this can run before b().
        DisposableHelper.dispose(subscription);
    }

    @Override
    public final boolean isDisposed() {
        return subscription.get() == DisposableHelper.DISPOSED;
    }
}
