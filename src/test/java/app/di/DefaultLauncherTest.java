package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import dralalio.launcher.R;
import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.ui.InstalledApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * While another app is the default home, home asks to set this launcher as the default: the prompt
 * opens the system's home-app settings and leaves once this launcher is picked there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DefaultLauncherTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void thePromptOpensTheHomeSettingsAndLeavesOnceThisLauncherIsTheDefault() throws Exception {
        ComponentName otherHome = new ComponentName("com.example.home", "com.example.home.Home");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(otherHome);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.setPriority(100); // the system resolves HOME to it: the default home
        packages.addIntentFilterForActivity(otherHome, filter);

        HomeActivity home = (HomeActivity) InstalledApps.pressHome();
        InstalledApps.settle();
        String sure = home.getString(R.string.button_sure);
        assertTrue(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains(sure));
        InstalledApps.tap(home, sure);
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        // The home-app settings cover home; the user picks this launcher there and home comes back.
        ActivityController<?> shownHome = ReflectionHelpers.getStaticField(InstalledApps.class, "shown");
        shownHome.pause().stop();
        packages.clearIntentFilterForActivity(otherHome);
        shownHome.restart().resume();
        InstalledApps.settle();
        assertFalse(InstalledApps.labels(home).toString(), InstalledApps.labels(home).contains(sure));
    }
}
