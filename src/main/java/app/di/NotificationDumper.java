/*
 * Builds a plain-text report of the notifications currently visible to a notification listener,
 * for showing in a log dialog. The constructor stores the context and the listener, creates one
 * Ranking object and then computes the report straight into cache, so cache reflects the moment of
 * construction. dumpNotifications writes a header with the disclaimer, device details and the
 * notification count, then calls appendNotification for each non-null entry. appendNotification
 * writes one block per notification from its extras, priority, category and flag bits. When the
 * Oreo flag is set, it adds ranking details, refilling the shared Ranking object for each
 * notification.
 */
package app.di;

import kotlin.collections.CollectionsKt;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.SparseArray;

import dralalio.launcher.R;
import dralalio.launcher.notification.NotificationListener;

import java.util.Objects;

public class NotificationDumper {
    public Object context;
    public Object listener;
    /**
     * A reused scratch object that each appendNotification call overwrites through getRanking, so
     * the values read from it belong only to the notification just looked up.
     */
    public Object ranking;
    /**
     * Report text produced once by the constructor; later calls to dumpNotifications return a new
     * string and leave this field unchanged.
     */
    public Object cache;

    public NotificationDumper(Context context, NotificationListener listener) {
        this.context = context;
        this.listener = listener;
        this.ranking = new NotificationListenerService.Ranking();
        // This has to run after ranking is assigned, because building the dump reads this.ranking
        // for every notification.
        this.cache = dumpNotifications();
    }

    public String dumpNotifications() {
        StringBuilder builder = new StringBuilder();
        StatusBarNotification[] notifications;
        try {
            notifications = ((NotificationListener) this.listener).getActiveNotifications();
        } catch (Exception e) {
            notifications = new StatusBarNotification[0];
        }

        builder.append(((Context) this.context).getString(R.string.dialog_notif_log_disclaimer));
        builder.append('\n');
        builder.append('\n');
        builder.append("Device: ");
        builder.append(Build.PRODUCT);
        builder.append('\n');
        builder.append("Manufacturer: ");
        builder.append(Build.BRAND);
        builder.append('\n');
        builder.append("Android version: ");
        builder.append(Build.VERSION.SDK_INT);
        builder.append('\n');
        builder.append("No. of visible notifications: ");
        builder.append(notifications.length);
        builder.append('\n');
        builder.append('\n');
        int index = 0;

        for (int count = notifications.length; index < count; ++index) {
            StatusBarNotification notification = notifications[index];
            // Null slots are skipped here but are still included in the count written in the
            // header.
            if (notification != null) {
                appendNotification(builder, notification);
            }
        }
        return builder.toString();
    }

    public void appendNotification(StringBuilder builder, StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        // A notification with no Notification object adds nothing to the report, not even its
        // blank separator line.
        if (notification == null) {
            return;
        }
        Bundle extras = notification.extras;
        if (extras == null) {
            // Without extras only this single line is written, leaving out the package name, every
            // other detail and the trailing blank line.
            builder.append("extras are null");
            builder.append('\n');
            return;
        }
        builder.append(sbn.getPackageName());
        // The title and text are each appended only when non-empty; for example, title "Mail" and
        // text "2 new" give "pkg - Mail - 2 new", while an empty title gives "pkg - 2 new".
        String title = extras.getString("android.title");
        boolean titleEmpty;
        if (title != null) {
            if (title.length() == 0) {
                titleEmpty = true;
            } else {
                titleEmpty = false;
            }

            if (!titleEmpty) {
                builder.append(" - ");
                builder.append(title);
            }
        }

        CharSequence text = extras.getCharSequence("android.text");
        if (text != null) {
            boolean hasText;
            if (text.length() > 0) {
                hasText = true;
            } else {
                hasText = false;
            }

            if (hasText) {
                builder.append(" - ");
                builder.append(text);
            }
        }

        builder.append('\n');
        builder.append("prio: ");
        builder.append(notification.priority);
        builder.append('\n');
        builder.append("has low priority: ");
        // Priorities -2 and -1 are the two levels below the default of 0, so only those count as
        // low.
        boolean lowPriority = notification.priority == -2 || notification.priority == -1;

        builder.append(lowPriority);
        builder.append('\n');
        builder.append("cat: ");
        builder.append(notification.category);
        builder.append('\n');

        // Every extras entry is printed as "key: value", and Objects.toString writes "null" for a
        // null value.
        for (String key : CollectionsKt.toList(extras.keySet())) {
            builder.append(key);
            builder.append(": ");
            builder.append(Objects.toString(extras.get(key)));
            builder.append('\n');
        }
        int flags = notification.flags;
        // Each set bit adds its own line, in ascending bit order; for example, flags 18 (2 + 16)
        // print ongoing_event and then auto_cancel.
        if ((flags & 1) != 0) {
            builder.append("show_lights");
            builder.append('\n');
        }

        if ((flags & 2) != 0) {
            builder.append("ongoing_event");
            builder.append('\n');
        }

        if ((flags & 4) != 0) {
            builder.append("insistent");
            builder.append('\n');
        }

        if ((flags & 8) != 0) {
            builder.append("only_alert_once");
            builder.append('\n');
        }

        if ((flags & 16) != 0) {
            builder.append("auto_cancel");
            builder.append('\n');
        }

        if ((flags & 32) != 0) {
            builder.append("no_clear");
            builder.append('\n');
        }

        if ((flags & 64) != 0) {
            builder.append("foreground_service");
            builder.append('\n');
        }

        if ((flags & 128) != 0) {
            builder.append("high_priority");
            builder.append('\n');
        }

        if ((flags & 256) != 0) {
            builder.append("local_only");
            builder.append('\n');
        }

        if ((flags & 512) != 0) {
            builder.append("group_summary");
            builder.append('\n');
        }

        if (AndroidVersions.isAtLeastOreo) {
            NotificationListenerService service = (NotificationListener) this.listener;
            NotificationListenerService.Ranking rankingOut = (NotificationListenerService.Ranking) this.ranking;
            NotificationListener.Companion companion = NotificationListener.Companion;
            NotificationListenerService.RankingMap currentRanking = service.getCurrentRanking();
            Objects.requireNonNull(companion);
            // found stays false when there is no ranking map or when the key is not in it, and in
            // that case no ranking lines are written.
            boolean found = false;
            if (currentRanking != null) {
                // Fills rankingOut with the ranking of this notification
                found = currentRanking.getRanking(sbn.getKey(), rankingOut);
            }

            if (found) {
                builder.append("show: ");
                builder.append(((NotificationListenerService.Ranking) this.ranking).canShowBadge());
                builder.append('\n');
                builder.append("filter: ");
                builder.append(((NotificationListenerService.Ranking) this.ranking).matchesInterruptionFilter());
                builder.append('\n');
                builder.append("imp. expl.: ");
                builder.append(((NotificationListenerService.Ranking) this.ranking).getImportanceExplanation());
                builder.append('\n');
                int importance = ((NotificationListenerService.Ranking) this.ranking).getImportance();
                builder.append("importance: ");
                builder.append(importance);
                builder.append('\n');
                builder.append("low importance: ");
                boolean lowImportance;
                // An importance of 1 or below, for example 0 or 1, is reported as low, while 2 and
                // above is not.
                if (importance <= 1) {
                    lowImportance = true;
                } else {
                    lowImportance = false;
                }

                builder.append(lowImportance);
                builder.append('\n');
                if (AndroidVersions.isAtLeastQ) {
                    int sentiment = ((NotificationListenerService.Ranking) this.ranking).getUserSentiment();
                    builder.append("sentiment: ");
                    // The values -1, 0 and 1 are written as negative, neutral and positive, and
                    // any other value is written as its number.
                    if (sentiment != -1) {
                        if (sentiment != 0) {
                            if (sentiment != 1) {
                                builder.append(sentiment);
                                builder.append('\n');
                            } else {
                                builder.append("positive");
                                builder.append('\n');
                            }
                        } else {
                            builder.append("neutral");
                            builder.append('\n');
                        }
                    } else {
                        builder.append("negative");
                        builder.append('\n');
                    }
                }
            }
        }
        // A blank line that separates this notification's block from the next one.
        builder.append('\n');
    }
}
