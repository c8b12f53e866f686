package app.di;

import dralalio.launcher.savesystem.Database;

/**
 * Koin single (DatabaseBackedFactory2): holds the sixteen collaborators it is
 * built from, in the factory's order. No caller reads it.
 */
public final class DatabaseBackedService {
    public final Screen.Payload payload;
    public final CoinFlipSettings coinFlipSettings;
    public final AppSettings appSettings;
    public final LabelFormatter labelFormatter;
    public final SevenDependencyService packageService;
    public final FileIndex fileIndex;
    public final CacheKeyMapper cacheKeyMapper;
    public final AnalyticsLogger analyticsLogger;
    public final ActivityHooks activityHooks;
    public final Database database;
    public final PreferencesFourService preferencesFourService;
    public final Delayable delayable;
    public final Clock2 clock;
    public final IconShapeManager iconShapeManager;
    public final AppUpdater appUpdater;
    public final PermissionManager2 permissionManager;

    public DatabaseBackedService(Screen.Payload payload, CoinFlipSettings coinFlipSettings, AppSettings appSettings, LabelFormatter labelFormatter, SevenDependencyService packageService, FileIndex fileIndex, CacheKeyMapper cacheKeyMapper, AnalyticsLogger analyticsLogger, ActivityHooks activityHooks, Database database, PreferencesFourService preferencesFourService, Delayable delayable, Clock2 clock, IconShapeManager iconShapeManager, AppUpdater appUpdater, PermissionManager2 permissionManager) {
        this.payload = payload;
        this.coinFlipSettings = coinFlipSettings;
        this.appSettings = appSettings;
        this.labelFormatter = labelFormatter;
        this.packageService = packageService;
        this.fileIndex = fileIndex;
        this.cacheKeyMapper = cacheKeyMapper;
        this.analyticsLogger = analyticsLogger;
        this.activityHooks = activityHooks;
        this.database = database;
        this.preferencesFourService = preferencesFourService;
        this.delayable = delayable;
        this.clock = clock;
        this.iconShapeManager = iconShapeManager;
        this.appUpdater = appUpdater;
        this.permissionManager = permissionManager;
    }
}
