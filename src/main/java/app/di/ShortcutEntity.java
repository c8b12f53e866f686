/*
 * Holds one Shortcut table row. The constructor fills every column but the icon bytes and colours,
 * toSummary copies a subset into a ShortcutSummary, and the Record getters expose the same fields
 * under generic names. Final fields stay fixed per row, while id, labels, flags, timestamp, appId,
 * usage and customIconId may be reassigned; a summary made earlier keeps the old values.
 */
package app.di;

/**
 * One row of the Shortcut table; the icons and icon colours are set after construction.
 */
public final class ShortcutEntity implements Record {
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
    /**
     * Final fixes only the reference; anyone holding the array can still change its bytes.
     */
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
    /**
     * Until the caller sets them, both icon arrays are null and both colour ints are 0, Java's
     * defaults.
     */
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

    /** The columns a shortcut item is made from. */
    public ShortcutSummary toSummary() {
        // Omits categories, originalLabel, originalIcon, timeStamp, fallbackAppId, appId, iconRes,
        // longLabel, rank and all icon data; the argument order must match ShortcutSummary's
        // constructor.
        return new ShortcutSummary(id, packageName, className, user, shortcutId, launchIntents, label, normalizedLabel, flags, type,
                usage, customIconId);
    }

    // Record (the Shortcut row as CacheKeyMapper.Factory.createShortcutItem reads it; column in
    // each comment). usage is the one value with a setter.
    @Override
    public int getId() { return this.id; } // id

    @Override
    public String getOwner() { return this.packageName; } // package_name

    @Override
    public String getSource() { return this.className; } // class_name

    /**
     * Returns the user serial under the name expiry; callers must read it as a serial, not a time.
     */
    @Override
    public long getExpiry() { return this.user; } // user (serial)

    @Override
    public String getMessage() { return this.shortcutId; } // shortcut_id

    @Override
    public String getText() { return this.launchIntents; } // launch_intents

    @Override
    public String getLabel() { return this.label; } // label

    @Override
    public String getTitle() { return this.normalizedLabel; } // normalized_label

    @Override
    public int getPriority() { return this.flags; } // flags

    @Override
    public int getVersion() { return this.type; } // type

    @Override
    public int getCount() { return this.usage; } // usage

    /**
     * Writes the field directly, so later getCount and toSummary calls see the new count but
     * summaries already made do not.
     */
    @Override
    public void setCount(int count) { this.usage = count; }

    @Override
    public Long getLimit() { return this.customIconId; } // custom_icon_id
}
