package app.di;

/**
 * What {@link ScopedItemFactory#create} makes for one feed of a screen: the feed, its screen, a flag
 * (always false there) and the factory's four shared collaborators. Nothing reads it yet.
 */
public final class PinShortcutPreference {
    public final FeedList feedList;
    public final Screen screen;
    public final boolean flag;
    public final Screen.Payload payload;
    public final IconShapeManager iconShapes;
    public final ItemFactory itemFactory;
    public final SevenDependencyService service;

    public PinShortcutPreference(FeedList feedList, Screen screen, boolean flag, Screen.Payload payload,
                                 IconShapeManager iconShapes, ItemFactory itemFactory, SevenDependencyService service) {
        this.feedList = feedList;
        this.screen = screen;
        this.flag = flag;
        this.payload = payload;
        this.iconShapes = iconShapes;
        this.itemFactory = itemFactory;
        this.service = service;
    }
}
