package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.View;

import java.util.List;

import dralalio.launcher.R;
import dralalio.launcher.lock_screen.LockScreenService;
import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.ui.InstalledApps;
import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The lock-screen quick action as the FAB's tap action: without the accessibility service it asks
 * to turn the service on and opens the system's accessibility settings at it; with the service on,
 * a tap asks the service to lock the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void theLockActionAsksForTheServiceThenHasTheServiceLock() throws Exception {
        HomeActivity home = (HomeActivity) InstalledApps.pressHome();
        InstalledApps.settle();
        Koin koin = GlobalContext.INSTANCE.get();
        // The user picks "Lock screen" as the search button's tap action in its options (a long press).
        InstalledApps.openFabOptions(home);
        InstalledApps.tap(home, home.getString(R.string.app_option_fab_tap_action));
        InstalledApps.tap(home, home.getString(R.string.lock_screen));
        home.onBackPressed();
        InstalledApps.settle();
        View fab = home.findViewById(R.id.large_fab);
        fab.performClick();
        InstalledApps.settle();

        InstalledApps.tap(home, home.getString(R.string.button_i_understand));
        SharedPreferences preferences = koin.get(JvmClassMappingKt.getKotlinClass(SharedPreferences.class), null, null);
        assertTrue(preferences.getBoolean("dralalio.launcher.key.LOCK_SCREEN_ACTION_ENABLED", false));
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.getAction());
        String service = new ComponentName(home, LockScreenService.class).flattenToString();
        assertEquals(service, settings.getStringExtra(":settings:fragment_args_key"));

        // The settings list the manifest's accessibility service; the user turns it on there: the
        // system records it and binds the service.
        ResolveInfo listed = home.getPackageManager().resolveService(new Intent(AccessibilityService.SERVICE_INTERFACE).setPackage(home.getPackageName()), 0);
        assertEquals(LockScreenService.class.getName(), listed.serviceInfo.name);
        assertEquals(Manifest.permission.BIND_ACCESSIBILITY_SERVICE, listed.serviceInfo.permission);
        Settings.Secure.putString(home.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, service);
        LockScreenService bound = Robolectric.buildService(LockScreenService.class).create().get();
        ReflectionHelpers.callInstanceMethod(bound, "onServiceConnected");

        fab.performClick();
        InstalledApps.settle();
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN), shadowOf(bound).getGlobalActionsPerformed());
    }
}
