package app.di;

/**
 * Id, shortcut id, time stamp, package, user and flags of one Shortcut row.
 */
public final class ShortcutStamp {
    public final int id;
    public final String shortcutId;
    public final long timeStamp;
    public final String packageName;
    public final long user;
    public final int flags;

    public ShortcutStamp(int id, String shortcutId, long timeStamp, String packageName, long user, int flags) {
        this.id = id;
        this.shortcutId = shortcutId;
        this.timeStamp = timeStamp;
        this.packageName = packageName;
        this.user = user;
        this.flags = flags;
    }
}
