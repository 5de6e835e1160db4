/*
 * Holds three optional Long values that round-trip through MapSerializable as a map keyed by the
 * integers 0, 1 and 2.
 */
package app.ads;

import java.util.HashMap;

public final class LongTriple extends MapSerializable {
    public Long first;
    public Long second;
    public Long third;

    public LongTriple(String str) {
        HashMap map;
        map = MapSerializable.parse(str);
        // When parse returns null the fields stay null; a stored value that is not a Long throws
        // ClassCastException.
        if (map != null) {
            this.first = (Long) map.get(0);
            this.second = (Long) map.get(1);
            this.third = (Long) map.get(2);
        }
    }

    @Override // app.ads.MapSerializable
    public final HashMap toMap() {
        HashMap hashMap = new HashMap();
        hashMap.put(0, this.first);
        hashMap.put(1, this.second);
        hashMap.put(2, this.third);
        return hashMap;
    }
}
