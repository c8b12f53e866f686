/*
 * Adds a NONE constant of zero to what BaseConstants provides.
 */
package app.di;

public class LauncherConstants extends BaseConstants {
    public static final int NONE;

    static {
        NONE = 0;
    }
}
