package app.di;

import dralalio.launcher.notification.NotificationListener;

public final class NotificationBatchingToggle extends LambdaBase implements UnaryFunction {

    public final ScreenNavigator controller;

    public final NotificationListener notificationListener;

    public NotificationBatchingToggle(ScreenNavigator controller, NotificationListener notificationListener) {
        super(1);
        this.controller = controller;
        this.notificationListener = notificationListener;
    }

    @Override
    public Object invoke(Object obj) {
        // Stores the new batching preference; turning it off only saves the value and starts no
        // task.
        boolean enabled = (Boolean) obj;
        PrefsUtil.putBooleanPref(this.controller.prefs, "dralalio.launcher.key.NOTIFICATION_BATCHING_ENABLED", enabled);
        if (enabled) {
            // With no summary manager yet, batching of silent notifications is switched on as the
            // default for the first enable.
            if (this.notificationListener.summaryManager == null) {
                PrefsUtil.putBooleanPref(this.controller.prefs, "dralalio.launcher.key.BATCH_SILENT_NOTIFICATIONS", true);
            }
            this.controller.taskQueue.submit(new NotificationBatchingTask(this.controller));
            // Refreshes the current controller, if any, so it reflects the queued batching task.
            AbstractController ctrl = this.controller.taskQueue.current();
            if (ctrl != null) {
                ctrl.refresh();
            }
        }
        return UnitObject.instance;
    }
}
