/*
 * Follows one install through two starts. On the first start the terms are shown, and accepting
 * them moves the stored BOOT_STATE from 0 to 1 and brings the dock to its presenter screen. The
 * process is then ended and the application's onCreate is run again, so the second startHome reads
 * the stored state as it would after a relaunch and shows no legal text. Opening settings from
 * that home then checks that the settings activity is not finishing.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import java.util.List;
import dralalio.launcher.R;
import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.ui.InstalledApps;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A fresh install shows the first-start screen over home; accepting its terms stores the finished
 * first start and shows home; the next start goes straight home, and the settings open and stay.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the other home-screen tests share
public class FirstStartTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void acceptingTheTermsFinishesTheFirstStartForGood() throws Exception {
        // Reads the default preferences file, named as the package name plus "_preferences" and
        // opened with mode 0 (private), which is the store the boot state is asserted in.
        SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0);
        HomeActivity home = (HomeActivity) InstalledApps.startHome();
        InstalledApps.settle();
        String usp = home.getString(R.string.first_start_usp);
        List<String> shown = InstalledApps.labels(home);
        assertTrue(shown.toString(), shown.containsAll(List.of(usp, home.getString(R.string.terms_positive))));
        assertTrue(shown.toString(), shown.contains(home.getString(R.string.terms_text, home.getString(R.string.terms_positive),
                home.getString(R.string.terms_privacy_policy), home.getString(R.string.terms_terms_of_service))));
        // 0 is both the expected value and the default passed in, so this holds whether or not the
        // key has been written yet.
        assertEquals(0, preferences.getInt("dralalio.launcher.key.BOOT_STATE", 0));

        InstalledApps.tap(home, home.getString(R.string.terms_positive));
        assertEquals(1, preferences.getInt("dralalio.launcher.key.BOOT_STATE", 0));
        assertFalse(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains(usp));
        DockLayout screens = home.sectionController.resultHandler.dockLayout;
        // After the terms are accepted, the dock's current screen must be the presenter object
        // itself, which is checked by identity.
        assertSame(screens.getPresenter(), screens.getCurrentScreen());

        InstalledApps.endProcess();
        // The application's onCreate is run again by hand, so the new start sees app-level setup
        // as it would after a relaunch.
        RuntimeEnvironment.getApplication().onCreate();
        home = (HomeActivity) InstalledApps.startHome();
        InstalledApps.settle();
        // A null lookup means the legal text view is not in this start's hierarchy at all.
        assertNull(home.findViewById(R.id.legal_text));

        Activity settings = InstalledApps.openSettings(home).get();
        assertFalse(settings.isFinishing());
    }
}
