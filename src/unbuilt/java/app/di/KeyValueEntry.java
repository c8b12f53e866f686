/*
 * Map entry owned by a ModifiableMap. Entries are ordered by key, and equality and hashing follow
 * the Map.Entry contract, so they work against any Map.Entry. setValue first asks the owner
 * whether changes are allowed.
 */
package app.di;

import java.util.Map;

public final class KeyValueEntry implements Map.Entry, Comparable {
    public final ModifiableMap owner;
    /**
     * The key is final, so only the value can change after construction.
     */
    public final Comparable key;
    public Object value;

    public KeyValueEntry(ModifiableMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        // Comparing with anything other than a KeyValueEntry throws ClassCastException, and a null
        // key throws NullPointerException.
        return this.key.compareTo(((KeyValueEntry) other).key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof Map.Entry) {
                Object key = this.key;
                Object otherKey = ((Map.Entry) obj).getKey();
                // Keys and values match when both are null or both are equal, so entries from
                // other Map implementations can compare equal to this one.
                if (key == null ? otherKey == null : key.equals(otherKey)) {
                    Object value = this.value;
                    Object otherValue = ((Map.Entry) obj).getValue();
                    if (value == null ? otherValue == null : value.equals(otherValue)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Comparable comparable = this.key;
        int keyHash = comparable != null ? comparable.hashCode() : 0;
        Object current = this.value;
        int valueHash = current != null ? current.hashCode() : 0;
        // XOR of the key and value hashes, as Map.Entry requires. For example, a null key with a
        // null value hashes to 0.
        return keyHash ^ valueHash;
    }

    @Override
    public final Object setValue(Object newValue) {
        // checkMutable runs before the assignment, so if it throws, the old value stays in place.
        this.owner.checkMutable();
        Object previous = this.value;
        this.value = newValue;
        return previous;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // String.valueOf prints a null key or value as "null", giving for example "a=null".
        stringBuilder.append(String.valueOf(this.key));
        stringBuilder.append('=');
        stringBuilder.append(String.valueOf(this.value));
        return stringBuilder.toString();
    }
}
