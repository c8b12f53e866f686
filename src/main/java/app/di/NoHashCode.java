/*
 * Makes any call to hashCode fail by throwing a NullPointerException.
 */
package app.di;

public final class NoHashCode {
    @Override
    public int hashCode() {
        throw null;
    }
}
