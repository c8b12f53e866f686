/*
 * Holds one LauncherItem.Dependencies reference, set once at construction and never changed.
 */
package app.di;

public final class StateHolder {
    public final LauncherItem.Dependencies owner;

    public StateHolder(LauncherItem.Dependencies deps) {
        this.owner = deps;
    }
}
