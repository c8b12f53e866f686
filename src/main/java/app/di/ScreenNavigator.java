package app.di;

import kotlinx.coroutines.CoroutineScope;
import org.koin.java.KoinJavaComponent;

/**
 * Owner of the home widget settings sheet (HomeWidgetPreferencesBuilder) for one DockLayout: the
 * Tracker's services (stored preferences, Pro state, the home widget, notification access, the Pro
 * preview, the dialogs that show the sheet) with the layout the sheet was opened on. Koin's
 * 'AppSettings' binding (CoreServicesDefinition) and {@link Tracker#navigatorFor} build it.
 * The settings screens' dialogs (BasePreferenceController.subSettingsDialogCreator) take the
 * analytics choices and the account prompts from it too, as the first-commit factory gave them.
 */
public final class ScreenNavigator extends Tracker {
    public final DockLayout panel;
    /** The analytics consent ("share error and usage reports", ToggleUsageReports). */
    public final AnalyticsLogger usageReports;
    /** The usage reports and the data takeout (Settings › Advanced › Analytics). */
    public final UsageAnalyticsManager usageManager;
    public final CoroutineScope scope;
    public final DialogHelper dialogHelper;
    /** The sign-in prompts on home (log in again, data expired), registered once this exists. */
    public final LoginExpiryPresenter loginPrompts;

    public ScreenNavigator(DockLayout panel, Tracker tracker) {
        super(tracker.context, tracker.prefs, tracker.features, tracker.widgetConfig, tracker.fonts,
                tracker.notifications, tracker.router, tracker.dispatcher, tracker.calendar);
        this.panel = panel;
        this.usageReports = KoinJavaComponent.get(AnalyticsLogger.class);
        this.usageManager = KoinJavaComponent.get(UsageAnalyticsManager.class);
        this.scope = KoinJavaComponent.get(CoroutineScope.class);
        this.dialogHelper = tracker.router;
        this.loginPrompts = KoinJavaComponent.get(LoginExpiryPresenter.class);
    }

    /** Closes the sheet the navigator shows (the home widget sheet's rows, before they act on home). */
    public static void setPaneOpen(ScreenNavigator navigator, boolean open, int defaults) {
        navigator.router.dismissAll(false);
    }
}
