package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Koin-bound maker of the home widget settings sheet's owner: holds the services that sheet
 * reads and acts on, and gives each DockLayout its {@link ScreenNavigator} (MediaControlsPresenter
 * and the agenda card open the sheet on a long press through it).
 */
public class Tracker {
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

    public Tracker(Context context, SharedPreferences prefs, ContentIndex features,
            FeedRepository widgetConfig, NotificationDotsController fonts,
            FeaturePreviewManager notifications, DialogHelper router, WeatherManager dispatcher,
            CalendarProvider calendar) {
        this.context = context;
        this.prefs = prefs;
        this.features = features;
        this.widgetConfig = widgetConfig;
        this.fonts = fonts;
        this.notifications = notifications;
        this.router = router;
        this.dispatcher = dispatcher;
        this.calendar = calendar;
    }

    public final ScreenNavigator navigatorFor(DockLayout layout) {
        return new ScreenNavigator(layout, this);
    }

    /** The agenda card's name for {@link #navigatorFor}. */
    public final ScreenNavigator open(DockLayout layout) {
        return navigatorFor(layout);
    }
}
