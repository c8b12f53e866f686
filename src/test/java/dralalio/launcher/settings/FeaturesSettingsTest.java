/*
 * Drives the home screen under Robolectric through the Features settings and checks what home
 * shows before and after. The test installs Maps, starts home with a mail app, records three
 * recent Maps launches in the database and builds the most-used task from the app's Koin graph. It
 * then posts a notification titled Anna through the bound listener, checks the starting state,
 * picks Calendar as the search button's tap action and flips four switches with switchInFeatures.
 * switchInFeatures reads InstalledApps' static home controller, so home must have been started
 * through InstalledApps first.
 */
package dralalio.launcher.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.DrawableWrapper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.ImageView;

import java.util.List;

import app.di.AppShortcut;
import app.di.BoundsInfo;
import app.di.CacheKeyMapper;
import app.di.FeedRepository;
import app.di.MostUsedAppsTask;
import app.di.UsageEntry;
import dralalio.launcher.R;
import dralalio.launcher.notification.NotificationListener;
import dralalio.launcher.notification.NotificationListenerTest;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.ui.InstalledApps;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Settings › Features' switches of the settings home reads: the search button's icon, landscape,
 * notification dots and the most-used apps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeaturesSettingsTest {

    @After
    public void tearDown() {
        // Stops Koin and clears the app's and libraries' statics, so the next test does not find
        // this run's graph or listener.
        InstalledApps.endProcess();
    }

    @Test
    public void theSwitchesChangeWhatHomeShows() throws Exception {
        InstalledApps.install("com.example.maps", "Maps");
        Activity home = NotificationListenerTest.homeWithMail();
        // Maps launched three times in the last hours, then ranked (as home's start ranks): most used.
        Koin koin = GlobalContext.INSTANCE.get();
        // Database and mapper come from the graph the running app built, so the rows written here
        // are the ones home reads.
        Database database = get(koin, Database.class);
        CacheKeyMapper apps = get(koin, CacheKeyMapper.class);
        for (AppShortcut app : apps.getAppShortcuts()) {
            // The title check sits in the loop condition, so the inner loop runs zero times for
            // every app but Maps, and three times (i = 1, 2, 3) for Maps.
            for (int i = 1; i <= 3 && app.getTitle().equals("Maps"); i++) {
                // i * 3_600_000 ms is i hours, so the launches are dated 1, 2 and 3 hours ago,
                // e.g. i = 2 gives now minus 7,200,000 ms.
                UsageEntry launch = new UsageEntry(System.currentTimeMillis() - i * 3_600_000L, 0, 0, new BoundsInfo(app.getKey().getSubId(), 0), 8);
                // Each insert runs on its own thread.
                Thread insert = new Thread(() -> database.getSaveHeader().insert(launch));
                insert.start();
                // join waits for this insert, so all three rows exist before the task below is
                // built.
                insert.join();
            }
        }
        // The instance is not kept; it gets the app's own scope, mapper, database, preferences and
        // repository from Koin.
        new MostUsedAppsTask(get(koin, CoroutineScope.class), apps, database, get(koin, SharedPreferences.class), get(koin, FeedRepository.class));
        NotificationListener listener = NotificationListenerTest.bindListener(home);
        // The arguments are package, op package, id 1, no tag, uid 10001, initial pid 0, the
        // notification, the current user, no group key and the post time; the title "Anna" is what
        // the label checks look for.
        StatusBarNotification mail = new StatusBarNotification("com.example.mail", "com.example.mail", 1, null, 10001, 0,
                new Notification.Builder(home, "mail").setSmallIcon(android.R.drawable.ic_dialog_email).setContentTitle("Anna").build(),
                Process.myUserHandle(), null, System.currentTimeMillis());
        listener.onNotificationPosted(mail, NotificationListenerTest.rankingOf(mail));
        // Lets three seconds of background work and main-looper time pass, so the ranking and the
        // posted notification reach the screen.
        InstalledApps.settle();
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).containsAll(List.of("Maps", "Anna")));
        // With the landscape switch still at its start value, home asks for a fixed orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR, home.getRequestedOrientation());
        ImageView fab = home.findViewById(R.id.large_fab);
        // No tap action has been picked yet, so the button has no drawable.
        assertNull(fab.getDrawable());
        // Calendar picked as the search button's tap action.
        InstalledApps.openFabOptions(home);
        // The tap-action row and then the Calendar entry are found by their shown text.
        InstalledApps.tap(home, home.getString(R.string.app_option_fab_tap_action));
        InstalledApps.tap(home, "Calendar");
        // Back closes the options before settings are opened over home.
        home.onBackPressed();
        InstalledApps.settle();

        // Each title is tapped once, so each of the four switches flips from its start value
        // within a single settings visit.
        switchInFeatures(home, R.string.pref_google_button, R.string.pref_always_allow_landscape_mode,
                R.string.pref_notification_dots, R.string.pref_show_most_used_apps);
        List<String> shown = InstalledApps.labels(home);
        // The Mail label stays, while Anna's notification and the most-used Maps entry are gone.
        assertTrue(shown.toString(), shown.contains("Mail") && !shown.contains("Anna") && !shown.contains("Maps"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, home.getRequestedOrientation());
        // The button's drawable is a DrawableWrapper, so its inner drawable's resource id is
        // compared with the calendar icon.
        assertEquals(R.drawable.ic_calendar_24dp, shadowOf(((DrawableWrapper) fab.getDrawable()).getDrawable()).getCreatedFromResId());

        // Landscape off again: a fixed orientation.
        switchInFeatures(home, R.string.pref_always_allow_landscape_mode);
        // A second tap flips landscape back, and home again asks for a fixed orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR, home.getRequestedOrientation());
    }

    /** Settings › Features opened from home, the rows titled [titles] tapped, then back to home. */
    public static void switchInFeatures(Activity home, int... titles) throws Exception {
        // openSettings pauses and stops home before returning the settings controller.
        ActivityController<SettingsActivity> settings = InstalledApps.openSettings(home);
        // The Features category is opened first, because the switches' rows are on its screen.
        SettingsActivityTest.tap(settings.get(), home.getString(R.string.pref_category_features));
        for (int title : titles) {
            SettingsActivityTest.tap(settings.get(), home.getString(title));
        }
        // Settings are torn down before home comes back, in the order the system would follow.
        settings.pause().stop().destroy();
        // The home controller is a private static of InstalledApps, so it is read by reflection;
        // it is null unless pressHome or startHome has run.
        ActivityController<?> shownHome = ReflectionHelpers.getStaticField(InstalledApps.class, "shown");
        // restart then resume takes home through its restart and resume callbacks, where the new
        // settings can take effect.
        shownHome.restart().resume();
        InstalledApps.settle();
    }

    private static <T> T get(Koin koin, Class<T> type) {
        // Koin's get takes a Kotlin class, a qualifier and parameters; both nulls select the
        // type's default definition.
        return koin.get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }
}
