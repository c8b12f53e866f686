package app.di;

/**
 * Holds shared dependencies so each item created gets the same four collaborators.
 */
public final class ScopedItemFactory {
    public final ItemEntity.EntityDao provider;
    public final IconShapeManager source;
    public final ItemFactory factory;
    public final ManagedProfileWatcher scope;

    public ScopedItemFactory(ItemEntity.EntityDao provider, IconShapeManager source, ItemFactory factory,
                             ManagedProfileWatcher scope) {
        this.provider = provider;
        this.source = source;
        this.factory = factory;
        this.scope = scope;
    }

    public final PinShortcutPreference create(FeedList feedList, ItemEntity entity) {
        // The false flag and the trailing 4 are passed unchanged with every item.
        return new PinShortcutPreference(feedList, entity, false, provider, source, factory, scope, 4);
    }

}
