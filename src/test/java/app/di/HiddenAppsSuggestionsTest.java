/*
 * Drives the hide-apps tip from home with three apps installed. It taps through the tip's prompts
 * to the picker, checks that Videos and Duo are offered, and picks both. It then checks that the
 * picker's counter follows each pick. Leaving the picker applies the choice, so the tip no longer
 * shows on home, and the all-apps list keeps Clock but drops the two picked apps.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;

import dralalio.launcher.R;
import dralalio.launcher.ui.InstalledApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The hide-apps tip on home, with no app hidden yet, offers the apps the launcher suggests hiding
 * (HiddenAppsSuggestions); two picked there leave the app list once the list is left.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HiddenAppsSuggestionsTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void twoSuggestedAppsPickedAreHidden() throws Exception {
        InstalledApps.install("com.example.clock", "Clock");
        InstalledApps.install("com.google.android.videos", "Videos");
        InstalledApps.install("com.google.android.apps.tachyon", "Duo");
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();
        InstalledApps.tap(home, "Show me how");
        InstalledApps.tap(home, "Sure");
        InstalledApps.find(home, home.getString(R.string.hide_apps_description));
        // The positive button is clicked by its id, not its text, to move from the description to
        // the picker.
        home.findViewById(R.id.button_positive).performClick();
        InstalledApps.settle();
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).containsAll(List.of("Videos", "Duo")));
        TextView toolbar = home.findViewById(R.id.toolbar_text);
        // Nothing is picked until a suggestion is tapped, so the first number starts at zero.
        assertEquals("0 of 3 apps picked", toolbar.getText().toString());

        InstalledApps.tap(home, "Videos");
        InstalledApps.tap(home, "Duo");
        InstalledApps.settle();
        assertEquals("2 of 3 apps picked", toolbar.getText().toString());
        // Hiding takes effect only once the picker is left, so the list is checked after home is
        // pressed again.
        InstalledApps.pressHomeAgain();
        InstalledApps.settle();
        assertFalse(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains("Hide apps you never use to tidy up your app list"));
        InstalledApps.openAllApps(home);
        List<String> apps = InstalledApps.labels(home);
        // Clock was not picked, so it stays listed while the two picked apps are gone.
        assertTrue(apps.toString(), apps.contains("Clock"));
        assertFalse(apps.toString(), apps.contains("Videos") || apps.contains("Duo"));
    }
}
