// Stand-in for Firebase's AnalyticsConnectorRegistrar (not served); only the members this project calls.
package com.google.firebase.analytics.connector.internal;

import d7.y_2;

public class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(y_2 container) {
        return null;
    }
}
