package observers;

import i8.m_2;

import java.util.concurrent.atomic.AtomicReference;

import k8.c_2;

/**
 * Abstract base class for implementing a {@link m_2} that supports cancellation
 * via {@link #d()}.
 *
 * @param <T> the received value type
 */
public abstract class DisposableSubscriberBase<T> implements m_2<T>, c_2 {
    /** The active subscription. */
    public final AtomicReference<c_2> subscription = new AtomicReference<>();

    /**
     * Sets the subscription through h.a_2; getClass() identifies the subscriber if it was already
     * set.
     */
    @Override
    public final void b(c_2 subscription) {
        h.a_2.c(this.subscription, subscription, getClass());
    }

    @Override
    public final void d() {
        // Disposes of the held subscription; this can run before b().
        n8.b_2.e(subscription);
    }
}
