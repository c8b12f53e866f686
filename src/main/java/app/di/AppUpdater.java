package app.di;

/**
 * The updater DatabaseBackedFactory2 resolves for its product. It is not in the tree and no caller
 * calls a member, so it is empty.
 */
public interface AppUpdater {
}
