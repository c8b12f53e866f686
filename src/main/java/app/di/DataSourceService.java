package app.di;

import android.content.SharedPreferences;
import kotlinx.coroutines.CoroutineScope;

/**
 * Koin single (DataSourceProvider), bound as ServiceTypeC: holds the twelve collaborators it is
 * built from, in the factory's order. The start calls setFlag (false when the stored boot state
 * skips the warm-up); what the flag switches is not known, so it is only kept.
 */
public final class DataSourceService implements ServiceTypeC {
    public final CoroutineScope scope;
    public final SharedPreferences preferences;
    public final RemoteConfig featureConfig;
    public final Analytics analytics;
    public final FeedRepository feedRepository;
    public final AnalyticsLogger eventLogger;
    public final WallpaperController wallpaperController;
    public final Dispatcher dispatcher;
    public final ComponentScope.FeatureFlags featureFlags;
    public final DockLayout dockLayout;
    public final ServiceComponents serviceComponents;
    public final Reporter reporter;

    public DataSourceService(CoroutineScope scope, SharedPreferences preferences, RemoteConfig featureConfig, Analytics analytics, FeedRepository feedRepository, AnalyticsLogger eventLogger, WallpaperController wallpaperController, Dispatcher dispatcher, ComponentScope.FeatureFlags featureFlags, DockLayout dockLayout, ServiceComponents serviceComponents, Reporter reporter) {
        this.scope = scope;
        this.preferences = preferences;
        this.featureConfig = featureConfig;
        this.analytics = analytics;
        this.feedRepository = feedRepository;
        this.eventLogger = eventLogger;
        this.wallpaperController = wallpaperController;
        this.dispatcher = dispatcher;
        this.featureFlags = featureFlags;
        this.dockLayout = dockLayout;
        this.serviceComponents = serviceComponents;
        this.reporter = reporter;
    }

    public boolean flag;

    @Override
    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
