package app.di;

/**
 * The Koin key PreferencesBackedFactory2 (and the unbuilt LauncherServiceFactory) resolve for a
 * "profile repository". Nothing binds it and no caller reads a member; what the first commit
 * bound under it is not in the tree.
 */
public interface ProfileRepository {
}
