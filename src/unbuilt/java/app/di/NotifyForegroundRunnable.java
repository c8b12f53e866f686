/*
 * When run, posts a notification through a SystemForegroundService's notification manager, using
 * an id and a notification fixed at construction, so the post can be handed to an executor.
 */
package app.di;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public class NotifyForegroundRunnable implements Runnable {

    public final int notificationId;

    public final Notification notification;

    public final SystemForegroundService service;

    public NotifyForegroundRunnable(SystemForegroundService systemForegroundService, int i, Notification notification) {
        this.service = systemForegroundService;
        this.notificationId = i;
        this.notification = notification;
    }

    @Override
    public void run() {
        // A notification already posted with the same id is replaced.
        this.service.mNotificationManager.notify(this.notificationId, this.notification);
    }
}
