package app.di;

import dralalio.launcher.R;

import de.Maxr1998.modernpreferences.ActionPreference;
import de.Maxr1998.modernpreferences.PreferenceScreen;
import dralalio.launcher.notification.NotificationListener;
import dralalio.launcher.savesystem.Database;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

/**
 * The general ("features") settings screen, first child of the settings root (the Koin-bound
 * 14-dependency screen BookmarkDefinition builds). Its rows are not in the tree but the music apps
 * one (the music section's setting): it builds its titled sub-screen and keeps the collaborators its
 * rows work with; the switches are those of the settings home reads and nothing else writes.
 */
public final class FeaturesScreen extends BasePreferenceController {
    public final FeatureFlags2 featureFlags;
    public final ServiceBinding serviceBinding;
    public final ResourceProvider resourceProvider;
    public final NotificationDotsController notificationDots;
    public final DockLayout listScreen;
    public final ItemFactory itemFactory;
    public final LockScreenSetting lockScreen;
    public final ActivityHooks activityHooks;
    public final ResultHandler resultHandler;
    public final FeedRepository feeds;
    public final UsageAnalyticsManager usageAnalytics;
    public final NetworkStatus networkStatus;
    public final FolderCreator folderCreator;

    public FeaturesScreen(Payload payload, FeatureFlags2 featureFlags, ServiceBinding serviceBinding,
            ResourceProvider resourceProvider, NotificationDotsController notificationDots, DockLayout listScreen,
            ItemFactory itemFactory, LockScreenSetting lockScreen, ActivityHooks activityHooks,
            ResultHandler resultHandler, FeedRepository feeds, UsageAnalyticsManager usageAnalytics,
            NetworkStatus networkStatus, FolderCreator folderCreator) {
        super(payload, "KEY_SCREEN_FEATURES");
        this.featureFlags = featureFlags;
        this.serviceBinding = serviceBinding;
        this.resourceProvider = resourceProvider;
        this.notificationDots = notificationDots;
        this.listScreen = listScreen;
        this.itemFactory = itemFactory;
        this.lockScreen = lockScreen;
        this.activityHooks = activityHooks;
        this.resultHandler = resultHandler;
        this.feeds = feeds;
        this.usageAnalytics = usageAnalytics;
        this.networkStatus = networkStatus;
        this.folderCreator = folderCreator;
    }

    @Override
    public String getKey() {
        return "pref_screen_features";
    }

    @Override
    public PreferenceScreen createRequest(BaseLauncherActivity hostContext, PreferenceScreen.Builder builder) {
        PreferenceScreen.Builder screen = new PreferenceScreen.Builder(builder.context, key);
        screen.titleRes = R.string.pref_category_features;
        // Music apps: the music section's introduction on home's controller, whose "Select apps"
        // opens the pick list of music apps there (from the settings: MusicAppsPreference's
        // music-only mode, which brings the settings back on a back press).
        ActionPreference music = new ActionPreference("KEY_MUSIC_APPS");
        music.titleRes = R.string.category_music_v2;
        music.iconRes = R.drawable.ic_music_note_24dp;
        music.actionListener = (pref, viewHolder) -> {
            listScreen.getPresenter().getMusicMonitor().launchPermissionCheck(true);
            return false;
        };
        screen.addPreference(music);
        // Notification batching's sheet; without notification access (no listener bound) the
        // access dialog shows instead.
        ActionPreference batching = new ActionPreference("KEY_NOTIFICATION_BATCHING");
        batching.titleRes = R.string.pref_notification_batching;
        batching.actionListener = (pref, holder) -> {
            NotificationListener listener = NotificationListener.Companion.getInstance();
            if (listener == null) {
                notificationDots.showPermissionDialog();
            } else {
                dialogManager.showList(new NotificationBatchingSheet(subSettingsDialogCreator, listener));
            }
            return false;
        };
        screen.addPreference(batching);
        // The switches of settings that home reads, each with its reader's default. Home's search
        // button, the orientation and the dots follow their own preference listeners.
        String[] keys = {"dralalio.launcher.key.GOOGLE_BUTTON", "dralalio.launcher.key.ALWAYS_ALLOW_LANDSCAPE_MODE",
                "dralalio.launcher.key.NOTIFICATION_DOTS"};
        int[] titles = {R.string.pref_google_button, R.string.pref_always_allow_landscape_mode, R.string.pref_notification_dots};
        for (int i = 0; i < keys.length; i++) {
            MapSwitchPreference row = new MapSwitchPreference(keys[i]);
            row.titleRes = titles[i];
            screen.addPreference(row);
        }
        MapSwitchPreference mostUsed = new MapSwitchPreference("dralalio.launcher.key.SHOW_MOST_USED_APPS");
        mostUsed.titleRes = R.string.pref_show_most_used_apps;
        mostUsed.setDefaultValue(true);
        // The ranking reads the setting once, when it is built: it is stored first, then a new
        // ranking fills the Most used feed (nothing passes while it is off).
        mostUsed.setSwitchListener((pref, holder, checked) -> {
            sharedPreferences.edit().putBoolean(pref.key, checked).commit();
            Koin koin = GlobalContext.INSTANCE.get();
            new MostUsedAppsTask(koin.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), koin.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null),
                    koin.get(Reflection.getOrCreateKotlinClass(Database.class), null, null), sharedPreferences, feeds);
            return true;
        });
        screen.addPreference(mostUsed);
        PreferenceScreen built = screen.build();
        builder.addPreference(built);
        return built;
    }
}
