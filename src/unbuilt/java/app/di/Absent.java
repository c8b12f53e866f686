/*
 * Wraps a single value whose toString reads Empty[value], for example Empty[42] for 42.
 */
package app.di;

public final class Absent {

    public final Object value;

    public Absent(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return StringBuilders.newBuilder("Empty[").append(value).append(']').toString();
    }
}
