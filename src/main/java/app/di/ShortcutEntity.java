package app.di;

/**
 * One row of the Shortcut table; the icons and icon colours are set after construction.
 */
public final class ShortcutEntity {
    public int id;
    public final String packageName;
    public String className;
    public final long user;
    public final String shortcutId;
    public final String launchIntents;
    public final String categories;
    public String label;
    public String originalLabel;
    public String normalizedLabel;
    public int flags;
    public final byte[] originalIcon;
    public long timeStamp;
    public final int type;
    public final int fallbackAppId;
    public int appId;
    public int usage;
    public final String iconRes;
    public String longLabel;
    public final int rank;
    public Long customIconId;
    public byte[] icon;
    public byte[] iconNotBadged;
    public int originalIconColor;
    public int iconColor;

    public ShortcutEntity(int id, String packageName, String className, long user, String shortcutId, String launchIntents, String categories, String label, String originalLabel, String normalizedLabel, int flags, byte[] originalIcon, long timeStamp, int type, int fallbackAppId, int appId, int usage, String iconRes, String longLabel, int rank, Long customIconId) {
        this.id = id;
        this.packageName = packageName;
        this.className = className;
        this.user = user;
        this.shortcutId = shortcutId;
        this.launchIntents = launchIntents;
        this.categories = categories;
        this.label = label;
        this.originalLabel = originalLabel;
        this.normalizedLabel = normalizedLabel;
        this.flags = flags;
        this.originalIcon = originalIcon;
        this.timeStamp = timeStamp;
        this.type = type;
        this.fallbackAppId = fallbackAppId;
        this.appId = appId;
        this.usage = usage;
        this.iconRes = iconRes;
        this.longLabel = longLabel;
        this.rank = rank;
        this.customIconId = customIconId;
    }
}
