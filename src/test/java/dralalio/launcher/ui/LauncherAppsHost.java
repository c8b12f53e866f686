/*
 * A Robolectric shadow of LauncherApps that adds starting a shortcut and pinning shortcuts to what
 * ShadowLauncherApps already keeps. Both methods find the package's shortcuts for the user through
 * shortcutsOf. startShortcut launches the first shortcut whose id matches. pinShortcuts sets or
 * clears FLAG_PINNED on every shortcut found, then reports the whole list through
 * ShadowLauncherApps' shortcutsChanged.
 */
package dralalio.launcher.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.UserHandle;

import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The launcher-apps service's part that Robolectric's shadow leaves out: it starts an app's
 * shortcut for the launcher (the app's activity for the shortcut's intent), and pinning marks the
 * package's shortcuts pinned or not, as the system does, before it reports them to the launcher.
 */
@Implements(LauncherApps.class)
public class LauncherAppsHost extends ShadowLauncherApps {
    @Implementation
    @Override
    protected void startShortcut(String packageName, String shortcutId, Rect sourceBounds, Bundle options, UserHandle user) {
        for (ShortcutInfo shortcut : shortcutsOf(packageName, user)) {
            if (shortcut.getId().equals(shortcutId)) {
                // The intent is copied so the added flag does not change the stored shortcut's
                // intent. NEW_TASK is needed because the application context, not an activity,
                // starts it.
                RuntimeEnvironment.getApplication().startActivity(new Intent(shortcut.getIntent()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), options);
                return;
            }
        }
        // An id that no shortcut of this package and user has ends in ActivityNotFoundException
        // carrying that id.
        throw new ActivityNotFoundException(shortcutId);
    }

    @Implementation
    @Override
    protected void pinShortcuts(String packageName, List<String> shortcutIds, UserHandle user) {
        List<ShortcutInfo> shortcuts = shortcutsOf(packageName, user);
        for (ShortcutInfo shortcut : shortcuts) {
            // Ids left out of the list lose their pin, so the list replaces the pinned set. For
            // example, pinning ["a"] while a and b are pinned leaves only a pinned.
            String flags = shortcutIds.contains(shortcut.getId()) ? "addFlags" : "clearFlags";
            ReflectionHelpers.callInstanceMethod(shortcut, flags, ClassParameter.from(int.class, ShortcutInfo.FLAG_PINNED));
        }
        ReflectionHelpers.callInstanceMethod(ShadowLauncherApps.class, this, "shortcutsChanged",
                ClassParameter.from(String.class, packageName), ClassParameter.from(List.class, shortcuts));
    }

    /**
     * Pinned shortcuts are included in the query so that one pinned earlier is found again and can
     * be unpinned.
     */
    private List<ShortcutInfo> shortcutsOf(String packageName, UserHandle user) {
        return getShortcuts(new LauncherApps.ShortcutQuery().setPackage(packageName).setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC
                | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED), user);
    }
}
