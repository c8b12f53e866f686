/*
 * Installs two apps and an icon pack, records Clock's icon pixel before any pack is applied, then
 * starts the apply activity with the pack's package as its extra. Confirming the pack and keeping
 * the default icon for the app the pack lacks finishes the activity; back on home, Camera's icon
 * shows the pack's green while Clock's pixel is unchanged.
 */
package dralalio.launcher.icon.icon_pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import dralalio.launcher.R;
import dralalio.launcher.ui.InstalledApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.GraphicsMode;

/** An icon-pack app asks the launcher to apply its pack (J06). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApplyIconPackActivityTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void thePackAppliedOnConfirmationDrawsItsIconForAMappedAppOnly() throws Exception {
        InstalledApps.install("com.example.camera", "Camera");
        InstalledApps.install("com.example.clock", "Clock");
        String pack = InstalledApps.installIconPack();
        Activity home = InstalledApps.pressHome();
        InstalledApps.openAllApps(home);
        // The pixel at (50, 50) of Clock's icon with no pack applied, the reference for the last
        // assertion.
        int clock = InstalledApps.iconPixel(home, "Clock", 50, 50);

        // The pack app starts the activity; home goes behind it, as the system stops it.
        Intent apply = new Intent(home, ApplyIconPackActivity.class).putExtra("packageName", pack);
        // Pause, then setup of the new activity, then stop: the order in which the system moves
        // home behind an activity brought to the front.
        shownHome().pause();
        ActivityController<ApplyIconPackActivity> started = Robolectric.buildActivity(ApplyIconPackActivity.class, apply).setup();
        shownHome().stop();
        InstalledApps.settle();
        Activity activity = started.get();
        // The pack's label must be listed; the label list is the failure message.
        assertTrue(InstalledApps.labels(activity).toString(), InstalledApps.labels(activity).contains("Green Icons"));
        InstalledApps.tap(activity, activity.getString(R.string.icon_pack_apply));
        // Clock has no icon in the pack: the launcher asks what to do about it.
        InstalledApps.tap(activity, activity.getString(R.string.icon_assistant_choice_use_default));
        // After both taps the activity finishes itself.
        assertTrue(activity.isFinishing());

        // Home comes back to the front through restart then resume, the reverse of the pause and
        // stop above.
        shownHome().restart().resume();
        InstalledApps.settle();
        InstalledApps.openAllApps(home);
        // Opaque green read from Camera's icon, now drawn from the pack.
        assertEquals(0xff00ff00, InstalledApps.iconPixel(home, "Camera", 50, 50));
        assertEquals(clock, InstalledApps.iconPixel(home, "Clock", 50, 50));
    }

    /**
     * Read from InstalledApps' private static field on each call, so a controller the helper has
     * replaced is picked up.
     */
    static ActivityController<?> shownHome() {
        return ReflectionHelpers.getStaticField(InstalledApps.class, "shown");
    }

}
