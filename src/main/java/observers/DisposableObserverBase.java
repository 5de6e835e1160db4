package observers;

import i8.k_2;

import java.util.concurrent.atomic.AtomicReference;

import k8.c_2;

/**
 * Abstract base class for implementing {@link i8.k_2} that implements {@link c_2} as well.
 *
 * @param <T> the received value type
 */
public abstract class DisposableObserverBase<T> implements k_2<T>, c_2 {
    /**
     * Holds the current upstream subscription so that d() can dispose of it atomically.
     */
    public final AtomicReference<c_2> subscription = new AtomicReference<>();

    @Override
    public final void b(c_2 subscription) {
        // The h.a_2 helper sets the subscription once, and getClass() names the observer if a
        // second one arrives.
        h.a_2.c(this.subscription, subscription, getClass());
    }

    @Override
    public final void d() {
        // Disposes of whatever subscription is held through n8.b_2.
        n8.b_2.e(subscription);
    }
}
