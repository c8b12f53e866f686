/*
 * Drives the launcher's settings screen under Robolectric: the test opens settings from home, taps
 * through Advanced, and checks each intent the taps start against the shadow application's record
 * of started activities. InstalledApps.endProcess runs after each test, and the helper below is
 * shared by other tests in this package.
 */
package app.di;

import static dralalio.launcher.settings.SettingsActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import dralalio.launcher.R;
import dralalio.launcher.ui.InstalledApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Settings › Advanced: the app's system info page and the privacy policy open where the system shows them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdvancedSettingsTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void appInfoAndThePrivacyPolicyOpen() throws Exception {
        Activity settings = openSettings();
        tap(settings, settings.getString(R.string.pref_advanced));
        tap(settings, settings.getString(R.string.app_options_info));
        // getNextStartedActivity takes the oldest recorded intent off the shadow's queue, so the
        // reads must follow the taps' order. The second read gets the policy intent only because
        // this one already consumed the app info intent.
        Intent info = shadowOf(settings.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        // The details settings action expects a package URI, so a package named com.example.app
        // must give "package:com.example.app".
        assertEquals("package:" + settings.getPackageName(), info.getDataString());
        tap(settings, settings.getString(R.string.terms_privacy_policy));
        Intent policy = shadowOf(settings.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://app.example/privacy", policy.getDataString());
    }

    /** A long press on home's search button opens the settings (past the first start). */
    static Activity openSettings() throws Exception {
        return InstalledApps.openSettings(InstalledApps.pressHome()).get();
    }
}
