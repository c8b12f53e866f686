package app.di;

/**
 * Plain holder of four services passed in by the caller.
 */
public final class AppServices {
    public final IconAssistantSettings repository;
    public final AnalyticsLogger gateway;
    public final EntityRegistry.EntityDao logger;
    public final Tracker simpleLauncherId;

    public AppServices(IconAssistantSettings iconAssistantSettings, AnalyticsLogger analyticsLogger, EntityRegistry.EntityDao entityDao, Tracker tracker) {
        this.repository = iconAssistantSettings;
        this.gateway = analyticsLogger;
        this.logger = entityDao;
        this.simpleLauncherId = tracker;
    }
}
