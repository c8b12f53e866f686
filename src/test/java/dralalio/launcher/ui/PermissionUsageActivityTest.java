package dralalio.launcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;


import java.util.List;

import dralalio.launcher.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The system's privacy settings (Android 12+) ask the launcher why it uses a permission group: the
 * activity answering VIEW_PERMISSION_USAGE shows the group's explanation and closes with it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PermissionUsageActivityTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void thePrivacySettingsShowWhyAGroupIsUsedAndNothingForAnUnknownGroup() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        InstalledApps.pressHome(); // the launcher past its first start, as the user left it
        systemGroup(Manifest.permission_group.CONTACTS, "Contacts");
        systemGroup(Manifest.permission_group.LOCATION, "Location");

        String[][] groups = {
            {Manifest.permission_group.CONTACTS, "Contacts", context.getString(R.string.permission_details_contacts)},
            {Manifest.permission_group.LOCATION, "Location", context.getString(R.string.permission_details_location)},
        };
        for (String[] group : groups) {
            Intent intent = usage(group[0]);
            // Only the system, which holds START_VIEW_PERMISSION_USAGE, may start it.
            ActivityInfo resolved = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo;
            assertEquals(PermissionUsageActivity.class.getName(), resolved.name);
            assertEquals(Manifest.permission.START_VIEW_PERMISSION_USAGE, resolved.permission);

            Activity shown = Robolectric.buildActivity(PermissionUsageActivity.class, intent).setup().get();
            InstalledApps.settle();
            List<String> texts = InstalledApps.labels(shown);
            assertTrue(texts.toString(), texts.contains(group[1]) && texts.contains(group[2]));
            assertFalse(shown.isFinishing());
            InstalledApps.tap(shown, shown.getString(R.string.button_okay));
            assertTrue(shown.isFinishing());
        }

        // A group the system does not know has no label: the activity fails before any dialog.
        assertThrows(PackageManager.NameNotFoundException.class,
                () -> Robolectric.buildActivity(PermissionUsageActivity.class, usage("android.permission-group.UNKNOWN")).setup());
    }

    private static Intent usage(String group) {
        return new Intent(Intent.ACTION_VIEW_PERMISSION_USAGE).setPackage("dralalio.launcher")
                .putExtra(Intent.EXTRA_PERMISSION_GROUP_NAME, group);
    }

    /** A permission group as the system declares it. */
    private static void systemGroup(String name, String label) {
        PermissionGroupInfo info = new PermissionGroupInfo();
        info.name = name;
        info.packageName = "android";
        info.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionGroupInfo(info);
    }
}
