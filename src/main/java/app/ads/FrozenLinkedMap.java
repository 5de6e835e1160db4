/*
 * Keeps an insertion-ordered map that can be frozen: after makeImmutable, put, putAll, remove and
 * clear throw UnsupportedOperationException. Equality and hashing compare byte-array values by
 * content, so maps holding equal but distinct arrays match. put and putAll reject null keys and
 * values, and a frozen empty map serves as the shared default.
 */
package app.ads;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FrozenLinkedMap extends LinkedHashMap {
    public static final FrozenLinkedMap DEFAULT_INSTANCE;
    public boolean mutable = true;

    /**
     * Hashes a byte array from its contents: start at the length, then hash*31 + byte for each
     * element, mapping a final 0 to 1. For {1, 2}: 2, then 63, then 1955.
     */
    public static int hashOf(Object obj) {
        if (obj instanceof byte[]) {
            byte[] bytes = (byte[]) obj;
            Charset charset = Encoding.DEFAULT_CHARSET;
            int length = bytes.length;
            int hash = length;
            for (int index = 0; index < length; index++) {
                hash = (hash * 31) + bytes[index];
            }
            return hash == 0 ? 1 : hash;
        } else if (obj instanceof UnhashableValue) {
            throw new UnsupportedOperationException();
        } else {
            return obj.hashCode();
        }
    }

    public FrozenLinkedMap() {
    }

    public FrozenLinkedMap(Map map) {
        super(map);
    }

    public static FrozenLinkedMap getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * An empty source gets a fresh empty map; either way the result starts mutable, even when this
     * map is frozen.
     */
    public final FrozenLinkedMap mutableCopy() {
        if (isEmpty()) {
            return new FrozenLinkedMap();
        }
        return new FrozenLinkedMap(this);
    }

    public final void makeImmutable() {
        this.mutable = false;
    }

    @Override // java.util.LinkedHashMap, java.util.HashMap, java.util.AbstractMap
    public final void clear() {
        ensureMutable();
        super.clear();
    }

    public final void ensureMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.LinkedHashMap, java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        // An empty map returns the immutable Collections.emptySet() instead of a live view.
        return isEmpty() ? Collections.emptySet() : super.entrySet();
    }

    @Override // java.util.AbstractMap
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        if (this == map) {
            return true;
        }
        if (size() != map.size()) {
            return false;
        }
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            if (!map.containsKey(entry.getKey())) {
                return false;
            }
            Object value = entry.getValue();
            Object obj2 = map.get(entry.getKey());
            // Byte arrays are compared with Arrays.equals, matching hashOf, so content rather than
            // identity decides equality.
            if ((value instanceof byte[]) && (obj2 instanceof byte[])) {
                if (!Arrays.equals((byte[]) value, (byte[]) obj2)) {
                    return false;
                }
            } else if (!value.equals(obj2)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.AbstractMap
    public final int hashCode() {
        int i = 0;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            // Each entry adds key hash XOR value hash; summing makes the result independent of
            // insertion order.
            i += hashOf(entry.getValue()) ^ hashOf(entry.getKey());
        }
        return i;
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final Object put(Object obj, Object obj2) {
        ensureMutable();
        Charset charset = Encoding.DEFAULT_CHARSET;
        // getClass() on each argument throws NullPointerException for a null key or value before
        // anything is stored.
        obj.getClass();
        obj2.getClass();
        return super.put(obj, obj2);
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final void putAll(Map map) {
        ensureMutable();
        for (Object obj : map.keySet()) {
            Charset charset = Encoding.DEFAULT_CHARSET;
            // Every key and value is checked first, so one null rejects the whole batch before any
            // entry is copied.
            obj.getClass();
            map.get(obj).getClass();
        }
        super.putAll(map);
    }

    @Override // java.util.HashMap, java.util.AbstractMap, java.util.Map
    public final Object remove(Object obj) {
        ensureMutable();
        return super.remove(obj);
    }

    static {
        // Frozen at class load, so put, putAll, remove and clear on the default instance throw.
        FrozenLinkedMap frozenLinkedMap = new FrozenLinkedMap();
        DEFAULT_INSTANCE = frozenLinkedMap;
        frozenLinkedMap.mutable = false;
    }
}
