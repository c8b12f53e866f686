/*
 * Drives the large FAB with synthetic touch streams dispatched at the decor view, so events travel
 * down the whole view hierarchy as a real finger's would. swipe builds the stream through touch
 * and then settles the looper. touch is package-visible so other tests can send a gesture and
 * inspect the state before anything settles. The dy argument picks the gesture: 0 gives a tap, and
 * -400 gives an upward swipe.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import dralalio.launcher.R;
import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.ui.InstalledApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The FAB's tap, long press and swipe go to the screen shown (DockLayout.getCurrentScreen()). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // LauncherActivityInfo.getLabel() measures the label's glyphs
public class FabGestureTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void aFabTapOnTheSearchScreenFocusesTheFieldAndShowsTheKeyboard() throws Exception {
        InstalledApps.install("com.example.clock", "Clock");
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();
        View root = home.getWindow().getDecorView();
        View fab = root.findViewById(R.id.large_fab);
        // The first tap on home switches to search without focusing the field, so the keyboard
        // stays hidden until the second tap.
        swipe(root, fab, 0); // a tap on home: search
        assertEquals(HomeMode.SEARCH, ((HomeActivity) home).getLifecycleTracker().getScreenState());
        View field = root.findViewById(R.id.toolbar_text);
        InputMethodManager imm = (InputMethodManager) home.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertFalse(shadowOf(imm).isSoftInputVisible());

        swipe(root, fab, 0); // a tap on search: the keyboard
        assertTrue(field.isFocused());
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void anUpwardSwipeOnTheHomeFabOpensSearch() throws Exception {
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();
        View root = home.getWindow().getDecorView();
        swipe(root, root.findViewById(R.id.large_fab), -400);
        assertEquals(HomeMode.SEARCH, ((HomeActivity) home).getLifecycleTracker().getScreenState());
    }

    /** A finger put on view's centre and lifted dy pixels lower (above, when negative) 60 ms later. */
    private static void swipe(View root, View view, float dy) throws InterruptedException {
        touch(root, view, dy);
        InstalledApps.settle();
    }

    /** The touch events of [swipe], with no time let pass after them. */
    static void touch(View root, View view, float dy) {
        // Finds the view's centre in window coordinates, the same space the decor view receives.
        // For example, a view at (100, 1800) sized 160 by 160 gives x = 180 and y = 1880.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Every event shares one down time, as the events of a single gesture must, while event
        // times step by 20 ms.
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Three steps follow the down: two moves and then the up, at 20, 40 and 60 ms, each a
        // third further along. With dy = -400 the y offsets are about -133.3, -266.7 and -400,
        // while dy = 0 never moves the finger and so reads as a tap.
        for (int i = 1; i <= 3; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, i < 3 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x, y + dy * i / 3, 0));
        }
    }
}
