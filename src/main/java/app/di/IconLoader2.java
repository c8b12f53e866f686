/*
 * Holds one LauncherItem.Dependencies instance, set once in the constructor.
 */
package app.di;

public final class IconLoader2 {
    public final LauncherItem.Dependencies wrapped;

    public IconLoader2(LauncherItem.Dependencies item) {
        this.wrapped = item;
    }
}
