package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import dralalio.launcher.R;
import dralalio.launcher.purchase.ProStatusTest;
import dralalio.launcher.purchase.ui.PurchaseProActivity;
import dralalio.launcher.settings.FeaturesSettingsTest;
import dralalio.launcher.ui.InstalledApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A long press on home's search button opens its options (HomeScreen.openFabSettings: the options sheet of
 * the button's item with the button's rows): the swipe action (Pro) picked there is what the next swipe
 * runs, and the icon-type switch stores the button's icon type, which the button shows while Settings ›
 * Features › Google button is on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FabOptionsTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void theButtonsOptionsSetItsSwipeActionAndIconType() throws Exception {
        Activity home = InstalledApps.pressHome();
        FeaturesSettingsTest.switchInFeatures(home, R.string.pref_google_button);
        InstalledApps.openFabOptions(home);
        String swipe = home.getString(R.string.app_option_fab_swipe_up_action);
        String icon = home.getString(R.string.app_option_fab_use_niagara_icon);
        List<String> shown = InstalledApps.labels(home);
        assertTrue(shown.toString(), shown.containsAll(List.of(home.getString(R.string.app_option_fab_tap_action), swipe, icon,
                home.getString(R.string.pref_title))));
        // The swipe action is a Pro feature: a free user meets the Pro screen.
        InstalledApps.tap(home, swipe);
        assertEquals(PurchaseProActivity.class.getName(), started().getComponent().getClassName());

        ProStatusTest.storeAsBillingDoes();
        InstalledApps.openFabOptions(home);
        InstalledApps.tap(home, swipe);
        InstalledApps.tap(home, home.getString(R.string.voice_assistant));
        home.onBackPressed();
        InstalledApps.settle();
        View fab = home.findViewById(R.id.large_fab);
        FabGestureTest.touch(home.getWindow().getDecorView(), fab, -400);
        InstalledApps.settle();
        assertEquals(Intent.ACTION_VOICE_COMMAND, started().getAction());

        InstalledApps.openFabOptions(home);
        InstalledApps.tap(home, icon);
        InstalledApps.tap(home, home.getString(R.string.button_enable));
        SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0);
        assertEquals(2, preferences.getInt("dralalio.launcher.key.FAB_ICON_TYPE", 1));
        // With the Google button on (Settings › Features), the button shows the launcher's icon.
        Drawable launcherIcon = ((DrawableWrapper) ((ImageView) fab).getDrawable()).getDrawable();
        assertEquals(R.drawable.ic_outline_niagara_no_padding, shadowOf(launcherIcon).getCreatedFromResId());
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
