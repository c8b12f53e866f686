/*
 * Value holder that keeps a notification action together with its PendingIntent, its RemoteInput
 * and a list of CharSequence choices, alongside a NotificationItem and an ActionData.
 */
package app.di;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;

import java.util.List;

public final class NotificationActionHolder {
    public final Notification.Action action;
    public final List<CharSequence> choices;
    public final NotificationItem primary;
    public final PendingIntent pendingIntent;
    public final RemoteInput remoteInput;
    public final ActionData secondary;

    public NotificationActionHolder(NotificationItem primary2, ActionData secondary2, Notification.Action action2, PendingIntent pendingIntent2, RemoteInput remoteInput2, List<? extends CharSequence> list) {
        this.primary = primary2;
        this.secondary = secondary2;
        this.action = action2;
        this.pendingIntent = pendingIntent2;
        this.remoteInput = remoteInput2;
        // The list is kept by reference through an unchecked cast, so later changes to the
        // caller's list show through choices.
        this.choices = (List<CharSequence>) list;
    }
}
