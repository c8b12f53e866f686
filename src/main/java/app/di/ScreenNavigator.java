package app.di;

/**
 * Owner of the home widget settings sheet (HomeWidgetPreferencesBuilder) for one DockLayout: the
 * Tracker's services (stored preferences, Pro state, the home widget, notification access, the Pro
 * preview, the dialogs that show the sheet) with the layout the sheet was opened on. Koin's
 * 'AppSettings' binding (CoreServicesDefinition) and {@link Tracker#navigatorFor} build it.
 */
public final class ScreenNavigator extends Tracker {
    public final DockLayout panel;

    public ScreenNavigator(DockLayout panel, Tracker tracker) {
        super(tracker.context, tracker.prefs, tracker.features, tracker.widgetConfig, tracker.fonts,
                tracker.notifications, tracker.router, tracker.dispatcher, tracker.calendar);
        this.panel = panel;
    }
}
