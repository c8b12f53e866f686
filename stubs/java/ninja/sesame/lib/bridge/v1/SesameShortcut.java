package ninja.sesame.lib.bridge.v1;

import android.net.Uri;

/** Stand-in for the Sesame bridge library's shortcut (not served by Maven): the fields ShortcutConverter reads. */
public class SesameShortcut {
    public String type;
    public String packageName;
    public String componentName;
    public String plainLabel;
    public Uri iconUri;
}
