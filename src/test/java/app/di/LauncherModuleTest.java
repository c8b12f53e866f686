/*
 * Checks how LauncherModule.Companion.checkBootState reads the stored boot state from a private
 * preferences file that starts empty.
 */
package app.di;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start's boot-state rule: 0 (or none stored) skips the warm-up, 1 runs it, anything else is refused. */
@RunWith(RobolectricTestRunner.class)
public class LauncherModuleTest {

    @Test
    public void bootStateDecidesWhetherTheStartSkipsItsWarmUp() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("boot", Context.MODE_PRIVATE);
        // No value is stored yet, which counts as 0, so the warm-up is skipped.
        assertTrue(LauncherModule.Companion.checkBootState(prefs));
        prefs.edit().putInt("dralalio.launcher.key.BOOT_STATE", 1).commit();
        // State 1 means the warm-up runs.
        assertFalse(LauncherModule.Companion.checkBootState(prefs));
        prefs.edit().putInt("dralalio.launcher.key.BOOT_STATE", 2).commit();
        // Any value other than 0 or 1 is refused with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> LauncherModule.Companion.checkBootState(prefs));
    }
}
