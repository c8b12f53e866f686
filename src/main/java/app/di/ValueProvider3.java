/*
 * Declares a single method that supplies an untyped value on demand.
 */
package app.di;

public interface ValueProvider3 {
    Object getValue();
}
