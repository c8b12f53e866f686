package app.di;

/**
 * What the settings root is built from (Koin-bound; CoreServicesProvider resolves it): the shared
 * settings payload, the usage-recap starter, the dependency bundles of the general, display and
 * community screens, the advanced screen's holder, the sign-in validator and the yearly recap
 * request. SessionViewModel hands them, in this order, to RootSettingsScreen.
 */
public final class CoreServices {
    public final BasePreferenceController.Payload context;
    public final AppComponent preferences;
    public final ScreenDependencies repository;
    public final DisplayDependencies navigator;
    public final CommunityDependencies analytics;
    public final GestureScreen billing;
    public final SignInValidator themeManager;
    public final UsageStatsProvider dispatcher;

    public CoreServices(BasePreferenceController.Payload context, AppComponent preferences,
            ScreenDependencies repository, DisplayDependencies navigator, CommunityDependencies analytics,
            GestureScreen billing, SignInValidator themeManager, UsageStatsProvider dispatcher) {
        this.context = context;
        this.preferences = preferences;
        this.repository = repository;
        this.navigator = navigator;
        this.analytics = analytics;
        this.billing = billing;
        this.themeManager = themeManager;
        this.dispatcher = dispatcher;
    }
}
