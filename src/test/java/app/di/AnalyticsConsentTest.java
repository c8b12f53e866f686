/*
 * Checks the analytics consent end to end under Robolectric. The test taps the consent row in
 * settings, confirms or declines in the dialog, then reads the choice back from three places: the
 * stored preference, the AnalyticsLogger resolved from Koin, and the Firebase instance's
 * collection flag.
 */
package app.di;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

import dralalio.launcher.R;
import dralalio.launcher.ui.InstalledApps;
import dralalio.launcher.usage.UsageReportUploadWorkerTest;
import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The analytics consent (AnalyticsPrefs, ToggleUsageReports): "Share error and usage reports" in
 * Settings › Advanced › Analytics is stored and turns analytics collection on; turning it off turns
 * collection off and asks to restart the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnalyticsConsentTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void theConsentIsStoredAndTurnsCollectionOnAndOff() throws Exception {
        Activity home = InstalledApps.pressHome();
        Koin koin = GlobalContext.INSTANCE.get();
        // Both objects are resolved from the global Koin container, so the assertions read
        // whatever the app's own code resolves for these types.
        SharedPreferences preferences = koin.get(JvmClassMappingKt.getKotlinClass(SharedPreferences.class), null, null);
        AnalyticsLogger analytics = koin.get(JvmClassMappingKt.getKotlinClass(AnalyticsLogger.class), null, null);
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(home);
        String consent = home.getString(R.string.share_error_and_usage_reports);

        Activity settings = UsageReportUploadWorkerTest.analytics(home).get();
        InstalledApps.tap(settings, consent);
        InstalledApps.tap(settings, settings.getString(R.string.button_enable));
        // The defaults differ on purpose, false here and true below, so each check passes only
        // when the key was actually written, not when it is missing.
        assertTrue(preferences.getBoolean("dralalio.launcher.key.ANALYTICS", false));
        assertTrue(analytics.shouldLogEvents());
        assertTrue(firebase.WxSraNmVWb3V88HqB.collectionEnabled);

        // Goes back to the Analytics entry to reach the consent row again for the second toggle.
        InstalledApps.tap(settings, settings.getString(R.string.analytics));
        InstalledApps.tap(settings, consent);
        InstalledApps.tap(settings, settings.getString(R.string.button_disable));
        assertFalse(preferences.getBoolean("dralalio.launcher.key.ANALYTICS", true));
        assertFalse(analytics.shouldLogEvents());
        assertFalse(firebase.WxSraNmVWb3V88HqB.collectionEnabled);
        // Turning consent off must also show the restart prompt. The labels list doubles as the
        // failure message, so a missing prompt reports what was on screen instead.
        assertTrue(InstalledApps.labels(settings).toString(),
                InstalledApps.labels(settings).contains(settings.getString(R.string.restart_launcher_to_apply_changes)));
    }
}
