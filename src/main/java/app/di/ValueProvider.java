/*
 * A generic interface for anything that hands out a value of type T on request.
 */
package app.di;

public interface ValueProvider<T> {
    T getValue();
}
