package app.di;

/**
 * The Koin SyncServicesInfo product (SyncServicesProvider): the seven services the first-commit
 * TileSheetAdapter (src/unbuilt) takes after its per-sheet arguments, in the same order; no caller
 * reads them yet.
 */
public final class SyncServices {
    public final WallpaperController wallpaperController;
    public final IconPackViewModel iconPackViewModel;
    public final Delayable delayable;
    public final TileHelper tileHelper;
    public final IconAssistantSettings iconAssistantSettings;
    public final IconShapeManager iconShapeManager;
    public final Cache cache;

    public SyncServices(WallpaperController wallpaperController, IconPackViewModel iconPackViewModel, Delayable delayable, TileHelper tileHelper, IconAssistantSettings iconAssistantSettings, IconShapeManager iconShapeManager, Cache cache) {
        this.wallpaperController = wallpaperController;
        this.iconPackViewModel = iconPackViewModel;
        this.delayable = delayable;
        this.tileHelper = tileHelper;
        this.iconAssistantSettings = iconAssistantSettings;
        this.iconShapeManager = iconShapeManager;
        this.cache = cache;
    }
}
