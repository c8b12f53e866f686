package app.di;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.List;

import dralalio.launcher.ui.InstalledApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A long-press on an app in the alphabetic list opens its options; "Add to favorites" puts it on the
 * home screen, "Hide from app list" takes it out of the list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // LauncherActivityInfo.getLabel() measures the label's glyphs
public class AppOptionsTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void aLongPressOpensTheOptionsAndFavoriteShowsTheAppOnHome() throws Exception {
        Activity home = openOptionsOf("Camera");
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).containsAll(List.of("App options info", "Uninstall", "Change icon of Camera", "Rename Camera", "Hide from app list", "Add to favorites")));

        InstalledApps.tap(home, "Add to favorites");
        InstalledApps.pressHomeAgain();
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("Camera") && !InstalledApps.labels(home).contains("Clock"));
    }

    @Test
    public void aHiddenAppLeavesTheList() throws Exception {
        Activity home = openOptionsOf("Clock");
        InstalledApps.tap(home, "Hide from app list");
        InstalledApps.pressHomeAgain();
        InstalledApps.openAllApps(home);
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("Camera") && !InstalledApps.labels(home).contains("Clock"));
    }

    /** Installs Camera and Clock, opens the list from home and long-presses [app]'s row. */
    private static Activity openOptionsOf(String app) throws Exception {
        InstalledApps.install("com.example.camera", "Camera");
        InstalledApps.install("com.example.clock", "Clock");
        Activity home = InstalledApps.pressHome();
        InstalledApps.openAllApps(home);
        ((View) InstalledApps.find(home, app).getParent()).performLongClick();
        InstalledApps.settle();
        return home;
    }
}
