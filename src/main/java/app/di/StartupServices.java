package app.di;

/**
 * Koin single (FiveDependencyFactory): the five Koin dependencies of a WidgetOptionsSection (the
 * widget options list; src/unbuilt) in its constructor order: item factory (Migrations), remote
 * config, feature previews, list dependencies and widget service.
 */
public final class StartupServices {
    public final Migrations itemFactory;
    public final RemoteConfig prefs;
    public final FeaturePreviewManager featurePreviewManager;
    public final AppDrawerList.Dependencies deps;
    public final WidgetManagerService widgetManagerService;

    public StartupServices(Migrations itemFactory, RemoteConfig prefs, FeaturePreviewManager featurePreviewManager, AppDrawerList.Dependencies deps, WidgetManagerService widgetManagerService) {
        this.itemFactory = itemFactory;
        this.prefs = prefs;
        this.featurePreviewManager = featurePreviewManager;
        this.deps = deps;
        this.widgetManagerService = widgetManagerService;
    }
}
