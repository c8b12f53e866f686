/*
 * Drives the launcher's notification listener by hand inside Robolectric. homeWithMail installs a
 * Mail app, makes it the root feed's only item and turns the dots preference on. bindListener
 * finds the listener service through the package manager, records it in the secure
 * enabled-listeners setting, then creates and connects it. The tests feed it a
 * StatusBarNotification built by mail, together with a one-entry RankingMap from rankingOf, and
 * read home's labels after InstalledApps.settle. bindListener reads the package name from the home
 * activity, so homeWithMail has to run first.
 */
package dralalio.launcher.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.service.notification.NotificationListenerService;
import android.service.notification.NotificationListenerService.Ranking;
import android.service.notification.NotificationListenerService.RankingMap;
import android.service.notification.StatusBarNotification;

import java.util.List;

import app.di.CacheKeyMapper;
import app.di.FeedRepository;
import app.di.LauncherItem;
import dralalio.launcher.ui.InstalledApps;
import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * With notification access granted and dots on, the system binds the manifest's listener; a
 * notification it posts for a favourite app turns the app's home row into the notification row
 * (title and text), and its removal turns it back. Ongoing notifications show no row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationListenerTest {

    /**
     * JUnit runs this after every test, failed ones included, so InstalledApps.endProcess follows
     * each test's InstalledApps.pressHome.
     */
    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void aPostedNotificationShowsUnderItsAppOnHomeAndItsRemovalTakesItAway() throws Exception {
        Activity home = homeWithMail();
        NotificationListener listener = bindListener(home);
        StatusBarNotification sbn = mail(new Notification.Builder(home, "mail"));

        // Posting and removal receive the same sbn object, so the key in rankingOf's Ranking
        // matches sbn.getKey(); settle is called before every read of home's labels.
        listener.onNotificationPosted(sbn, rankingOf(sbn));
        InstalledApps.settle();
        // The label list is the failure message, so a failed check prints what home showed; Mail
        // must stay while the title Anna and the text Lunch at noon? are added.
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).containsAll(List.of("Mail", "Anna", "Lunch at noon?")));

        // REASON_CANCEL is the platform's code for a user dismissal; after it, the row must show
        // Mail but no longer Anna.
        listener.onNotificationRemoved(sbn, rankingOf(sbn), NotificationListenerService.REASON_CANCEL);
        InstalledApps.settle();
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("Mail") && !InstalledApps.labels(home).contains("Anna"));
    }

    @Test
    public void anOngoingNotificationShowsNoRow() throws Exception {
        Activity home = homeWithMail();
        NotificationListener listener = bindListener(home);
        // setOngoing(true) sets Notification.FLAG_ONGOING_EVENT; everything else matches the first
        // test, so that flag alone has to keep the row away.
        StatusBarNotification sbn = mail(new Notification.Builder(home, "mail").setOngoing(true));

        listener.onNotificationPosted(sbn, rankingOf(sbn));
        InstalledApps.settle();
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("Mail") && !InstalledApps.labels(home).contains("Anna"));
    }

    /** Dots on while the system's badging is off: home's prompt leads to the system's notification settings. */
    @Test
    public void withTheSystemsDotsOffAPromptOpensTheirSettings() throws Exception {
        Activity home = homeWithMail();
        // Written before bindListener, so the value is already in place when the listener
        // connects.
        Settings.Secure.putInt(home.getContentResolver(), "notification_badging", 0);
        bindListener(home);
        InstalledApps.settle();
        InstalledApps.tap(home, "Enable"); // the prompt card's button opens the dialog
        View enable = null;
        for (TextView view : InstalledApps.texts(home.getWindow().getDecorView())) {
            if ("Enable".contentEquals(view.getText())) {
                enable = view; // the dialog's button, the last one shown
            }
        }
        // Climbs from the matched text to its nearest clickable ancestor, because the label view
        // itself may not take clicks.
        while (!enable.isClickable()) {
            enable = (View) enable.getParent();
        }
        enable.performClick();
        InstalledApps.settle();

        // Robolectric only records the started intent, so the test checks its action and the
        // fragment-args extra, which must name the badging setting.
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals("android.settings.NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("notification_badging", settings.getStringExtra(":settings:fragment_args_key"));
    }

    /** Home with Mail installed and made a favourite, notification dots on. */
    public static Activity homeWithMail() throws Exception {
        // Installed before home starts, so Mail is among the app shortcuts the loop below scans.
        InstalledApps.install("com.example.mail", "Mail");
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();
        Koin koin = GlobalContext.INSTANCE.get();
        // Koin's get takes the Kotlin class, a null qualifier and null parameters; the match is by
        // title, so without an app titled Mail the feed is left as it was.
        for (LauncherItem app : koin.<CacheKeyMapper>get(JvmClassMappingKt.getKotlinClass(CacheKeyMapper.class), null, null).getAppShortcuts()) {
            if (app.getTitle().equals("Mail")) {
                koin.<FeedRepository>get(JvmClassMappingKt.getKotlinClass(FeedRepository.class), null, null).getRootFeed().setItems(List.of(app), false);
            }
        }
        // apply changes the in-memory SharedPreferences at once, so readers see dots on before the
        // write reaches disk.
        koin.<SharedPreferences>get(JvmClassMappingKt.getKotlinClass(SharedPreferences.class), null, null)
                .edit().putBoolean("dralalio.launcher.key.NOTIFICATION_DOTS", true).apply();
        InstalledApps.settle();
        return home;
    }

    /**
     * The user grants notification access and the system binds the app's service that answers the
     * listener intent under the bind permission, then connects it.
     */
    public static NotificationListener bindListener(Activity home) throws Exception {
        // Limits the lookup to the app's own package; get(0) takes the first matching service and
        // throws if there is none.
        Intent bind = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(home.getPackageName());
        ServiceInfo service = home.getPackageManager().queryIntentServices(bind, 0).get(0).serviceInfo;
        // The test fails here if the service lacks the bind permission or is not exported.
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, service.permission);
        assertTrue(service.exported);
        // Records the grant as the platform stores it: the flattened package/class component name
        // in the enabled_notification_listeners secure setting.
        Settings.Secure.putString(home.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(service.packageName, service.name).flattenToString());
        // The class is loaded by the name the package manager returned, so the service created is
        // the one the manifest declares; create runs only onCreate, so onListenerConnected is
        // called by hand.
        NotificationListener listener = (NotificationListener) Robolectric.buildService(
                Class.forName(service.name).asSubclass(NotificationListenerService.class)).create().get();
        listener.onListenerConnected();
        return listener;
    }

    private static StatusBarNotification mail(Notification.Builder builder) {
        Notification n = builder.setSmallIcon(android.R.drawable.ic_dialog_email)
                .setContentTitle("Anna").setContentText("Lunch at noon?").build();
        // Package and op package are both com.example.mail, with id 1, no tag, the current user's
        // handle and the current time as the post time.
        return new StatusBarNotification("com.example.mail", "com.example.mail", 1, null, 10001, 0, n,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }

    /** The system's ranking of [sbn]: default importance on its channel, badges allowed. */
    public static RankingMap rankingOf(StatusBarNotification sbn) {
        Ranking ranking = new Ranking();
        // Uses the key of sbn, so the map answers for that notification, and a channel whose id,
        // mail, matches the one the tests pass to Notification.Builder.
        ranking.populate(sbn.getKey(), 0, true, 0, 0, NotificationManager.IMPORTANCE_DEFAULT, null, null,
                new NotificationChannel("mail", "Mail", NotificationManager.IMPORTANCE_DEFAULT), null, null, true, 0,
                false, 0L, false, null, null, false, false, false, null, 0, false, 0, false);
        return new RankingMap(new Ranking[] {ranking});
    }
}
