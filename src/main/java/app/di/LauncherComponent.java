package app.di;

import kotlin.jvm.internal.Reflection;
import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.model.HomeActivityLifecycleCallbacks;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.widget.WidgetManager;

import java.util.Iterator;

/**
 * Composition root for the launcher. Constructing it registers the instance as a root-scope
 * singleton, then resolves and wires the shared services, so it must be built only after the
 * container is started; requireKoin is called before anything else.
 */
public final class LauncherComponent implements KoinAware, ScopeOwner {
    public final ScopeOwner scope = ScopeFactory.newScope();
    public final SharedPreferences preferences;
    public final RemoteConfig settings;
    public final ThemeManager themeManager;
    public final ManagedProfileWatcher profileWatcher;
    public final PermissionManager permissionManager;
    public final Tracker analytics;
    public final UrlResolver urlResolver;
    public final FeaturePreviewManager featurePreviewManager;
    public final Clock clock;
    public final FileIndex fileIndex;
    public final ShortcutPinner shortcutPinner;
    public final ItemFactory itemFactory;
    public final WidgetManager widgetManager;
    public AtAGlanceController glanceController;
    public ListScreen listScreen;
    public SingleDependencyService singleService;
    public final QuickReviewModel quickReviewModel;
    public final StorageListViewModel storageListViewModel;
    public ResultHandler resultHandler;

    public LauncherComponent() {
        // Register this instance as a singleton in the root scope, under its own type and all secondary types
        KoinContainer koin = KoinAware.Companion.requireKoin();
        DefinitionKind kind = DefinitionKind.SINGLETON;
        InstanceStore registry = koin.instanceRegistry;
        ScopeQualifier rootQualifier = ((KoinContainer) registry.owner).scopeRegistry.rootScope.scopeQualifier;
        // The definition returns this same object on every lookup, so anyone resolving
        // LauncherComponent gets the instance under construction, even while the fields below are
        // still null.
        DefinitionFunction definition = (scope, parameters) -> this;
        TypeToken type;
        DefinitionSpec spec = new DefinitionSpec<>(rootQualifier,
                type = Reflection.getOrCreateKotlinClass(LauncherComponent.class), null, definition, 3,
                kind);
        SingletonFactory factory = new SingletonFactory<>(spec);
        // The primary type is saved first, then each secondary type under the same factory, so
        // every alias resolves to the one shared instance.
        InstanceStore.saveMappingDefault(registry, true, DefinitionKeys.indexKey(type, null, rootQualifier), factory,
                false, 8);
        // Secondary types use the spec's qualifier and scope qualifier, which here are the null
        // qualifier and the root qualifier used for the primary key.
        Iterator iterator = spec.secondaryTypes.iterator();
        while (iterator.hasNext()) {
            InstanceStore.saveMappingDefault(registry, true,
                    DefinitionKeys.indexKey((TypeToken) iterator.next(), spec.qualifier,
                    spec.scopeQualifier), factory, false, 8);
        }
        // Computed once and reused by every lookup below. When false, all resolution goes to the
        // root scope rather than to a per-component scope.
        boolean z = (Object) this instanceof ScopedKoinAware;
        // Resolution order matters. A later definition may itself look up LauncherComponent and
        // read one of these fields, and a field that has not been assigned yet is still null at
        // that point.
        preferences = (SharedPreferences) (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        this.settings = (RemoteConfig) (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null);
        this.themeManager = (ThemeManager) (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(ThemeManager.class), null, null);
        profileWatcher = (ManagedProfileWatcher) (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(ManagedProfileWatcher.class), null, null);
        permissionManager = (PermissionManager) (z
                ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(PermissionManager.class), null, null);
        analytics = (Tracker) (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(Tracker.class), null, null);
        urlResolver = (UrlResolver) (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(UrlResolver.class), null, null);
        featurePreviewManager = (FeaturePreviewManager) (z
                ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null);
        clock = (Clock) (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
        fileIndex = (FileIndex) (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(FileIndex.class), null, null);
        this.shortcutPinner = (ShortcutPinner) (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(ShortcutPinner.class), null, null);
        itemFactory = (ItemFactory) (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(ItemFactory.class), null, null);
        widgetManager = (WidgetManager) (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(WidgetManager.class), null, null);
        // The following three fields are not final, unlike the ones above, so other code can
        // replace them after construction.
        glanceController = (AtAGlanceController) (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(AtAGlanceController.class), null, null);
        listScreen = (ListScreen) (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(ListScreen.class), null, null);
        singleService = (SingleDependencyService) (z
                ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(SingleDependencyService.class), null, null);
        quickReviewModel = (QuickReviewModel) (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(QuickReviewModel.class), null, null);
        storageListViewModel = (StorageListViewModel) (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(StorageListViewModel.class), null, null);
        // Resolved eagerly so that these singletons are created on startup
        (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(SyncService.class), null, null);
        (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(ContextConfig.class), null, null);
        (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(PopupWidgetPresenter.class), null,
                null);
        (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(ScreenListener.class), null, null);
        (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(SubFolderNotifier.class), null, null);
        (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(PinManagementHandler.class), null, null);
        (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(ListScreenNotifier.class), null, null);
        (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(CloudAuthTokenManager.class), null, null);
        (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(SyncManager.class), null, null);
        // Wiring of the list screen starts here, and the order matters. The loader and a cleared
        // collector come first, then the dock presenter, then the layout state built from that
        // presenter. Reordering would hand LayoutState a stale or null presenter.
        ListScreen listScreen = this.listScreen;
        ListOptions options = listScreen.options;
        listScreen.loader = new ItemLoader(options.source);
        listScreen.getCollector().clear();
        ScreenStore navigationscreen = listScreen.itemsFlow;
        LauncherComponent component = listScreen.component;
        ItemListAdapter itemlistadapter = listScreen.adapter;
        ActivityHooks activityhooks = listScreen.activityHooks;
        // The presenter copies many values from itemsFlow at this moment. If itemsFlow is changed
        // later, the change reaches this presenter only if the copied values are shared objects
        // rather than plain values.
        listScreen.dockPresenter = new DockLayoutHelper(component, itemlistadapter,
                activityhooks, navigationscreen.sortOrder, navigationscreen.screenGroups, navigationscreen.isLoading,
                navigationscreen.shouldScroll, navigationscreen.lastPage, navigationscreen.isRefresh, navigationscreen.loadingOrder,
                navigationscreen.isReversed, navigationscreen.labelMode, navigationscreen.itemId,
                navigationscreen.errors, navigationscreen.iconScale, navigationscreen.rowCount, navigationscreen.columnCount, navigationscreen.gridLayoutManager,
                navigationscreen.paddingMode, navigationscreen.animationsEnabled);
        ViewState viewstate = listScreen.viewState;
        // This reads back the presenter assigned just above, so LayoutState depends on the line
        // before it.
        DockLayoutHelper dockPresenter = listScreen.getPresenter();
        listScreen.screenGroups = new LayoutState(dockPresenter, viewstate.sortOrder,
                viewstate.screenGroups, viewstate.isLoading,
                viewstate.shouldScroll);
        HomeActivityLifecycleCallbacks callbacks = listScreen.lifecycleProvider.getCallbacks();
        // The contains check keeps the listener list free of duplicates, so building this
        // component more than once leaves a single entry and callbacks do not fire twice per
        // event.
        if (!callbacks.listeners.contains(listScreen)) {
            callbacks.listeners.add(listScreen);
        }
        // Resolved only after the presenter exists, because the callback is attached to that
        // presenter. Resolving it earlier would make getPresenter return the previous value or
        // null.
        DockCallback callback = (DockCallback) (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(DockCallback.class), null, null);
        // This uses the callback's own listScreen reference, which may be a different object from
        // this.listScreen if the two scopes hand out different instances.
        DockLayoutHelper presenter = callback.listScreen.getPresenter();
        presenter.callback = callback;
        (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(StartupObserver.class), null, null);
        (z ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(SessionRecorder.class), null, null);
        // Resolved last, after the dock, startup and session objects, so its own dependencies can
        // already find them created.
        resultHandler = (ResultHandler) (z
                ? ((ScopedKoinAware) (Object) this).scope()
                : KoinAware.Companion.requireKoin().scopeRegistry.rootScope)
                .get(Reflection.getOrCreateKotlinClass(ResultHandler.class), null, null);
    }

    @Override
    public KoinContainer getKoin() {
        return KoinAware.Companion.requireKoin();
    }

    @Override
    public ExecContext coroutineContext() {
        return scope.coroutineContext();
    }

    /**
     * Bundle of the inputs that module definitions need. The database is taken from the parent
     * module when the bundle is built, so a parentModule.database that is replaced later is not
     * seen here.
     */
    public static final class DependencyContext {
        public final Context context;
        public final SharedPreferences preferences;
        public final RemoteConfig remoteConfig;
        public final ParentModule parentModule;
        public final Object extra;
        public final Database database;

        public DependencyContext(Context context, SharedPreferences preferences, RemoteConfig remoteConfig,
                ParentModule parentModule, Object extra) {
            this.context = context;
            this.preferences = preferences;
            this.remoteConfig = remoteConfig;
            this.parentModule = parentModule;
            this.extra = extra;
            // A null parentModule throws here, so every caller must supply one.
            database = parentModule.database;
        }
    }
}
