/*
 * Holds a single mutable static Class reference shared by all callers, null until something
 * assigns it.
 */
package app.di;

public final class CachedClassHolder {
    public static Class<?> holderClass;

    public CachedClassHolder() {
    }
}
