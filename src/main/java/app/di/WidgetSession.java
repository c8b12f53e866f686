/*
 * Plain value object: the constructor copies its six arguments, in parameter order, into public
 * final fields and does nothing else, so a session never changes after it is built.
 */
package app.di;

import dralalio.launcher.widget.WidgetManager;

/**
 * The Koin WidgetSessionInfo product (WidgetSessionFactory): holds its six collaborators in factory
 * order; no caller reads them yet.
 */
public final class WidgetSession {
    public final ComponentScope.FeatureFlags featureFlags;
    public final ActivityHooks activityHooks;
    public final AnalyticsLogger analytics;
    public final NotificationDotsController notificationDots;
    public final WidgetManager widgetManager;
    public final NetworkStatus networkStatus;

    /**
     * Arguments are stored as passed, without null checks; the factory must pass them in this
     * parameter order.
     */
    public WidgetSession(ComponentScope.FeatureFlags featureFlags, ActivityHooks activityHooks, AnalyticsLogger analytics, NotificationDotsController notificationDots, WidgetManager widgetManager, NetworkStatus networkStatus) {
        this.featureFlags = featureFlags;
        this.activityHooks = activityHooks;
        this.analytics = analytics;
        this.notificationDots = notificationDots;
        this.widgetManager = widgetManager;
        this.networkStatus = networkStatus;
    }
}
