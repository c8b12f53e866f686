package app.di;

/**
 * The Koin key PreferencesStorageFactory resolves for PreferencesStorage's fourth slot. Nothing
 * binds it and no caller reads a member; what the first commit bound under it is not in the tree.
 */
public interface TimeProvider {
}
