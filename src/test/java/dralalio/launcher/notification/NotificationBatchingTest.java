/*
 * Drives batching through the real listener against a shadow that keeps its own static lists of
 * shown and snoozed notifications: post adds a notification to the shown list and calls the
 * listener, and snoozeNotification moves matching entries to the snoozed list. After batching is
 * enabled for Mail, two posts leave nothing on home and nothing shown, and the launcher has one
 * notification of its own. The last check time is then set seven hours back and a new listener is
 * bound; the notification with id -1 is then the summary, and its content intent opens the batched
 * list.
 */
package dralalio.launcher.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.List;

import dralalio.launcher.R;
import dralalio.launcher.notification.batching.BatchedNotificationsActivity;
import dralalio.launcher.settings.SettingsActivityTest;
import dralalio.launcher.ui.InstalledApps;
import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowNotificationListenerService;

/**
 * Notification batching (BatchSummaryManager): turned on in its settings sheet and Mail picked, Mail's notifications are
 * held (snoozed) under one summary notification; once the batch time has passed the summary
 * arrives, and its tap opens the batched list with every held notification.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = NotificationBatchingTest.SystemNotifications.class)
public class NotificationBatchingTest {

    @After
    public void tearDown() {
        // The shadow's static lists are cleared by its @Resetter, which Robolectric calls between
        // tests; this ends the launcher's process state.
        InstalledApps.endProcess();
    }

    @Test
    public void twoNotificationsOfABatchedAppGiveOneSummaryWhoseTapListsBoth() throws Exception {
        Activity home = NotificationListenerTest.homeWithMail();
        NotificationListener listener = NotificationListenerTest.bindListener(home);
        // The graph's SharedPreferences, the store the back-dated check time is written to below.
        SharedPreferences prefs = GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(SharedPreferences.class), null, null);
        // The user turns batching on in Settings › Features, and picks Mail in the list home then shows.
        Activity settings = InstalledApps.openSettings(home).get();
        SettingsActivityTest.tap(settings, settings.getString(R.string.pref_category_features));
        SettingsActivityTest.tap(settings, settings.getString(R.string.pref_notification_batching));
        InstalledApps.tap(settings, settings.getString(R.string.button_enable));
        settings.finish();
        InstalledApps.tap(home, "Mail");
        InstalledApps.pressHomeAgain();

        post(listener, 1, "Anna");
        post(listener, 2, "Bob");
        InstalledApps.settle();
        // Held notifications do not appear among home's labels.
        assertFalse(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("Anna"));
        // An empty list means the listener snoozed both, since snoozeNotification is the only code
        // here that removes entries from it.
        assertEquals(0, SystemNotifications.shown.size());
        NotificationManager manager = home.getSystemService(NotificationManager.class);
        // The mails are held, yet the launcher shows exactly one notification of its own.
        assertEquals(1, shadowOf(manager).size());

        // Seven hours later the launcher starts again: the batch time has passed.
        prefs.edit().putLong("dralalio.launcher.key.LAST_NOTIFICATION_BATCH_CHECK_TIME",
                System.currentTimeMillis() - 7 * 3600_000L).apply();
        // The old listener is disconnected and destroyed before a new one is bound, so the new one
        // runs with the back-dated check time.
        listener.onListenerDisconnected();
        listener.onDestroy();
        NotificationListenerTest.bindListener(home);
        InstalledApps.settle();

        // Still one notification, now read as the summary at id -1.
        assertEquals(1, shadowOf(manager).size());
        Notification summary = shadowOf(manager).getNotification(-1);
        // The pending intent's saved intent, read through its shadow, names the activity a tap
        // would start.
        Intent tap = shadowOf(summary.contentIntent).getSavedIntent();
        assertEquals(BatchedNotificationsActivity.class.getName(), tap.getComponent().getClassName());
        // Started from that intent, as the system would start it on a tap.
        Activity batched = Robolectric.buildActivity(BatchedNotificationsActivity.class, tap).setup().get();
        InstalledApps.settle();
        assertTrue(InstalledApps.labels(batched).toString(), InstalledApps.labels(batched).containsAll(List.of("Anna", "Bob")));
    }

    /** Mail posts notification [id] from [from]: the system shows it and tells the listener. */
    private static void post(NotificationListener listener, int id, String from) {
        // Each call builds its own notification on the "mail" channel, with the sender as title
        // and the same text.
        Notification n = new Notification.Builder(listener, "mail").setSmallIcon(android.R.drawable.ic_dialog_email)
                .setContentTitle(from).setContentText("Lunch at noon?").build();
        // Package com.example.mail, tag null, uid 10001 and the given id make up the key, so ids 1
        // and 2 give two keys that snoozeNotification can match separately.
        StatusBarNotification sbn = new StatusBarNotification("com.example.mail", "com.example.mail", id, null, 10001, 0, n,
                Process.myUserHandle(), null, System.currentTimeMillis());
        // Added to the system list before the listener is told, so any getActiveNotifications call
        // made during the callback already sees it.
        SystemNotifications.shown.add(sbn);
        // The callback also takes a ranking map, built here from the notification.
        listener.onNotificationPosted(sbn, NotificationListenerTest.rankingOf(sbn));
    }

    /** The system's side of the listener: the notifications it shows, and those a listener snoozed. */
    @Implements(NotificationListenerService.class)
    public static class SystemNotifications extends ShadowNotificationListenerService {
        /**
         * Static, so every listener instance bound during a test sees the same system state.
         */
        static final List<StatusBarNotification> shown = new ArrayList<>();
        static final List<StatusBarNotification> snoozed = new ArrayList<>();

        @Implementation
        @Override
        protected StatusBarNotification[] getActiveNotifications(String[] keys, int trim) {
            // The keys and trim arguments are ignored: every shown notification is returned.
            return shown.toArray(new StatusBarNotification[0]);
        }

        @Implementation
        protected StatusBarNotification[] getSnoozedNotifications() {
            return snoozed.toArray(new StatusBarNotification[0]);
        }

        @Implementation
        protected void snoozeNotification(String key, long durationMs) {
            // Iterates over a copy because matches are removed from shown inside the loop; the
            // duration is ignored, so a snoozed notification never comes back by itself.
            for (StatusBarNotification sbn : new ArrayList<>(shown)) {
                if (sbn.getKey().equals(key)) {
                    shown.remove(sbn);
                    snoozed.add(sbn);
                }
            }
        }

        /**
         * Clears both lists and the parent shadow's state so that no notification carries over
         * into the next test.
         */
        @Resetter
        public static void reset() {
            shown.clear();
            snoozed.clear();
            ShadowNotificationListenerService.reset();
        }
    }
}
