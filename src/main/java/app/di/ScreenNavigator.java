package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Owner of the home widget settings sheet (HomeWidgetPreferencesBuilder) for one DockLayout:
 * the services the sheet reads (stored preferences, Pro state, the home widget, notification
 * access, the Pro preview) and the ones its actions use. Koin's 'AppSettings' binding
 * (CoreServicesDefinition) and {@link Tracker#navigatorFor} build it.
 */
public final class ScreenNavigator {
    public final DockLayout panel;
    public final Context context;
    public final SharedPreferences prefs;
    /** Pro state: the Pro-only switches (weather, battery) read as on only with it. */
    public final ContentIndex features;
    /** Holds the home widget (its group feed's current tile). */
    public final FeedRepository widgetConfig;
    /** Notification access, which the media player needs. */
    public final NotificationDotsController fonts;
    public final FeaturePreviewManager notifications;
    /** Shows the sheet and the sub-dialogs. */
    public final DialogHelper router;
    public final WeatherManager dispatcher;
    public final CalendarProvider calendar;

    public ScreenNavigator(DockLayout panel, Tracker tracker) {
        this.panel = panel;
        this.context = tracker.context;
        this.prefs = tracker.prefs;
        this.features = tracker.features;
        this.widgetConfig = tracker.widgetConfig;
        this.fonts = tracker.fonts;
        this.notifications = tracker.notifications;
        this.router = tracker.router;
        this.dispatcher = tracker.dispatcher;
        this.calendar = tracker.calendar;
    }
}
