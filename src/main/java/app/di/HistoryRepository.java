package app.di;

/**
 * The Koin-bound pair a Sesame shortcut row is built with (HistoryDefinition): the item
 * dependencies and the icon loader SesameIntegration hands to each SearchQuery.
 */
public final class HistoryRepository {
    public final LauncherItem.Dependencies settings;
    public final IconLoader iconLoader;

    public HistoryRepository(LauncherItem.Dependencies settings, IconLoader iconLoader) {
        this.settings = settings;
        this.iconLoader = iconLoader;
    }
}
