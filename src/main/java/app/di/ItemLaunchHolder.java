package app.di;

/**
 * The Koin TwoInfo product (TwoDependencyFactory): the item dependencies and the context service;
 * no caller reads them yet.
 */
public final class ItemLaunchHolder {
    public final LauncherItem.Dependencies dependencies;
    public final ContextService contextService;

    public ItemLaunchHolder(LauncherItem.Dependencies dependencies, ContextService contextService) {
        this.dependencies = dependencies;
        this.contextService = contextService;
    }
}
