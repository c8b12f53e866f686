package app.di;

/**
 * Holds the item dependencies the shortcut-creator entries (AppInfoItem.ActivityItem, found
 * through ACTION_CREATE_SHORTCUT before Oreo) are built with; set once.
 */
public final class ActivityItemFactory {
    public final LauncherItem.Dependencies factoryDelegate;

    public ActivityItemFactory(LauncherItem.Dependencies factoryDelegate) {
        this.factoryDelegate = factoryDelegate;
    }
}
