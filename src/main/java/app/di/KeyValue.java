/*
 * Pairs a string key with a Long value, storing booleans as 1 or 0. Equality and hashing cover
 * both fields, so instances can be compared or used as hash keys.
 */
package app.di;

public class KeyValue {

    public String key;
    public Long value;

    public KeyValue(String key, long value) {
        this.key = key;
        this.value = value;
    }

    public KeyValue(String key, boolean value) {
        // true becomes 1L and false becomes 0L, so KeyValue(k, true) equals KeyValue(k, 1L).
        this(key, value ? 1L : 0L);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof KeyValue)) {
            return false;
        }

        KeyValue that = (KeyValue) o;

        if (!this.key.equals(that.key)) {
            return false;
        } else if (this.value != null) {
            return this.value.equals(that.value);
        } else {
            return (that.value == null);
        }
    }

    @Override
    public int hashCode() {
        return key.hashCode() * 31
            + (value != null ? value.hashCode() : 0);
    }

}
