/*
 * Exposes one int constant, set to 0 in a static initializer.
 */
package app.di;

public final class ZeroConstants {
    public static final int ZERO;

    static {
        ZERO = 0;
        ZeroConstants.class.getClassLoader();
    }
}
