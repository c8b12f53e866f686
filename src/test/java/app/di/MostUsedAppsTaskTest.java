/*
 * Records launch history straight into the database, builds the most-used-apps task over it, then
 * checks both the ranked feed and the text shown on home. Two apps are installed and home is shown
 * first, so the Koin container already holds the app list, database and feeds the test pulls out.
 * The launches are inserted on a separate thread that is joined before the task is built, and
 * results are read only after settle().
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.annotation.GraphicsMode;

/**
 * The home screen's most-used apps: an app launched three times an hour apart is ranked and shown; an
 * app launched four times within ten minutes counts one launch and is not.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // LauncherActivityInfo.getLabel() measures the label's glyphs
public class MostUsedAppsTaskTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    /**
     * Looks up the container's instance of type, converting the Java class to its Kotlin class and
     * passing no qualifier and no parameters.
     */
    private static <T> T get(Koin koin, Class<T> type) {
        return koin.get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    @Test
    public void launchesTenMinutesApartRankAnAppABurstCountsOnce() throws Exception {
        InstalledApps.install("com.example.camera", "Camera");
        InstalledApps.install("com.example.maps", "Maps");
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();

        Koin koin = GlobalContext.INSTANCE.get();
        CacheKeyMapper apps = get(koin, CacheKeyMapper.class);
        Database database = get(koin, Database.class);
        FeedRepository feeds = get(koin, FeedRepository.class);
        // One reference time, so every recorded launch is an exact offset back from it.
        long now = System.currentTimeMillis();
        // join() below makes the test wait until every insert has returned before the task reads
        // the database.
        Thread launches = new Thread(() -> {
            for (AppShortcut app : apps.getAppShortcuts()) {
                for (int i = 1; i <= 4; i++) {
                    // Maps: an hour apart; Camera: two minutes apart.
                    long at = app.getTitle().equals("Maps") ? now - i * 3_600_000L : now - i * 120_000L;
                    // Maps gets i = 1..3 only, at now minus 3,600,000, 7,200,000 and 10,800,000
                    // ms, so three launches an hour apart. Camera also gets i = 4, so four
                    // launches at 2, 4, 6 and 8 minutes back.
                    if (i < 4 || app.getTitle().equals("Camera")) {
                        database.getSaveHeader().insert(new UsageEntry(at, 0, 0, new BoundsInfo(app.getKey().getSubId(), 0), 8));
                    }
                }
            }
        });
        launches.start();
        launches.join();

        // The task object is not kept; the test reads what it produced through feeds once settle()
        // has run.
        new MostUsedAppsTask(get(koin, CoroutineScope.class), apps, database, get(koin, SharedPreferences.class), feeds);
        InstalledApps.settle();

        List<String> ranked = new ArrayList<>();
        for (LauncherItem app : HomeScreenJoinsKt.mostUsedApps(feeds).list) {
            ranked.add(app.getTitle());
        }
        // An exact one-element list: Maps ranks, and Camera's four close launches do not put it
        // in.
        assertEquals(List.of("Maps"), ranked);
        List<String> labels = new ArrayList<>();
        // Checks the home window's text views too, so the result must reach the screen and not
        // only the feed.
        for (TextView view : InstalledApps.texts(home.getWindow().getDecorView())) {
            labels.add(view.getText().toString());
        }
        assertTrue(labels.toString(), labels.contains("Maps") && !labels.contains("Camera"));
    }
}
