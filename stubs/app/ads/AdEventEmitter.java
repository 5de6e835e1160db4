// Stand-in for a Google Mobile Ads internal interface (not served); only the members this project calls.
package app.ads;

import g4.AdEventBus;

public interface AdEventEmitter {
    AdEventBus getAdEventBus();
}
