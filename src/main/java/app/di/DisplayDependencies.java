/*
 * Holds the twelve dependencies the display settings screen is built from, each in a public final
 * field that the constructor sets once, so a reader gets back exactly the object passed in.
 */
package app.di;

/**
 * What the display ("look") settings screen is built from, in the constructor order of the
 * first-commit LookPreferences (RootSettingsScreen's DisplayScreen; its ListScreen is DockLayout).
 * RootSettingsScreen reads the fields under these names.
 */
public final class DisplayDependencies {
    /**
     * The field names do not follow their types (context, for example, holds a
     * BasePreferenceController.Payload), so go by the declared type when wiring or reading a
     * field.
     */
    public final BasePreferenceController.Payload context;
    public final CoinFlipSettings iconRepository;
    public final ActivityHooks fontManager;
    public final DockLayout themeOptions;
    public final IconPackViewModel preferences;
    public final WallpaperController dispatcher;
    public final ResultHandler wallpaperController;
    public final NetworkStatus homeLayout;
    public final PreferenceStore themeSource;
    public final ContextBoundService settingsWriter;
    public final IconAssistantController limits;
    public final ShapeProvider durationFormatter;

    /**
     * Stores each argument unchanged in the field at the same position; nothing is checked or
     * copied, so a null argument simply becomes a null field.
     */
    public DisplayDependencies(BasePreferenceController.Payload context, CoinFlipSettings iconRepository,
            ActivityHooks fontManager, DockLayout themeOptions, IconPackViewModel preferences,
            WallpaperController dispatcher, ResultHandler wallpaperController, NetworkStatus homeLayout,
            PreferenceStore themeSource, ContextBoundService settingsWriter, IconAssistantController limits,
            ShapeProvider durationFormatter) {
        this.context = context;
        this.iconRepository = iconRepository;
        this.fontManager = fontManager;
        this.themeOptions = themeOptions;
        this.preferences = preferences;
        this.dispatcher = dispatcher;
        this.wallpaperController = wallpaperController;
        this.homeLayout = homeLayout;
        this.themeSource = themeSource;
        this.settingsWriter = settingsWriter;
        this.limits = limits;
        this.durationFormatter = durationFormatter;
    }
}
