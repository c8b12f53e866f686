package app.di;

/**
 * The Koin TwoInfo product (TwoDependencyFactory): what a stored shortcut's item is made with, the
 * item dependencies and the context service (b/ShortcutManager's ShortcutItemFactory; AppRepository
 * makes its shortcut items with it).
 */
public final class ItemLaunchHolder {
    public final LauncherItem.Dependencies dependencies;
    public final ContextService contextService;

    public ItemLaunchHolder(LauncherItem.Dependencies dependencies, ContextService contextService) {
        this.dependencies = dependencies;
        this.contextService = contextService;
    }

    /** The shortcut item of a stored Shortcut row. */
    public ShortcutItem create(ShortcutEntity row) {
        return create(row.toSummary());
    }

    /** The shortcut item of a listed Shortcut row (flag 0x2; AppRepository's load). */
    public ShortcutItem create(ShortcutSummary row) {
        return new ShortcutItem(row, dependencies, contextService);
    }
}
