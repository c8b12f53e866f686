/*
 * An immutable wrapper around one String; getValue, toString, hashCode and equality all come from
 * that string.
 */
package app.di;

public final class ValueWrapper implements Continuation2 {
    public final String value;

    public ValueWrapper(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only another ValueWrapper can be equal, and the two wrapped strings are compared with
        // StringUtils.areEqual.
        if (!(other instanceof ValueWrapper)) {
            return false;
        }
        ValueWrapper otherProp = (ValueWrapper) other;
        return StringUtils.areEqual(value, otherProp.value);
    }
}
