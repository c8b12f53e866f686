/*
 * Bundles fourteen collaborators into one immutable object: the constructor copies each argument
 * into the public final field in the same position, and readers then take the references straight
 * from the fields, with no getters or lazy lookup.
 */
package app.di;

/**
 * What the general ("features") settings screen is built from, in FeaturesScreen's constructor order
 * (the 14 types BookmarkDefinition resolves for the Koin-bound screen; its ItemHolder is
 * LockScreenSetting, its Clock FeedRepository). RootSettingsScreen reads the fields under these names.
 */
public final class ScreenDependencies {
    public final BasePreferenceController.Payload lockScreenAdmin;
    public final FeatureFlags2 featureRepository;
    public final ServiceBinding mostUsedController;
    public final ResourceProvider launcherPrefs;
    public final NotificationDotsController resultHandler;
    public final DockLayout notificationState;
    public final ItemFactory scopeProvider;
    public final LockScreenSetting resourceProvider;
    public final ActivityHooks hiddenAppsController;
    public final ResultHandler dataStore;
    public final FeedRepository limits;
    public final UsageAnalyticsManager durationFormatter;
    public final NetworkStatus usageDao;
    public final FolderCreator settingsStore;

    /**
     * Arguments are stored as given, with no null check or conversion. A null argument is kept and
     * only shows up when a reader uses that field.
     */
    public ScreenDependencies(BasePreferenceController.Payload lockScreenAdmin, FeatureFlags2 featureRepository,
            ServiceBinding mostUsedController, ResourceProvider launcherPrefs,
            NotificationDotsController resultHandler, DockLayout notificationState, ItemFactory scopeProvider,
            LockScreenSetting resourceProvider, ActivityHooks hiddenAppsController, ResultHandler dataStore,
            FeedRepository limits, UsageAnalyticsManager durationFormatter, NetworkStatus usageDao,
            FolderCreator settingsStore) {
        // Each assignment stands alone and none reads another field, so their order has no effect.
        this.lockScreenAdmin = lockScreenAdmin;
        this.featureRepository = featureRepository;
        this.mostUsedController = mostUsedController;
        this.launcherPrefs = launcherPrefs;
        this.resultHandler = resultHandler;
        this.notificationState = notificationState;
        this.scopeProvider = scopeProvider;
        this.resourceProvider = resourceProvider;
        this.hiddenAppsController = hiddenAppsController;
        this.dataStore = dataStore;
        this.limits = limits;
        this.durationFormatter = durationFormatter;
        this.usageDao = usageDao;
        this.settingsStore = settingsStore;
    }
}
