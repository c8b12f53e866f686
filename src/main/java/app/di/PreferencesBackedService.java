/*
 * Stores fifteen constructor arguments in public final fields, one per argument under the same
 * name. Callers read the fields directly rather than through getters, and none can be reassigned
 * after construction.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import kotlinx.coroutines.CoroutineScope;

/**
 * Koin product of PreferencesBackedFactory2: holds the fifteen collaborators it is built with,
 * in the factory's order; nothing reads it yet.
 */
public final class PreferencesBackedService {
    public final CoroutineScope scope;
    public final ProfileRepository profileRepository;
    public final WallpaperController wallpaperController;
    /**
     * The field named fontSettings holds a CoinFlipSettings, so callers reach it by this name, not
     * by its type.
     */
    public final CoinFlipSettings fontSettings;
    public final FileIndex fileIndex;
    public final NetworkStatus networkStatus;
    public final Context context;
    public final SharedPreferences preferences;
    public final HomeViewModel homeViewModel;
    public final FeedRepository feeds;
    public final ContentIndex contentIndex;
    public final FeaturePreviewManager featurePreviewManager;
    public final Migrations migrations;
    public final RemoteConfig remoteConfig;
    public final FolderCreator folderCreator;

    /**
     * Every parameter has a distinct type, so a call with two arguments in swapped positions fails
     * to compile instead of filling the wrong fields. Nulls are stored unchecked.
     */
    public PreferencesBackedService(CoroutineScope scope,
            ProfileRepository profileRepository,
            WallpaperController wallpaperController,
            CoinFlipSettings fontSettings,
            FileIndex fileIndex,
            NetworkStatus networkStatus,
            Context context,
            SharedPreferences preferences,
            HomeViewModel homeViewModel,
            FeedRepository feeds,
            ContentIndex contentIndex,
            FeaturePreviewManager featurePreviewManager,
            Migrations migrations,
            RemoteConfig remoteConfig,
            FolderCreator folderCreator) {
        // The assignments finish before the constructor returns. Because the fields are final, any
        // thread that receives the object after construction sees all of them set.
        this.scope = scope;
        this.profileRepository = profileRepository;
        this.wallpaperController = wallpaperController;
        this.fontSettings = fontSettings;
        this.fileIndex = fileIndex;
        this.networkStatus = networkStatus;
        this.context = context;
        this.preferences = preferences;
        this.homeViewModel = homeViewModel;
        this.feeds = feeds;
        this.contentIndex = contentIndex;
        this.featurePreviewManager = featurePreviewManager;
        this.migrations = migrations;
        this.remoteConfig = remoteConfig;
        this.folderCreator = folderCreator;
    }
}
