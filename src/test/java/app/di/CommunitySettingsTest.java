/*
 * Opens settings through the shared helpers and checks two rows of the Community category. The
 * link row must fire a view intent carrying the community link string, and Credits must bring home
 * back into view with the credits title among its labels.
 */
package app.di;

import static dralalio.launcher.settings.SettingsActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import dralalio.launcher.R;
import dralalio.launcher.ui.InstalledApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Settings › Community: the Discord row opens the community's link; Credits shows the credits on home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunitySettingsTest {

    @After
    public void tearDown() {
        // Ends the process the shared helpers drive, so each test begins with its own start.
        InstalledApps.endProcess();
    }

    @Test
    public void discordOpensItsLinkAndCreditsShowOnHome() throws Exception {
        Activity settings = AdvancedSettingsTest.openSettings();
        tap(settings, settings.getString(R.string.pref_category_community));
        tap(settings, settings.getString(R.string.pref_discord));
        // getNextStartedActivity hands back the oldest started intent not yet read from
        // Robolectric's record, which here is the one the link row fired.
        Intent discord = shadowOf(settings.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, discord.getAction());
        assertEquals(settings.getString(R.string.discord_link), discord.getDataString());

        tap(settings, settings.getString(R.string.pref_credits));
        // Credits leaves settings, so the activity is read back as whatever is shown now, and its
        // labels are read only after settle has run the pending work.
        Activity home = InstalledApps.shownActivity();
        InstalledApps.settle();
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains(home.getString(R.string.pref_credits)));
    }
}
