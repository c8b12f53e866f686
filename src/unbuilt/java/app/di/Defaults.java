/*
 * Exposes DEFAULT_FLAGS, assigned 0 in the static initializer rather than inline.
 */
package app.di;

public final class Defaults extends DefaultsBase {
    public static final int DEFAULT_FLAGS;
    static {
        DEFAULT_FLAGS = 0;
    }
}
