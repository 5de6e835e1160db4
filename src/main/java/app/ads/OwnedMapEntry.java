/*
 * Represents a key-value entry, ordered by its Comparable key, that belongs to an OwnerMap.
 * Equality and hashing follow the Map.Entry rules with nulls handled, so it equals any entry with
 * equal key and value; value changes pass the owner's mutability check first.
 */
package app.ads;

import java.util.Map;

public final class OwnedMapEntry implements Comparable, Map.Entry {
    public final Comparable key;
    public Object value;
    public final OwnerMap owner;

    public OwnedMapEntry(OwnerMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // The argument must be another OwnedMapEntry, else ClassCastException; only keys are
        // compared, so equal keys order as equal whatever the values.
        OwnedMapEntry other = (OwnedMapEntry) obj;
        return this.key.compareTo(other.key);
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Comparable comparable = this.key;
        Object key = entry.getKey();
        if (comparable == null ? key == null : comparable.equals(key)) {
            Object obj2 = this.value;
            Object value = entry.getValue();
            return obj2 == null ? value == null : obj2.equals(value);
        }
        return false;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        Comparable comparable = this.key;
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object obj = this.value;
        // Key hash XOR value hash, with 0 for null, as Map.Entry defines, so it agrees with
        // equals.
        return hashCode ^ (obj != null ? obj.hashCode() : 0);
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        OwnerMap ownerMap = this.owner;
        // The value is replaced only if checkMutable returns normally; the previous value is
        // returned.
        ownerMap.checkMutable();
        Object obj2 = this.value;
        this.value = obj;
        return obj2;
    }

    @Override
    public final String toString() {
        return text.TripleConcat.concat(String.valueOf(this.key), "=", String.valueOf(this.value));
    }
}
