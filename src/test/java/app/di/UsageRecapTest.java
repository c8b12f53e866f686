/*
 * Seeds a recorded screen-on hour and four launches in the reviewed year, then opens the yearly
 * recap from settings and reads its top-apps dialog. The data is inserted on a separate thread
 * that is joined, and the screen-on record is inserted first through a blocking coroutine call.
 * The test then taps through settings and checks the ranking order, Clock's open count and an
 * image label. Finally it checks that the okay button closes the dialog.
 */
package app.di;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Calendar;
import java.util.List;

import dralalio.launcher.R;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.settings.SettingsActivityTest;
import dralalio.launcher.ui.InstalledApps;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The yearly usage recap (RootSettingsScreen's "Your <year> in review", AppComponent.loadUsageStats):
 * its "Top apps" list ranks the apps by the launches recorded in the reviewed year while the screen
 * was on, with how often each was opened.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UsageRecapTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void theRecapListsTheTopAppsOfTheRecordedLaunches() throws Exception {
        InstalledApps.install("com.example.clock", "Clock");
        InstalledApps.install("com.example.maps", "Maps");
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();

        // A screen-on hour of the reviewed year with launches as home records them: Clock, Maps, Clock, Maps.
        int year = new UsageStatsProvider().currentYear();
        Calendar start = Calendar.getInstance();
        // June 1 at 10:00:00 of the reviewed year, local time, starts the recorded hour.
        start.set(year, Calendar.JUNE, 1, 10, 0, 0);
        long on = start.getTimeInMillis();
        Koin koin = GlobalContext.INSTANCE.get();
        CacheKeyMapper apps = koin.get(JvmClassMappingKt.getKotlinClass(CacheKeyMapper.class), null, null);
        Database database = koin.get(JvmClassMappingKt.getKotlinClass(Database.class), null, null);
        Thread record = new Thread(() -> {
            try {
                // insert() is a suspend function, so runBlocking waits for it on this thread
                // before the launches are recorded.
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> database.getSaveState().insert(new OcRecord(1, on, 3_600_000L, 0, 0), continuation));
            } catch (InterruptedException e) {
                // A Runnable cannot throw checked exceptions, so the interruption is rethrown
                // unchecked to fail the test.
                throw new AssertionError(e);
            }
            for (AppShortcut app : apps.getAppShortcuts()) {
                // Each app gets two launches inside the hour: Clock at minutes 1 and 20, Maps at
                // 10 and 40.
                List<Long> minutes = app.getTitle().equals("Clock") ? List.of(1L, 20L) : List.of(10L, 40L);
                for (long minute : minutes) {
                    // A minute is 60,000 ms, so Maps' last launch falls at on + 2,400,000, before
                    // the hour ends at on + 3,600,000.
                    database.getSaveHeader().insert(new UsageEntry(on + minute * 60_000L, 0, 0, new BoundsInfo(app.getKey().getSubId(), 0), 8));
                }
            }
        });
        record.start();
        record.join();

        Activity settings = InstalledApps.openSettings(home).get();
        // The recap entry's label carries the year, so it is formatted with the same year the data
        // used.
        SettingsActivityTest.tap(settings, settings.getString(R.string.pref_yearly_usage_stats, year));
        InstalledApps.tap(settings, settings.getString(R.string.dialog_usage_button_top_apps));

        List<String> shown = InstalledApps.labels(settings);
        assertTrue(shown.toString(), shown.contains(settings.getString(R.string.dialog_top_apps_title, year)));
        // The rank numbers are passed as strings "1" and "2", formatted into the item-title
        // resource.
        int clock = shown.indexOf(settings.getString(R.string.dialog_top_apps_item_title, "1", "Clock"));
        int maps = shown.indexOf(settings.getString(R.string.dialog_top_apps_item_title, "2", "Maps"));
        // Both items must be shown, with Maps after Clock.
        assertTrue(shown.toString(), clock >= 0 && maps > clock);
        // The label right after Clock's title must start with the open count for 2, matching
        // Clock's two launches.
        assertTrue(shown.toString(), shown.get(clock + 1).startsWith(settings.getString(R.string.dialog_top_apps_open_count, 2)));
        assertTrue(shown.toString(), shown.contains("image " + settings.getString(R.string.app_name_untranslated)));
        InstalledApps.tap(settings, settings.getString(R.string.button_okay));
        // After okay, the dialog title no longer appears among the shown labels.
        assertTrue(InstalledApps.labels(settings).indexOf(settings.getString(R.string.dialog_top_apps_title, year)) < 0);
    }
}
