package ninja.sesame.lib.bridge.v1;

import android.content.Intent;

/** Stand-in for the Sesame bridge library's shortcut action (not served by Maven): its category, its label and the intent it launches. */
public class ShortcutAction {
    public String category;
    public String label;
    public Intent intent;
}
