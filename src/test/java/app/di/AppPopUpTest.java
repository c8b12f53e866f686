/*
 * Robolectric tests that drive the launcher's app pop-up as a user would. popUpOfMaps installs
 * Maps, publishes two of its shortcuts, grants the shortcut-host permission, presses home, opens
 * the list of all apps and swipes the Maps row, which leaves the pop-up open. One test reads the
 * shown labels, taps a shortcut and collects the started activities. The other long-presses a
 * shortcut, adds it to favourites, ends the process and presses home again. tearDown ends the
 * process after every test, including the one that already did so mid-way.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import dralalio.launcher.ui.InstalledApps;
import dralalio.launcher.ui.LauncherAppsHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * A swipe on an app opens its pop-up (PopupWidgetPresenter): the app's deep shortcuts, each
 * starting on a tap; one added to the favourites from there is pinned and stays on home.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = LauncherAppsHost.class)
public class AppPopUpTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void thePopUpListsTheAppsShortcutsAndATapStartsOne() throws Exception {
        Activity home = popUpOfMaps();
        List<String> shown = InstalledApps.labels(home);
        // Only the last three labels are compared. If six labels show, subList(3, 6) must be Maps
        // and its two shortcuts. The message prints the whole list.
        assertEquals(shown.toString(), List.of("Maps", "Navigate home", "Navigate to work"), shown.subList(shown.size() - 3, shown.size()));

        InstalledApps.tap(home, "Navigate to work");
        List<String> started = new ArrayList<>();
        // Drains the queue of started activities until it is empty, so a start recorded before the
        // tap cannot hide the one the tap caused.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.add(next.getAction());
        assertTrue(started.toString(), started.contains("com.example.maps.work"));
    }

    @Test
    public void aShortcutPinnedFromThePopUpShowsOnHomeAfterARestart() throws Exception {
        Activity home = popUpOfMaps();
        ((View) InstalledApps.find(home, "Navigate to work").getParent()).performLongClick();
        // Lets the menu appear before its "Add to favorites" entry is looked up.
        InstalledApps.settle();
        InstalledApps.tap(home, "Add to favorites");

        // Ending the process and pressing home again checks that the pin outlives the process, not
        // just the open screen.
        InstalledApps.endProcess();
        home = InstalledApps.pressHome();
        InstalledApps.settle();
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("Navigate to work"));
    }

    /** Maps with two shortcuts; the list of all apps is open and a swipe on Maps opened its pop-up. */
    private static Activity popUpOfMaps() throws Exception {
        InstalledApps.install("com.example.maps", "Maps");
        InstalledApps.publishShortcut("com.example.maps", "home", "Navigate home");
        InstalledApps.publishShortcut("com.example.maps", "work", "Navigate to work");
        // LauncherApps returns shortcuts only to an app that holds the shortcut-host permission,
        // so without this the pop-up would have none to list.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LauncherApps.class)).setHasShortcutHostPermission(true);
        Activity home = InstalledApps.pressHome();
        InstalledApps.openAllApps(home);
        swipe(home, "Maps");
        return home;
    }

    /** A finger swipes the row showing [text] to the right; the display draws a frame after each move. */
    public static void swipe(Activity activity, String text) throws InterruptedException {
        View row = InstalledApps.find(activity, text);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The finger lands 10 px in from the row's left edge, at its vertical middle.
        float x = at[0] + 10, y = at[1] + row.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        // One bitmap the size of the decor view is reused as the target of every frame.
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 16 ms apart and 40 px each, carry the finger 400 px to the right. The up
        // event at +200 ms lands at x + 400.
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x + i * 40, y, 0));
            // Runs the main-looper work that the move posted before the frame is drawn.
            ShadowLooper.idleMainLooper();
            root.draw(new Canvas(frame));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x + 400, y, 0));
        InstalledApps.settle();
    }
}
