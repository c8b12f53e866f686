package app.di;

import android.app.Notification;
import android.os.Bundle;
import android.os.Parcelable;

/**
 * The texts of one notification as its rows show them (NotificationItem.getViewState(), read once
 * from the notification's extras), and the cache of the row's time text (NotificationItem.bindTime).
 */
public final class ViewState {
    /** The notification's key. */
    public final String key;
    /** The title (EXTRA_TITLE; a messaging notification's conversation title when it has one). */
    public final CharSequence title;
    /** The text (EXTRA_TEXT). */
    public final CharSequence text;
    /** The line a collapsed row shows as its title. */
    public final CharSequence defaultText;
    /** The line a collapsed row shows below the title; empty when the notification has none. */
    public final CharSequence defaultSubtitle;
    /** The sender of the newest message of a messaging notification, else null. */
    public final CharSequence sender;
    /** Formats the post time; null when the notification does not show its time. */
    public final TimeFormatter timeFormatter;
    /** The formatted time the cached subtext was built from. */
    public CharSequence lastSubtextSource;
    /** The time text last shown (" • " and the formatted time). */
    public String cachedSubtext;

    public ViewState(NotificationItem item) {
        Bundle extras = item.extras;
        this.key = item.getKey();
        CharSequence conversationTitle = extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE);
        CharSequence plainTitle = extras.getCharSequence(Notification.EXTRA_TITLE);
        this.title = conversationTitle != null ? conversationTitle : plainTitle;
        CharSequence newestMessage = null;
        CharSequence newestSender = null;
        Parcelable[] messages = extras.getParcelableArray(Notification.EXTRA_MESSAGES);
        if (messages != null && messages.length > 0 && messages[messages.length - 1] instanceof Bundle) {
            Bundle last = (Bundle) messages[messages.length - 1];
            newestMessage = last.getCharSequence("text");
            newestSender = last.getCharSequence("sender");
        }
        CharSequence plainText = extras.getCharSequence(Notification.EXTRA_TEXT);
        this.text = plainText != null ? plainText : newestMessage;
        this.sender = item.messaging ? newestSender : null;
        this.defaultText = this.title;
        this.defaultSubtitle = this.text != null ? this.text : "";
        this.timeFormatter = item.notification.extras.getBoolean(Notification.EXTRA_SHOW_WHEN, true)
                ? new TimeFormatter(item.getPostTime()) : null;
    }

    @Override
    public String toString() {
        return "ViewState(key=" + key + ", title=" + title + ")";
    }
}
