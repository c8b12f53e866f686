package app.di;

/**
 * The Koin-bound callback LauncherComponent attaches to the home screen of its list screen
 * ({@link HomeScreen#callback}); it carries the bound {@link DockLayout}. K2 found its Koin
 * product likely to be the unbuilt HomeScreenController (SixComponentFactory); that class is not
 * in the tree, so this holds only what LauncherComponent reads.
 */
public final class DockCallback {
    public final DockLayout listScreen;

    public DockCallback(DockLayout listScreen) {
        this.listScreen = listScreen;
    }
}
