/*
 * Callback object that implements three interfaces and holds no state, so the static instances
 * differ only by identity. a_7 fetches a value through the eb.d chain after touching i1_2. b
 * builds the analytics connector component from a container. e calls l() on an f10.
 */
package analytics;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import d7.e_2;
import d7.y_2;

import app.ads.em1;
import app.ads.f10;
import app.ads.mi1;

import java.util.List;

import n5.a9_2;
import n5.b9_2;
import n5.eb;
import n5.fb;

import q5.f1_2;
import q5.i1_2;

public final class FirebaseComponents implements e_2, mi1, f1_2 {
    public static final FirebaseComponents instanceOne = new FirebaseComponents();
    public static final FirebaseComponents instanceTwo = new FirebaseComponents();
    public static final em1 legacyLoader = new em1();
    public static final a9_2 timestampSupplier = new a9_2();
    public static final b9_2 counterSupplier = new b9_2();
    public static final FirebaseComponents defaultInstance = new FirebaseComponents();

    @Override
    public Object a_7() {
        // Reads i1_2.a so that its static state is initialized first.
        List defaults = i1_2.a;
        return ((fb) eb.d.c.a()).a();
    }

    @Override
    public Object b(y_2 container) {
        // The container is passed through unchanged, and whatever the registrar builds from it is
        // returned as is.
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    @Override
    public void e(Object o) {
        ((f10) o).l();
    }
}
