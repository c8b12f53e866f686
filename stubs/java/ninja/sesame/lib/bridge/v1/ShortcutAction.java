package ninja.sesame.lib.bridge.v1;

import android.content.Intent;

/** Stand-in for the Sesame bridge library's shortcut action (not served by Maven): the intent it launches. */
public class ShortcutAction {
    public Intent intent;
}
