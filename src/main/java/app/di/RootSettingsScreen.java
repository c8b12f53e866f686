/*
 * Builds the root settings screen. The constructor creates four child controllers from grouped
 * dependency objects and keeps them, in that order, as the children list. createRequest fills a
 * new screen builder: the general and display children add their entries first, followed by an
 * optional yearly usage-stats action, the pro preview action and the help action, and then the
 * community and advanced children. The built screen is attached to the parent and returned.
 */
package app.di;

import kotlin.collections.CollectionsKt;

import dralalio.launcher.R;

import de.Maxr1998.modernpreferences.ActionPreference;
import de.Maxr1998.modernpreferences.PreferenceScreen;
import de.Maxr1998.modernpreferences.PreferencesAdapter;

import java.util.List;

public final class RootSettingsScreen extends BasePreferenceController {

    public final AppComponent callback;

    public final SignInValidator stats;

    public final FeaturesScreen generalScreen;

    public final LookPreferences displayScreen;

    public final CommunitySettingsScreen advancedScreen;

    public final AdvancedSettingsScreen aboutScreen;

    public final List<BasePreferenceController> screens;

    public final UsageStatsProvider usageStats;

    public RootSettingsScreen(Payload factory, 
                              AppComponent callback, 
                              ScreenDependencies screens, 
                              DisplayDependencies displayDeps,
                              CommunityDependencies communityDeps,
                              GestureScreen gestureScreen, 
                              SignInValidator stats, 
                              UsageStatsProvider usageStats) {
        super(factory, "KEY_SCREEN_ROOT");
        this.callback = callback;
        this.stats = stats;
        this.usageStats = usageStats;
        this.generalScreen = new FeaturesScreen(screens.lockScreenAdmin, screens.featureRepository, screens.mostUsedController, screens.launcherPrefs, screens.resultHandler, screens.notificationState, screens.scopeProvider, screens.resourceProvider, screens.hiddenAppsController, screens.dataStore, screens.limits, screens.durationFormatter, screens.usageDao, screens.settingsStore);
        this.displayScreen = new LookPreferences(displayDeps.context, displayDeps.iconRepository, displayDeps.fontManager, displayDeps.themeOptions, displayDeps.preferences, displayDeps.dispatcher, displayDeps.wallpaperController, displayDeps.homeLayout, displayDeps.themeSource, displayDeps.settingsWriter, displayDeps.limits, displayDeps.durationFormatter);
        this.advancedScreen = new CommunitySettingsScreen(communityDeps.context, communityDeps.navigator, communityDeps.ratingHelper, communityDeps.creditsInfo);
        this.aboutScreen = new AdvancedSettingsScreen(gestureScreen.innerScreen);
        // getChildren returns this list, in the same order the children are asked to add their
        // entries in createRequest.
        this.screens = CollectionsKt.listOf(generalScreen, displayScreen, advancedScreen, aboutScreen);
    }

    @Override
    public List<BasePreferenceController> getChildren() {
        return screens;
    }

    @Override
    public PreferenceScreen createRequest(BaseLauncherActivity context2, PreferenceScreen.Builder parent) {
        String title;
        String key = this.key;
        // A fresh builder is nested under the parent, sharing its context and using this
        // controller's key.
        PreferenceScreen.Builder builder = new PreferenceScreen.Builder(parent.context, key);
        String string = context.getString(R.string.pref_title);
        // Free users see the free version name next to the title.
        if (!purchaseModel.isEnabled()) {
            title = IconAssistantDialogsKt.getConcatenatedString(context, R.string.concatenation_newline, string, R.string.free_version_name);
        } else {
            title = string;
        }

        builder.title = title;
        builder.searchable = false;
        // Each child appends its preferences to this builder, so the call order here is the order
        // in which entries appear.
        generalScreen.createRequest(context2, builder);
        displayScreen.createRequest(context2, builder);

        // The usage-stats entry exists only when the provider reports it available, and its title
        // embeds the value from getYearlyCount.
        if (usageStats.isAvailable()) {
            int year = usageStats.getYearlyCount();
            var key2 = new ActionPreference("KEY_USAGE_STATS");
            key2.title = context.getString(R.string.pref_yearly_usage_stats, year);
            key2.iconRes = R.drawable.ic_rewind_24;
            key2.actionListener = new ActionPreference.ActionListener() {
                @Override
                public boolean onClick(ActionPreference pref, PreferencesAdapter.ViewHolder viewHolder) {
                    // Tapping passes the same provider to callback.loadUsageStats.
                    callback.loadUsageStats(usageStats);
                    return false;
                }
            };
            builder.addPreference(key2);
        }

        var key3 = new ActionPreference("KEY_NIAGARA_PRO");
        // The title, summary and click handling of this entry all come from one preview object,
        // requested for the settings surface.
        var previewState = purchaseUiManager.getFeaturePreview(true, NotificationSurface.SETTINGS);
        key3.title = previewState.title;
        key3.summary = previewState.summary;
        key3.iconRes = R.drawable.ic_niagara_outlined_with_spark;
        // ProPreviewClickListener forwards taps to the preview's own click listener.
        key3.actionListener = new ProPreviewClickListener(previewState);

        builder.addPreference(key3);

        ActionPreference key4 = new ActionPreference("KEY_HELP");
        key4.titleRes = R.string.pref_category_help;
        key4.iconRes = R.drawable.ic_help_24dp;
        ActionPreference.ActionListener listener = new ActionPreference.ActionListener() {
            @Override
            public boolean onClick(ActionPreference pref, PreferencesAdapter.ViewHolder viewHolder) {
                // The help tap is logged as an event before the custom tab opens.
                eventLogger.logEvent("pref_help", null);
                Browser.launchCustomTab(context, "https://help.launcher.example");
                return false;
            }
        };
        key4.actionListener = listener;
        builder.addPreference(key4);

        // These two children add their entries after the help action, at the end of the screen.
        this.advancedScreen.createRequest(context2, builder);
        this.aboutScreen.createRequest(context2, builder);

        PreferenceScreen screen = builder.build();
        // The built screen is added to the parent as well as returned.
        parent.addPreference(screen);

        return screen;
    }

    @Override
    public SettingsScreen createTask(LauncherContext context, SettingsScreen.ChildNode parentNode) {
        return new SettingsScreen(context, parentNode, 0, true, 4);
    }

    @Override
    public String getKey() {

        return null;
    }
}
