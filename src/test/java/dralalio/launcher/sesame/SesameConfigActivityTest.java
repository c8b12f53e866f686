/*
 * Resolves SesameConfigActivity by its explicit component, creates it through Robolectric, and
 * checks the intent it starts and that it is finishing.
 */
package dralalio.launcher.sesame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.ui.InstalledApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Sesame app's config entry (SesameConfigActivity): opened from Sesame, it opens home and closes. */
@RunWith(RobolectricTestRunner.class)
public class SesameConfigActivityTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void openedFromSesameItOpensHomeAndCloses() {
        Context context = RuntimeEnvironment.getApplication();
        Intent open = new Intent().setClassName(context.getPackageName(), SesameConfigActivity.class.getName());
        PackageManager pm = context.getPackageManager();
        // Another app can open this entry only if it is exported, so the resolved activity must be
        // exported.
        assertTrue(pm.resolveActivity(open, 0).activityInfo.exported);

        // Only create runs, so starting home and finishing must both happen in onCreate.
        Activity config = Robolectric.buildActivity(SesameConfigActivity.class, open).create().get();

        Intent started = shadowOf(config).getNextStartedActivity();
        // MATCH_DEFAULT_ONLY resolves only activities that accept CATEGORY_DEFAULT, as a plain
        // startActivity does, and the match must be HomeActivity.
        ActivityInfo home = pm.resolveActivity(started, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
        assertEquals(HomeActivity.class.getName(), home.name);
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(config.isFinishing());
    }
}
