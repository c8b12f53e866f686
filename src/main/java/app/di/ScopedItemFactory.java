/*
 * Keeps four dependencies fixed at construction and builds a PinShortcutPreference per call from a
 * caller's FeedList and Screen plus those stored dependencies.
 */
package app.di;

public final class ScopedItemFactory {
    public final Screen.Payload provider;
    public final IconShapeManager source;
    public final ItemFactory factory;
    public final SevenDependencyService scope;

    public ScopedItemFactory(Screen.Payload provider, IconShapeManager source, ItemFactory factory,
                             SevenDependencyService scope) {
        this.provider = provider;
        this.source = source;
        this.factory = factory;
        this.scope = scope;
    }

    /**
     * Each call returns a new instance, and every instance it creates shares the same four
     * dependency objects.
     */
    public final PinShortcutPreference create(FeedList feedList, Screen entity) {
        // The false flag is passed unchanged with every item.
        return new PinShortcutPreference(feedList, entity, false, provider, source, factory, scope);
    }

}
