package ninja.sesame.lib.bridge.v1;

import android.net.Uri;

import java.util.List;

/** Stand-in for the Sesame bridge library's shortcut (not served by Maven): the fields ShortcutConverter and ShortcutManager read. */
public class SesameShortcut {
    public String type;
    public String packageName;
    public String componentName;
    public String plainLabel;
    public Uri iconUri;
    public String id;
    public List<ShortcutAction> actions;
}
