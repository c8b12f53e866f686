/*
 * Checks the settings opened from home: pressHome starts home, openSettings long-presses the
 * search button and taps the Settings row, and the test asserts that the manifest resolves the
 * settings intent and that six root entries show. It then taps Look and the hide-scrollbar switch
 * and checks both the stored preference and home's live list state. tap is shared with other
 * settings tests; it finds a row by its text and scrolls the RecyclerView half a screen at a time.
 */
package dralalio.launcher.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.di.ResultHandler;
import dralalio.launcher.R;
import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.ui.InstalledApps;
import kotlin.jvm.JvmClassMappingKt;

import org.koin.core.context.GlobalContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The settings, opened from the home screen's round search button's options (a long press), with their root entries;
 * a switch tapped there is stored where the home screen reads it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsActivityTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void longPressOnTheFabOpensTheSettingsAndASwitchIsStoredForHome() throws Exception {
        HomeActivity home = (HomeActivity) InstalledApps.pressHome();
        // Home is paused and stopped behind the returned settings activity.
        Activity settings = InstalledApps.openSettings(home).get();
        // The system starts only what the manifest declares.
        assertNotNull(home.getPackageManager().resolveActivity(settings.getIntent(), 0));
        assertFalse(settings.isFinishing());

        List<String> shown = InstalledApps.labels(settings);
        // Each of these six root titles must show on the first settings screen.
        for (int entry : new int[] {R.string.pref_category_features, R.string.pref_category_look,
                R.string.purchase_pro_title, R.string.pref_category_help, R.string.pref_category_community,
                R.string.pref_advanced}) {
            assertTrue(shown.toString(), shown.contains(settings.getString(entry)));
        }

        // The SharedPreferences instance is the one the app registered in Koin, so it reflects
        // what the switch writes.
        SharedPreferences preferences = GlobalContext.INSTANCE.get().get(
                JvmClassMappingKt.getKotlinClass(SharedPreferences.class), null, null);
        // Home's list handler stays alive behind settings, which lets the test check it without
        // bringing home back.
        ResultHandler homeList = home.sectionController.resultHandler;
        assertFalse(homeList.getHideScrollbar());
        tap(settings, settings.getString(R.string.pref_category_look));
        tap(settings, settings.getString(R.string.pref_hide_scrollbar));
        assertTrue(preferences.getBoolean("dralalio.launcher.key.HIDE_SCROLLBAR_IN_HOME", false));
        // The flag reaches home's handler while home is still stopped, with no restart.
        assertTrue(homeList.getHideScrollbar());
    }

    /** Taps the row titled [title] of the shown settings screen, scrolling its list down to it as a user does. */
    public static void tap(Activity activity, String title) throws Exception {
        // The list is only known once a visible row inside a RecyclerView has been seen.
        RecyclerView list = null;
        // At most 20 passes; each pass that finds no match scrolls by half the list height, so
        // rows cut off at the edge come fully into view.
        for (int scrolls = 0; scrolls < 20; scrolls++) {
            for (TextView view : InstalledApps.texts(activity.getWindow().getDecorView())) {
                View row = view;
                // Climbs from the text to the view whose direct parent is the RecyclerView, which
                // is the row that takes the click.
                while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                if (row.getParent() instanceof RecyclerView) {
                    list = (RecyclerView) row.getParent();
                    // contentEquals compares with the shown CharSequence, which may be styled text
                    // rather than a String.
                    if (title.contentEquals(view.getText())) {
                        row.performClick();
                        InstalledApps.settle();
                        return;
                    }
                }
            }
            list.scrollBy(0, list.getHeight() / 2);
        }
        // Fails the test after 20 scrolls without a row that reads the title.
        throw new AssertionError("no row " + title);
    }
}
