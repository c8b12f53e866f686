package app.di;

/**
 * Koin product of PairFactory: holds the item repository (the factory's ItemStore, whose
 * getShortcuts() is CacheKeyMapper's) and the icon pack provider; nothing reads it yet.
 */
public final class ItemIconLoader {
    public final CacheKeyMapper itemStore;
    public final IconPackProvider iconPackProvider;

    public ItemIconLoader(CacheKeyMapper itemStore, IconPackProvider iconPackProvider) {
        this.itemStore = itemStore;
        this.iconPackProvider = iconPackProvider;
    }
}
