package app.di;

import java.io.Serializable;

/** Mutable holder for a single value. */
public final class ViewRef<T> implements Serializable {
    public T value;

    @Override
    public String toString() {
        // Gives "null" while no value has been set.
        return String.valueOf(value);
    }
}
