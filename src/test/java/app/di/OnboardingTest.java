package app.di;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains(BUNDLE));

        InstalledApps.tap(home, "Show me how");
        assertFalse(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains(BUNDLE));
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).containsAll(List.of(HIDE_APPS, "Sure", ALPHABET, "OK")));

        // "Sure" offers the apps to hide; accepted, the tip is done once back home.
        InstalledApps.tap(home, "Sure");
        home.findViewById(dralalio.launcher.R.id.button_positive).performClick();
        InstalledApps.settle();
        InstalledApps.pressHomeAgain();
        assertFalse(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains(HIDE_APPS));
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains(ALPHABET));
    }

    @Test
    public void aTipDoneStaysDoneAfterARestart() throws Exception {
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();
        InstalledApps.tap(home, "Show me how");
        InstalledApps.tap(home, "OK");
        assertFalse(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains(ALPHABET));

        InstalledApps.endProcess();
        RuntimeEnvironment.getApplication().onCreate();
        home = InstalledApps.pressHome();
        InstalledApps.settle();
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains(HIDE_APPS));
        assertFalse(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains(ALPHABET) || InstalledApps.labels(home).contains(BUNDLE));
    }
}
