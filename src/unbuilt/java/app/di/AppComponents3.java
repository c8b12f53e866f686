/*
 * Bundles fifteen dependencies into one immutable object, each kept in a public final field and
 * assigned in constructor order. Several field names do not match their declared types: logger
 * holds a WallpaperController, clock holds a HomeViewModel, analytics holds a Clock and
 * mainHandler holds a FolderCreator. Go by the type when reading or changing a use.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

@SuppressWarnings("all")
public final class AppComponents3 {
    public final CoroutineScope coroutineScope;
    public final Dispatcher dispatcher;
    public final WallpaperController logger;
    public final CoinFlipSettings repository;
    public final FileIndex executor;
    public final NetworkStatus listener;
    public final Context context;
    public final SharedPreferences prefs;
    public final HomeViewModel clock;
    public final Clock analytics;
    public final ContentIndex cache;
    public final FeaturePreviewManager notifier;
    public final Migrations handler;
    public final RemoteConfig remoteConfig;
    public final FolderCreator mainHandler;

    /**
     * Arguments are stored as passed, with no null checks, so a null argument stays null in its
     * field. Many parameters share broad roles, so swapping two of the same type compiles without
     * error.
     */
    public AppComponents3(CoroutineScope coroutineScope, Dispatcher dispatcher, WallpaperController logger, CoinFlipSettings repository, FileIndex executor, NetworkStatus listener, Context context, SharedPreferences prefs, HomeViewModel clock, Clock analytics, ContentIndex cache, FeaturePreviewManager notifier, Migrations handler, RemoteConfig remoteConfig, FolderCreator mainHandler) {
        this.coroutineScope = coroutineScope;
        this.dispatcher = dispatcher;
        this.logger = logger;
        this.repository = repository;
        this.executor = executor;
        this.listener = listener;
        this.context = context;
        this.prefs = prefs;
        this.clock = clock;
        this.analytics = analytics;
        this.cache = cache;
        this.notifier = notifier;
        this.handler = handler;
        this.remoteConfig = remoteConfig;
        this.mainHandler = mainHandler;
    }
}
