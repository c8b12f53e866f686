/*
 * Holds the collaborators it is built from and nothing else. Each constructor argument is assigned
 * to the same-named final field with no checks and no behaviour of its own.
 */
package app.di;

import android.content.Context;
import dralalio.launcher.savesystem.Database;

/**
 * Koin single (DatabaseBackedFactory), bound as ServiceTypeA: holds the eleven collaborators it is built from, in the
 * factory's order. No caller reads it.
 */
public final class ServiceTypeA {
    public final RemoteConfig remoteConfig;
    public final UserResolver userResolver;
    public final Database database;
    /**
     * The field is named eventTracker although its type is AnalyticsLogger.
     */
    public final AnalyticsLogger eventTracker;
    public final Context context;
    public final UsageAnalyticsManager usageAnalyticsManager;
    public final ActivityHooks activityHooks;
    public final CoinFlipSettings coinFlipSettings;
    public final CalendarObserver calendarObserver;
    public final FeedRepository feedRepository;
    public final CacheKeyMapper cacheKeyMapper;

    /**
     * Parameter order must match the factory's call exactly. No argument is checked, so a null is
     * stored as given and only fails where that field is later used.
     */
    public ServiceTypeA(RemoteConfig remoteConfig, UserResolver userResolver, Database database, AnalyticsLogger eventTracker, Context context, UsageAnalyticsManager usageAnalyticsManager, ActivityHooks activityHooks, CoinFlipSettings coinFlipSettings, CalendarObserver calendarObserver, FeedRepository feedRepository, CacheKeyMapper cacheKeyMapper) {
        this.remoteConfig = remoteConfig;
        this.userResolver = userResolver;
        this.database = database;
        this.eventTracker = eventTracker;
        // Only the reference is kept, so whether this is an application or an activity context
        // decides what this holder keeps alive.
        this.context = context;
        this.usageAnalyticsManager = usageAnalyticsManager;
        this.activityHooks = activityHooks;
        this.coinFlipSettings = coinFlipSettings;
        this.calendarObserver = calendarObserver;
        this.feedRepository = feedRepository;
        this.cacheKeyMapper = cacheKeyMapper;
    }
}
