package app.di;

import java.util.List;

/**
 * Room DAO of the CustomIcon table, given out by Database.getSaveConfig.
 */
public interface IconPacks {
    /**
     * Returns the new row id; an icon already chosen for the same item and launcher icon pack is
     * replaced.
     */
    long insert(ShortcutIconRef icon);

    void remove(int itemType, int itemId, String launcherIconPack);

    ShortcutIconRef resolveIcon(long id);

    /**
     * The icons chosen from the first time to the second, both included, under one launcher icon
     * pack.
     */
    List<ShortcutIconRef> queryIcons(long from, long to, String launcherIconPack);

    void deleteIcon(int id);

    /** The items whose custom icon comes from one of the icon packs [iconPackages]. */
    List<RestoreRequest> getRequests(java.util.Collection<String> iconPackages);
}
