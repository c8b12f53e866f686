/*
 * Immutable bundle of four services, each set once by the constructor and exposed both as a public
 * final field and through a getter.
 */
package app.di;

public final class AppServices {
    public final IconAssistantSettings repository;
    public final AnalyticsLogger gateway;
    public final Screen.Payload logger;
    public final Tracker simpleLauncherId;

    /**
     * Each argument lands in the field of its own type, which is how the getters below map to the
     * fields.
     */
    public AppServices(IconAssistantSettings iconAssistantSettings, AnalyticsLogger analyticsLogger, Screen.Payload entityDao, Tracker tracker) {
        this.repository = iconAssistantSettings;
        this.gateway = analyticsLogger;
        this.logger = entityDao;
        this.simpleLauncherId = tracker;
    }

    /* The four services as IconAssistantController.switchScreen names them (by position). */
    public IconAssistantSettings getIconCache() {
        return repository;
    }

    public AnalyticsLogger getItemRepository() {
        return gateway;
    }

    public Screen.Payload getPackageResolver() {
        return logger;
    }

    public Tracker getLauncherApps() {
        return simpleLauncherId;
    }
}
