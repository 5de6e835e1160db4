package reactive;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

public abstract class AbstractSubscriber<T> implements FlowableSubscriber<T>, Disposable {

    public final AtomicReference<Subscription> subscription = new AtomicReference<>();

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(this.subscription);
    }

    @Override
    public final boolean isDisposed() {
        return this.subscription.get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public final void onSubscribe(Subscription next) {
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
            if (this.subscription.get() != SubscriptionHelper.CANCELLED) {
                EndConsumerHelper.reportDoubleSubscription(getClass());
            }
        } else {
            // Requests Long.MAX_VALUE, so this subscriber never limits how many items it receives.
            this.subscription.get().request(Long.MAX_VALUE);
        }
    }
}
