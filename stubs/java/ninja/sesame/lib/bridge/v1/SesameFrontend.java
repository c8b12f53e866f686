package ninja.sesame.lib.bridge.v1;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Sesame bridge library's entry point (not served by Maven). On a device it talks to
 * the Sesame app, a host that is not part of this build: here no Sesame service answers, so nothing
 * connects, the integration is never on (setting it fails), and every query finds nothing.
 */
public final class SesameFrontend {
    private SesameFrontend() {
    }

    /** Binds to the Sesame app's service; with no Sesame app, onConnect never comes. */
    public static void init(Context context, SesameInitOnComplete onComplete) {
    }

    public static void disconnect(Context context) {
    }

    /** Whether the Sesame app has the integration with this launcher on. */
    public static boolean getIntegrationState(Context context) {
        return false;
    }

    /** Asks the Sesame app to turn the integration on or off; with none to ask, it is not set. */
    public static void setIntegrationState(Context context, boolean enabled, SetIntegrationStateOnComplete onComplete) {
        onComplete.onComplete(false);
    }

    public static Intent createAppConfigIntent(String packageName) {
        return null;
    }

    public static ShortcutInfo getShortcutInfo(Context context, SesameShortcut shortcut) {
        return null;
    }

    public static List<SesameShortcut> getRecentComponentShortcuts(ComponentName componentName, boolean includeApp, int limit) {
        return Collections.emptyList();
    }

    public static List<SesameShortcut> getRecentAppShortcuts(String packageName, boolean includeApp, int limit) {
        return Collections.emptyList();
    }

    public static List<SesameShortcut> getRecentApps(int limit) {
        return Collections.emptyList();
    }

    public static SearchResults search(String query, int offset, int limit, boolean includeApps, SuggestOnComplete onComplete, int suggestionLimit) {
        return null;
    }

    /** Runs a shortcut's action in the Sesame app; false when it was not run (the caller starts its intent). */
    public static boolean runAction(Context context, ShortcutAction action) {
        return false;
    }

    /** Marks [intent] as sent by this launcher for the Sesame app to check. */
    public static void addPackageAuth(Context context, Intent intent) {
    }
}
