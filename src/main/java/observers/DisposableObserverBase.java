package observers;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract base class for implementing {@link i8.k_2} that implements {@link c_2} as well.
 *
 * @param <T> the received value type
 */
public abstract class DisposableObserverBase<T> implements SingleObserver<T>, Disposable {
    /**
     * Holds the current upstream subscription so that d() can dispose of it atomically.
     */
    public final AtomicReference<Disposable> subscription = new AtomicReference<>();

    @Override
    public final void onSubscribe(Disposable subscription) {
        // The h.a_2 helper sets the subscription once, and getClass() names the observer if a
        // second one arrives.
        EndConsumerHelper.setOnce(this.subscription, subscription, getClass());
    }

    @Override
    public final void dispose() {
        // Disposes of whatever subscription is held through DisposableHelper.
        DisposableHelper.dispose(subscription);
    }

    @Override
    public final boolean isDisposed() {
        return subscription.get() == DisposableHelper.DISPOSED;
    }
}
