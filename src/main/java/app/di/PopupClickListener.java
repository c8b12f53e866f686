/*
 * Handles a click on a notification popup action. If the popup cache holds a reply action for the
 * same action as the clicked data, that reply action is handed to the controller instead of being
 * fired. Otherwise the action's pending intent is sent. All four collaborators are fixed at
 * construction.
 */
package app.di;

import android.app.PendingIntent;
import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PopupClickListener implements View.OnClickListener {
    public final NotificationItem holder;
    public final NotificationDotsController callback;
    public final PopupCache action;
    public final ActionData data;

    public PopupClickListener(NotificationItem holder, NotificationDotsController callback, PopupCache action, ActionData data) {
        this.holder = holder;
        this.callback = callback;
        this.action = action;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        NotificationItem holder = this.holder;
        NotificationDotsController callback = this.callback;
        PopupCache action = this.action;
        ActionData data = this.data;
        NotificationActionHolder template = action.replyAction;
        if (template != null) {
            // Null-safe equality check; a reply action for a different action is dropped, and the
            // click falls through to the intent path.
            if (!Intrinsics.areEqual(data.action, template.action)) {
                template = null;
            }
            if (template != null) {
                callback.matchesAnyListener(template, null);
                return;
            }
        }

        Context context = holder.context;
        PendingIntent intent = data.actionIntent;
        if (intent != null) {
            try {
                // When the Marshmallow flag is set, the intent is sent with options built from the
                // clicked view; a cancelled intent is silently ignored.
                if (AndroidVersions.isAtLeastMarshmallow) {
                    intent.send(context, 0, null, null, null, null, ActivityOptionsHelper.INSTANCE.makeOptions(v));
                } else {
                    intent.send();
                }
            } catch (PendingIntent.CanceledException e) {
            }
        }
    }
}
