package app.di;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dralalio.launcher.ui.InstalledApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The home screen's tip cards (OnboardingManager): "Show me how" on the tips bundle brings up the
 * tips it bundles, each its own card, and a tip's button marks it done; a tip done stays done after
 * the app starts again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the other home-screen tests share
public class OnboardingTest {
    private static final String BUNDLE = "New here? A few tips to get started";
    private static final String HIDE_APPS = "Hide apps you never use to tidy up your app list";
    private static final String ALPHABET = "You can also use the alphabet from the left edge";

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void showMeHowReplacesTheBundleWithItsTips() throws Exception {
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();
        assertTrue(labels(home).toString(), labels(home).contains(BUNDLE));

        tap(home, "Show me how");
        assertFalse(labels(home).toString(), labels(home).contains(BUNDLE));
        assertTrue(labels(home).toString(), labels(home).containsAll(List.of(HIDE_APPS, "Sure", ALPHABET, "OK")));

        // "Sure" opens the pick list of apps to hide; back home, that tip is done.
        tap(home, "Sure");
        InstalledApps.pressHomeAgain();
        assertFalse(labels(home).toString(), labels(home).contains(HIDE_APPS));
        assertTrue(labels(home).toString(), labels(home).contains(ALPHABET));
    }

    @Test
    public void aTipDoneStaysDoneAfterARestart() throws Exception {
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();
        tap(home, "Show me how");
        tap(home, "OK");
        assertFalse(labels(home).toString(), labels(home).contains(ALPHABET));

        InstalledApps.endProcess();
        RuntimeEnvironment.getApplication().onCreate();
        home = InstalledApps.pressHome();
        InstalledApps.settle();
        assertTrue(labels(home).toString(), labels(home).contains(HIDE_APPS));
        assertFalse(labels(home).toString(), labels(home).contains(ALPHABET) || labels(home).contains(BUNDLE));
    }

    private static void tap(Activity home, String text) throws InterruptedException {
        View tile = find(home, text);
        while (!tile.isClickable()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        InstalledApps.settle();
    }

    private static TextView find(Activity home, String text) {
        for (TextView view : InstalledApps.texts(home.getWindow().getDecorView())) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError(text + " not in " + labels(home));
    }

    private static List<String> labels(Activity home) {
        List<String> labels = new ArrayList<>();
        for (TextView view : InstalledApps.texts(home.getWindow().getDecorView())) {
            labels.add(view.getText().toString());
        }
        return labels;
    }
}
