/*
 * A Robolectric test of the music-app feature. It installs three apps, grants BLUETOOTH_CONNECT
 * and stores Pro status. It then checks that a headset plug shows nothing while no app is picked.
 * Next it opens Select apps through Settings, picks Spotify and VLC on home, and checks that
 * plugging shows exactly those two and unplugging hides them. Each plug drains the main looper and
 * settles before labels are read.
 */
package dralalio.launcher.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import dralalio.launcher.R;
import dralalio.launcher.purchase.ProStatusTest;
import dralalio.launcher.settings.SettingsActivityTest;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Settings › Features › Music apps, then "Select apps" and the music apps picked on home: a wired
 * headset plugged in shows them on home (MusicAppsController), unplugged hides them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicAppsTest {

    @After
    public void tearDown() {
        // Runs after every test, passing or failing, so the InstalledApps state does not carry
        // into the next test.
        InstalledApps.endProcess();
    }

    @Test
    public void aHeadsetShowsThePickedMusicAppsOnHome() throws Exception {
        InstalledApps.install("com.spotify.music", "Spotify");
        InstalledApps.install("org.videolan.vlc", "VLC");
        InstalledApps.install("com.example.notes", "Notes");
        // The nearby-devices permission, as the system holds it once the user has granted it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        Activity home = InstalledApps.pressHome();
        ProStatusTest.storeAsBillingDoes();
        // A plug before any app is picked must show none. The unplug afterwards makes the later
        // plug a fresh change of state.
        plug(1);
        assertFalse(InstalledApps.labels(home).contains("Spotify"));
        plug(0);

        ActivityController<?> shownSettings = InstalledApps.openSettings(home);
        Activity settings = shownSettings.get();
        SettingsActivityTest.tap(settings, settings.getString(R.string.pref_category_features));
        SettingsActivityTest.tap(settings, settings.getString(R.string.category_music_v2));
        InstalledApps.tap(settings, settings.getString(R.string.select_apps));
        settings.finish();
        // Home is brought back by hand through InstalledApps' stored controller, as the system
        // would do once settings close. The taps that follow then land on the home that Select
        // apps prepared.
        ActivityController<?> shownHome = ReflectionHelpers.getStaticField(InstalledApps.class, "shown");
        shownHome.restart().resume();
        InstalledApps.settle();
        InstalledApps.tap(home, "Spotify");
        InstalledApps.tap(home, "VLC");
        InstalledApps.pressHomeAgain();
        InstalledApps.settle();
        // Picked apps stay hidden while no headset is plugged in.
        assertFalse(InstalledApps.labels(home).contains("Spotify"));

        plug(1);
        List<String> shown = InstalledApps.labels(home);
        assertTrue(shown.toString(), shown.contains("Spotify") && shown.contains("VLC"));
        // Notes is installed but was never picked, so only the picked apps appear.
        assertFalse(shown.contains("Notes"));
        plug(0);
        shown = InstalledApps.labels(home);
        assertFalse(shown.toString(), shown.contains("Spotify") || shown.contains("VLC"));
    }

    /** A wired headset plugged in (1) or out (0): the system's sticky broadcast. */
    private static void plug(int state) throws InterruptedException {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
        // The broadcast reaches its receiver only once the main looper runs.
        ShadowLooper.idleMainLooper();
        InstalledApps.settle();
    }
}
