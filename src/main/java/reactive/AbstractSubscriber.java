package reactive;

import i8.f_2;

import java.util.concurrent.atomic.AtomicReference;

import k8.c_2;

public abstract class AbstractSubscriber<T> implements f_2<T>, c_2 {

    public final AtomicReference<k9.c_2> subscription = new AtomicReference<>();

    @Override
    public final void d() {
        a9.c_2.e(this.subscription);
    }

    @Override
    public final void b(k9.c_2 next) {
        if (next == null) {
            throw new NullPointerException("next is null");
        }
        boolean cancel;
        // Retry until the subscription is set or another one is already present
        while (true) {
            // Only the first subscription set here wins; a later one is cancelled below instead of
            // replacing it.
            if (this.subscription.compareAndSet(null, next)) {
                cancel = false;
                break;
            }
            if (this.subscription.get() != null) {
                cancel = true;
                break;
            }
        }

        if (cancel) {
            next.cancel();
            // A second subscription after a real one is reported; one arriving after cancellation
            // is silently dropped.
            if (this.subscription.get() != a9.c_2.CANCELLED) {
                h.a_2.b(getClass());
            }
        } else {
            // Requests Long.MAX_VALUE, so this subscriber never limits how many items it receives.
            this.subscription.get().d(Long.MAX_VALUE);
        }
    }
}
