package app.di;

/**
 * One row of the CustomIcon table: the icon chosen for a launcher item (key: item_id and
 * item_type, 0 an app and 2 a shortcut) while a launcher icon pack is in use.
 */
public final class ShortcutIconRef {
    public final int id;
    public final BoundsInfo key;
    /** icon_package_name */
    public final String badgeComponent;
    /** icon_resource_name */
    public final String key2;
    /** icon_class_name */
    public final String index;
    /** source_ippn: the icon pack the icon comes from */
    public final String key4;
    /** launcher_ippn: the icon pack the launcher used when the icon was chosen */
    public final String lastUpdated;
    public final int tagList;
    public final long modifiedTime;

    public ShortcutIconRef(int id, BoundsInfo key, String badgeComponent, String key2, String index, String key4, String lastUpdated, int tagList, long modifiedTime) {
        this.id = id;
        this.key = key;
        this.badgeComponent = badgeComponent;
        this.key2 = key2;
        this.index = index;
        this.key4 = key4;
        this.lastUpdated = lastUpdated;
        this.tagList = tagList;
        this.modifiedTime = modifiedTime;
    }
}
