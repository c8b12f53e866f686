/*
 * Connects the launcher to the Sesame search library. It decides when to start or stop the library
 * from three things: whether the companion package is installed, whether the user is pro, and
 * whether the permission prompt has been seen. Promotion and permission cards are registered with
 * the prompt manager and filtered through shouldShow, and tapping a card opens the integration
 * dialog. Once isReady holds, meaning integration is active, the library has called onConnect and
 * the user is pro, search, recent shortcuts, recent app ids and launching go to SesameFrontend;
 * before that they return empty lists or null. Shortcut results are wrapped in SearchQuery items
 * held in a lazily built LRU cache keyed by shortcut id.
 */
package app.di;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.text.SpannableStringBuilder;
import android.util.LruCache;
import android.view.View;

import de.Maxr1998.modernpreferences.MapPreference;
import dralalio.launcher.R;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.util.SwitchCaseException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import ninja.sesame.lib.bridge.v1.SearchResults;
import ninja.sesame.lib.bridge.v1.SesameFrontend;
import ninja.sesame.lib.bridge.v1.SesameInitOnComplete;
import ninja.sesame.lib.bridge.v1.SesameShortcut;
import ninja.sesame.lib.bridge.v1.ShortcutAction;
import ninja.sesame.lib.bridge.v1.SuggestOnComplete;

public final class SesameIntegration
        implements SesameInitOnComplete, ContentIndex.SectionListener, IntegrationApi,
                SharedPreferences.OnSharedPreferenceChangeListener, FileIndex {

    public static final Companion Companion = new Companion(null);
    public final Dispatcher2 promptManager;
    public final AppConfig shortcutSource;
    public final DialogHelper dialogs;
    public final Database saveDatabase;
    public final CacheKeyMapper recentSource;
    public final Context context;
    public final ContentIndex proStatus;
    public final FeaturePreviewManager featurePreviewManager;
    public final SharedPreferences preferences;
    public final HistoryRepository shortcutConfig;
    /**
     * Written only by updateIntegrationState; true means SesameFrontend.init was called and
     * disconnect has not followed.
     */
    public boolean integrationActive;
    /**
     * Set by the library's onConnect and onDisconnect callbacks, so it can lag behind
     * integrationActive right after init.
     */
    public boolean connected;
    public final MutableSharedFlow<Boolean> permissionEvents;
    public final Flow<Boolean> integrationFlow;
    public final Lazy shortcutCache;
    /**
     * Source of SearchQuery item ids; incrementAndGet makes the first id 1, and each cache miss
     * takes a new one.
     */
    public final AtomicInteger idCounter;
    public final SevenDependencyService.PackageListener connectionState;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }

    public SesameIntegration(SevenDependencyService serviceRepo, Dispatcher2 promptManager, AppConfig shortcutSource, DialogHelper dialogs, Database saveDatabase, CacheKeyMapper recentSource, Context context, ContentIndex proStatus, FeaturePreviewManager featurePreviewManager, SharedPreferences preferences, HistoryRepository shortcutConfig) {
        this.promptManager = promptManager;
        this.shortcutSource = shortcutSource;
        this.dialogs = dialogs;
        this.saveDatabase = saveDatabase;
        this.recentSource = recentSource;
        this.context = context;
        this.proStatus = proStatus;
        this.featurePreviewManager = featurePreviewManager;
        this.preferences = preferences;
        this.shortcutConfig = shortcutConfig;
        // No replay and one buffered slot with DROP_OLDEST: a collector that subscribes late sees
        // no earlier value, an emit never suspends, and only the newest pending value is kept.
        this.permissionEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
        this.integrationFlow = FlowKt.asSharedFlow(this.permissionEvents);
        // Follows whether the Sesame app package is available
        this.connectionState = new SevenDependencyService.PackageListener("ninja.sesame.app.edge") {
            @Override
            public void enable() {
                // The flag is set first because updateIntegrationState and shouldShow both read
                // connectionState.enabled.
                this.enabled = true;
                SesameIntegration.this.updateIntegrationState();
                SesameIntegration.showProPromotion(SesameIntegration.this);
                SesameIntegration.this.showPermissionPrompt();
            }

            @Override
            public void disable() {
                this.enabled = false;
                // Reset the stored flags so the prompts show again after a reinstall
                if (SesameIntegration.this.hasSeenPermission()) {
                    PreferenceUtils.putBooleanPref(SesameIntegration.this.preferences, "dralalio.launcher.key.SESAME_PERMISSION_SEEN", false);
                }
                if (SesameIntegration.this.preferences.getBoolean("dralalio.launcher.key.SESAME_PROMOTION_DISMISSED", false)) {
                    PreferenceUtils.putBooleanPref(SesameIntegration.this.preferences, "dralalio.launcher.key.SESAME_PROMOTION_DISMISSED", false);
                }
                // With the package gone, the desired state is false, so this disconnects the
                // library if it was active; the prompts are re-registered and shouldShow then
                // hides them.
                SesameIntegration.this.updateIntegrationState();
                SesameIntegration.showProPromotion(SesameIntegration.this);
                SesameIntegration.this.showPermissionPrompt();
            }
        };
        this.shortcutCache = LazyKt.lazy(ShortcutCacheFactory.INSTANCE);
        this.idCounter = new AtomicInteger(0);
        // From here on, section changes, package changes and preference changes all call back into
        // this object, so its fields must already be assigned above.
        proStatus.addSectionListener(this);
        serviceRepo.addListener(this.connectionState);
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    public static final void showProPromotion(SesameIntegration that) {
        // The prompt manager is given this object, so SESAME_PRO_PROMOTION goes through shouldShow
        // before a card is built.
        that.promptManager.register(PromptType.SESAME_PRO_PROMOTION, that);
    }

    public final boolean hasSeenPermission() {
        return this.preferences.getBoolean("dralalio.launcher.key.SESAME_PERMISSION_SEEN", false);
    }

    @Override
    public boolean shouldShow(PromptType promptType) {
        // Both prompts need the package installed, and pro status picks one: the promotion is for
        // non-pro users who have not dismissed it, the permission prompt for pro users who have
        // not seen it. For example, installed, not pro and not dismissed gives promotion true and
        // permission false.
        switch (promptType) {
            case SESAME_PRO_PROMOTION:
                if (this.connectionState.enabled && !this.preferences.getBoolean("dralalio.launcher.key.SESAME_PROMOTION_DISMISSED", false) && !this.proStatus.isPro()) {
                    return true;
                }
                return false;
            case SESAME_PERMISSION_PROMPT:
                if (this.connectionState.enabled && !hasSeenPermission() && this.proStatus.isPro()) {
                    return true;
                }
                return false;
            default:
                // Any prompt type other than these two throws instead of silently showing nothing.
                throw new SwitchCaseException(promptType);
        }
    }

    @Override
    public ListItemModel buildPromoCard(PromptType promptType, ListItemModel.Params params) {
        int titleRes;
        switch (promptType) {
            case SESAME_PRO_PROMOTION:
                titleRes = R.string.sesame_pro_promotion_title;
                break;
            case SESAME_PERMISSION_PROMPT:
                titleRes = R.string.sesame_integration_enable;
                break;
            default:
                throw new SwitchCaseException(promptType);
        }
        // Only the title changes with the prompt type. A click opens the dialog with enabled true
        // and no preference reference, so pro users also see the permission paragraph.
        return PromptFactory.create(params.callbacks, params, titleRes, null, R.string.button_more, null, R.drawable.ic_sesame_24dp, null, 0, new Function2<ListItemModel, View, Unit>() {
            @Override
            public Unit invoke(ListItemModel card, View view) {
                SesameIntegration.this.showIntegrationDialog(true, null);
                return Unit.INSTANCE;
            }
        });
    }

    public final void showPermissionPrompt() {
        this.promptManager.register(PromptType.SESAME_PERMISSION_PROMPT, this);
    }

    public final void showIntegrationDialog(final boolean enabled, final WeakReference<MapPreference> settingRef) {
        // Integration and pro state are read once, before the dialog is built, so its text and
        // buttons match the state at the moment it opened.
        final boolean integration = isIntegrationOn();
        final Context appContext = this.context;
        final boolean isPro = this.proStatus.isPro();
        this.dialogs.show(false, null, new Function1<DialogSpec, Unit>() {
            @Override
            public Unit invoke(DialogSpec dialogBuilder) {
                dialogBuilder.setLargeImageRes(R.drawable.sesame_x_niagara);
                dialogBuilder.setCancelable(false);
                dialogBuilder.setTitleRes(R.string.pref_sesame_integration);
                // With the package installed, the message is the explanation plus a learn-more
                // link. The permission and search-gesture text is added only when the user is pro
                // and enabling was requested.
                if (SesameIntegration.this.connectionState.enabled) {
                    CharSequence text = appContext.getText(R.string.sesame_integration_explanation);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    Context linkContext = appContext;
                    boolean showPermission = isPro;
                    boolean requested = enabled;
                    spannableStringBuilder.append(text);
                    spannableStringBuilder.append('\n');
                    SpanHelper.appendLink(spannableStringBuilder, linkContext, R.string.button_learn_more, null, new LinkClickListener(linkContext, "https://help.homescreen.example/article/20-sesame-integration"));
                    if (showPermission && requested) {
                        spannableStringBuilder.append('\n');
                        spannableStringBuilder.append(linkContext.getText(R.string.sesame_integration_permission));
                        spannableStringBuilder.append(' ');
                        spannableStringBuilder.append(linkContext.getString(R.string.sesame_integration_search_gesture_enabled, linkContext.getString(R.string.pref_search_gesture)));
                    }
                    dialogBuilder.setMessage(spannableStringBuilder, true);
                    // Pro users get either a keep-enabled button with no action or an enable
                    // button run by IntegrationStateCoroutine with the preference reference.
                    // Non-pro users get the feature preview item instead.
                    if (isPro) {
                        if (integration) {
                            dialogBuilder.addButton(R.string.button_keep_enabled, 0, false, false, null);
                        } else {
                            dialogBuilder.addButton(R.string.button_enable, 0, false, false, new IntegrationStateCoroutine(SesameIntegration.this, settingRef, null));
                        }
                    } else {
                        dialogBuilder.bindItem(SesameIntegration.this.featurePreviewManager, false);
                    }
                } else {
                    // Without the package, only the plain explanation and a learn-more button are
                    // shown.
                    dialogBuilder.setMessageRes(R.string.sesame_integration_explanation, false);
                    dialogBuilder.addButton(R.string.button_learn_more, 0, false, false, new LearnMoreAction(appContext, null));
                }
                // The negative button follows the state captured at open time: disable when
                // integration was on, keep disabled otherwise, with KeepDisabledCoroutine also
                // given the pro flag.
                if (integration) {
                    dialogBuilder.setNegativeButton(R.string.button_disable, new DisableIntegrationCoroutine(SesameIntegration.this, settingRef, null));
                } else {
                    dialogBuilder.setNegativeButton(R.string.button_keep_disabled, new KeepDisabledCoroutine(isPro, SesameIntegration.this, null));
                }
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public boolean setIntegrationEnabled(boolean enabled, MapPreference setting) {
        // Returns true when the requested state already holds, so the caller can apply it right
        // away. For example, integration on and enabled true returns true without a dialog.
        // Otherwise it returns false and leaves the change to the dialog.
        if (isIntegrationOn() == enabled) {
            return true;
        }
        // The weak reference lets the dialog coroutines update the preference after the user
        // chooses.
        showIntegrationDialog(enabled, new WeakReference<>(setting));
        return false;
    }

    @Override
    public boolean isIntegrationOn() {
        // Unlike isReady this does not need the library connection, but it does ask the library
        // for its own integration state.
        return this.integrationActive && this.proStatus.isPro() && SesameFrontend.getIntegrationState(this.context);
    }

    @Override
    public Intent createAppConfigIntent(ShortcutTarget pickInfo) {
        // Returns null unless the integration is ready and the picked item belongs to the current
        // user.
        if (!isReady() || !this.shortcutSource.isCurrentUser(pickInfo.user)) {
            return null;
        }
        return SesameFrontend.createAppConfigIntent(pickInfo.packageName);
    }

    @Override
    public DeepShortcut createShortcutItem(Analytics analytics, SesameShortcut shortcut) {
        ShortcutInfo shortcutInfo;
        // ShortcutInfo exists only from API 25, so the version check short-circuits before
        // getShortcutInfo is called. A null from the library also gives a null result.
        if (!AndroidVersions.isAtLeastNougatMr1 || (shortcutInfo = SesameFrontend.getShortcutInfo(this.context, shortcut)) == null) {
            return null;
        }
        return new ShortcutInfoItem(this.shortcutSource, analytics, shortcutInfo);
    }

    @Override
    public List<SearchQuery> getShortcutsForComponent(ComponentName componentName) {
        if (!isReady()) {
            return CollectionsKt.emptyList();
        }
        // Asks for at most 8 recent shortcuts of the component. Shortcuts without an id are
        // dropped by getOrCreateShortcut.
        List<SesameShortcut> shortcuts = SesameFrontend.getRecentComponentShortcuts(componentName, true, 8);
        List<SearchQuery> results = new ArrayList<>();
        for (SesameShortcut shortcut : shortcuts) {
            SearchQuery result = getOrCreateShortcut(shortcut);
            if (result != null) {
                results.add(result);
            }
        }
        return results;
    }

    @Override
    public List<SesameShortcut> getRecentShortcuts() {
        // Up to 3 recent app shortcuts, or an empty list when not ready.
        return isReady() ? SesameFrontend.getRecentAppShortcuts(null, true, 3) : CollectionsKt.emptyList();
    }

    @Override
    public List<SearchQuery> getRecentQueries() {
        if (!isReady()) {
            return CollectionsKt.emptyList();
        }
        List<? extends LauncherItem> items = this.recentSource.getRecentItems();
        List<SesameShortcut> shortcuts = new ArrayList<>();
        // Only app shortcuts flagged for direct launch add anything, each up to 20 recent
        // shortcuts. Three such items can give up to 60 entries before id-less ones are filtered
        // out.
        for (LauncherItem item : items) {
            List componentShortcuts = CollectionsKt.emptyList();
            if (item instanceof AppShortcut && ((AppShortcut) item).useDirectLaunch) {
                componentShortcuts = SesameFrontend.getRecentComponentShortcuts(((AppShortcut) item).packageTarget.component, true, 20);
            }
            CollectionsKt.addAll(shortcuts, componentShortcuts);
        }
        List<SearchQuery> results = new ArrayList<>();
        for (SesameShortcut shortcut : shortcuts) {
            SearchQuery result = getOrCreateShortcut(shortcut);
            if (result != null) {
                results.add(result);
            }
        }
        return results;
    }

    @Override
    public List<Integer> getRecentAppIds() {
        if (!isReady()) {
            return CollectionsKt.emptyList();
        }
        // Up to 4 recent apps are mapped to saved item ids for the current user's serial. An entry
        // is dropped when it has no component string, the string does not parse, or no stored id
        // matches.
        List<SesameShortcut> list = SesameFrontend.getRecentApps(4);
        long serial = this.shortcutSource.getMySerialNumber();
        List<Integer> results = new ArrayList<>();
        for (SesameShortcut it : list) {
            ComponentName componentName = it.componentName != null ? ComponentName.unflattenFromString(it.componentName) : null;
            Integer appId = componentName != null ? this.saveDatabase.getSaveIndex().findIdByOrder(componentName.getPackageName(), componentName.getClassName(), serial) : null;
            if (appId != null) {
                results.add(appId);
            }
        }
        return results;
    }

    @Override
    public SearchResults search(String query) {
        if (!isReady()) {
            return null;
        }
        // Plain search passes no completion callback. The suggestion variant below passes the
        // callback and different numeric arguments.
        return SesameFrontend.search(query, 0, 0, true, null, 0);
    }

    @Override
    public SearchResults searchSuggestions(String query, SuggestOnComplete onComplete) {
        if (!isReady()) {
            return null;
        }
        return SesameFrontend.search(query, 0, 8, true, onComplete, 4);
    }

    @Override
    public void runShortcut(SesameShortcut shortcut) {
        if (!isReady()) {
            return;
        }
        // Only the first action is used, and first() throws when the actions list is empty.
        ShortcutAction firstAction = (ShortcutAction) CollectionsKt.first(shortcut.actions);
        // Fall back to launching the action's intent ourselves
        if (!SesameFrontend.runAction(this.context, firstAction)) {
            // The copy keeps the task flags off the action's own intent. launchIntent then checks
            // readiness again and adds package auth.
            Intent intent = new Intent(firstAction.intent);
            ErrorLogger.applyTaskFlags(intent, false, 1);
            launchIntent(intent);
        }
    }

    @Override
    public void launchIntent(Intent intent) {
        if (!isReady()) {
            return;
        }
        // Package auth is added to the intent before it is started.
        SesameFrontend.addPackageAuth(this.context, intent);
        this.context.startActivity(intent);
    }

    @Override
    public void onConnect() {
        AppLog.log("onConnect");
        // Until this runs, isReady stays false, so calls made right after init return empty or do
        // nothing.
        this.connected = true;
    }

    @Override
    public void onDisconnect() {
        AppLog.log("onDisconnect");
        this.connected = false;
    }

    @Override
    public Flow<Boolean> getIntegrationFlow() {
        return this.integrationFlow;
    }

    @Override
    public boolean isIntegrationReady() {
        return isReady() && SesameFrontend.getIntegrationState(this.context);
    }

    @Override
    public void onSectionChanged(ContentIndex section) {
        // A section change may change pro status, so both prompts are re-registered and the
        // library state is evaluated again.
        showPermissionPrompt();
        this.promptManager.register(PromptType.SESAME_PRO_PROMOTION, this);
        updateIntegrationState();
    }

    public final boolean isReady() {
        return this.integrationActive && this.connected && this.proStatus.isPro();
    }

    public final void updateIntegrationState() {
        // The desired state is true only when the package is installed, the user is pro and the
        // permission prompt was seen. For example, pro but not yet seen gives false, so the
        // library is not started.
        boolean desiredState = (!this.connectionState.enabled || !this.proStatus.isPro() || !hasSeenPermission()) ? false : true;
        // Init or disconnect runs only when the state actually flips, so repeated calls do not
        // start the library twice.
        if (desiredState != this.integrationActive) {
            this.integrationActive = desiredState;
            if (desiredState) {
                SesameFrontend.init(this.context, this);
            } else {
                SesameFrontend.disconnect(this.context);
            }
        }
    }

    @Override
    public SearchQuery getOrCreateShortcut(SesameShortcut sesameShortcut) {
        String id = sesameShortcut.id;
        // A shortcut without an id cannot be keyed in the cache, so it gives no item.
        if (id == null) {
            return null;
        }
        SearchQuery queryShortcutItem = getShortcutCache().get(id);
        if (queryShortcutItem != null) {
            return queryShortcutItem;
        }
        HistoryRepository config = this.shortcutConfig;
        // A new id is taken only on a cache miss. An item that was evicted and is built again gets
        // a different id.
        int itemId = this.idCounter.incrementAndGet();
        SearchQuery queryShortcutItem2 = new SearchQuery(sesameShortcut, itemId, this, config.iconLoader, config.settings);
        getShortcutCache().put(sesameShortcut.id, queryShortcutItem2);
        return queryShortcutItem2;
    }

    public final LruCache<String, SearchQuery> getShortcutCache() {
        // The lazy value is built by ShortcutCacheFactory on first access, and this cast assumes
        // it produces an LruCache of String to SearchQuery.
        return (LruCache) this.shortcutCache.getValue();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Cached shortcut items depend on the system state and the icon shape
        if (Objects.equals(key, "dralalio.launcher.key.SYSTEM_STATE") || Objects.equals(key, "dralalio.launcher.key.ADAPTIVE_ICON_SHAPE_PATH")) {
            // Every cached item is dropped, so the next lookup builds new items with new ids and
            // the current icon settings.
            getShortcutCache().evictAll();
        }
    }
}
