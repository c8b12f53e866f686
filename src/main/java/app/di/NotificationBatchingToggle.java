/*
 * Handles a boolean toggle for notification batching: it stores the value in preferences and, when
 * the toggle is turned on, opens the batching screen through the navigator.
 */
package app.di;

import dralalio.launcher.notification.NotificationListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotificationBatchingToggle extends Lambda implements Function1 {

    public final ScreenNavigator controller;

    public final NotificationListener notificationListener;

    public NotificationBatchingToggle(ScreenNavigator controller, NotificationListener notificationListener) {
        super(1);
        this.controller = controller;
        this.notificationListener = notificationListener;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a non-null Boolean, because unboxing null throws. Turning batching
        // off only saves the preference.
        boolean enabled = (Boolean) obj;
        PreferenceUtils.putBooleanPref(this.controller.prefs, "dralalio.launcher.key.NOTIFICATION_BATCHING_ENABLED", enabled);
        if (enabled) {
            // When the listener has no summary manager, batching of silent notifications is also
            // switched on before the screen opens.
            if (this.notificationListener.getSummaryManager() == null) {
                PreferenceUtils.putBooleanPref(this.controller.prefs, "dralalio.launcher.key.BATCH_SILENT_NOTIFICATIONS", true);
            }
            this.controller.panel.switchScreen(new NotificationBatchingTask(this.controller));
            // Refreshes the current screen, if any, so the pick list shows its rows.
            Screen ctrl = this.controller.panel.getCurrentScreen();
            if (ctrl != null) {
                ctrl.refresh();
            }
        }
        return Unit.INSTANCE;
    }
}
