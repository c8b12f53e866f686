/*
 * Runs androidx.startup's InitializationProvider as a process start would, first with the
 * manifest's flags and then with the debuggable flag set, and checks the static debug flag and the
 * Timber trees each start leaves. tearDown resets each global the test changes.
 */
package dralalio.launcher.core.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.os.StrictMode;

import androidx.startup.InitializationProvider;

import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.ui.InstalledApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import timber.log.Timber;

/** At the process start (androidx.startup's provider), a debuggable build turns on debugging; a release build does not. */
@RunWith(RobolectricTestRunner.class)
public class DebuggingInitializerTest {

    @After
    public void tearDown() {
        // Timber's trees, the StrictMode policies and the debug flag are static, so they persist
        // into the next test unless reset here.
        Timber.uprootAll();
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        LauncherApplication.debugMode = false;
        InstalledApps.endProcess();
    }

    @Test
    public void onlyADebuggableBuildStartsWithTheDebugLog() {
        // No debuggable flag yet: no debug mode and no log tree.
        startProcess();
        assertFalse(LauncherApplication.debugMode);
        assertEquals(0, Timber.treeCount());

        // Ending the process first lets the provider run its initializers again.
        InstalledApps.endProcess();
        // ORed into the application's live ApplicationInfo, so the other flags stay as they were.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE; // a debug build
        startProcess();
        assertTrue(LauncherApplication.debugMode);
        assertTrue(Timber.forest().get(0) instanceof Timber.DebugTree);
    }

    private static void startProcess() {
        // The authority is the application id followed by ".androidx-startup", the one
        // androidx.startup registers its provider under.
        Robolectric.setupContentProvider(InitializationProvider.class, "dralalio.launcher.androidx-startup");
    }
}
