/*
 * Builds the launcher's root object graph from the global Koin container. The constructor first
 * registers the new instance in the root scope as the single instance of its own type. It then
 * resolves each collaborator it keeps in a field, and resolves further singletons only for what
 * their construction does. Next it wires the dock's list screen by hand: a fresh item loader, a
 * HomeScreen presenter built from the screen store's views, the search animation, lifecycle
 * registration and the dock callback. Last, it shows and enters that first screen. The instance
 * also serves as a coroutine scope and carries a nested holder of construction inputs.
 */
package app.di;

import kotlin.jvm.internal.Reflection;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.InstanceRegistry;
import org.koin.core.scope.Scope;
import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.model.HomeActivityLifecycleCallbacks;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.widget.WidgetManager;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Construction order matters: registration comes before any lookup, the fields are filled before
 * the list screen is wired, and show/onEnter run last, after every presenter collaborator is set.
 */
public final class LauncherComponent implements KoinComponent, CoroutineScope {
    /**
     * Each instance creates its own MainScope, a supervisor job on the main dispatcher, and
     * getCoroutineContext hands out that context.
     */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    public final SharedPreferences preferences;
    public final RemoteConfig settings;
    public final ResultPair themeManager;
    public final SevenDependencyService profileWatcher;
    public final PermissionManager permissionManager;
    public final Tracker analytics;
    public final UrlResolver urlResolver;
    public final FeaturePreviewManager featurePreviewManager;
    public final FeedRepository clock;
    public final FileIndex fileIndex;
    public final ShortcutPinner shortcutPinner;
    public final ItemFactory itemFactory;
    public final WidgetManager widgetManager;
    public AtAGlanceController glanceController;
    public DockLayout listScreen;
    public SingleDependencyService singleService;
    public final QuickReviewModel quickReviewModel;
    public final StorageListViewModel storageListViewModel;
    public ResultHandler resultHandler;
    public PopupWidgetPresenter popupWidgetPresenter;
    /** The activity-lifecycle hooks (Koin ActivityHooks); LauncherQuickAction's "recreate activity" goes through them. */
    public final ActivityHooks activityRefs;
    /** The leisure feed's search provider (LauncherQuickAction id 18 requires it); no such provider is in the tree, so it stays null. */
    public Object searchProvider;

    /**
     * Koin must already be started, because the first step calls getKoin, and every lookup below
     * throws if its type has no definition.
     */
    public LauncherComponent() {
        // Register this instance as a singleton in the root scope, under its own type and all secondary types
        Koin koin = getKoin();
        // This list becomes the definition's secondary types; since it is empty, the loop further
        // down adds no extra keys.
        List<KClass<?>> kind = Collections.emptyList();
        InstanceRegistry registry = koin.getInstanceRegistry();
        // The definition belongs to the root scope, so the lookups below, which also use the root
        // scope, can find it.
        Qualifier rootQualifier = registry.get_koin().getScopeRegistry().getRootScope().getScopeQualifier();
        // The factory lambda ignores its scope and parameters and returns this object, so Koin
        // never builds a second LauncherComponent; anything resolved below that asks for this type
        // gets the half-built instance.
        Function2<Scope, ParametersHolder, LauncherComponent> definition = (scope, parameters) -> this;
        KClass<?> type;
        BeanDefinition<LauncherComponent> spec = new BeanDefinition<>(rootQualifier,
                type = Reflection.getOrCreateKotlinClass(LauncherComponent.class), null, definition, Kind.Scoped,
                kind, null);
        SingleInstanceFactory<LauncherComponent> factory = new SingleInstanceFactory<>(spec);
        // allowOverride is true, so a LauncherComponent definition already under the same key is
        // replaced rather than rejected; the final true asks Koin to log that override.
        registry.saveMapping(true, BeanDefinitionKt.indexKey(type, null, rootQualifier), factory,
                true);
        // Each secondary type on spec maps to the same factory under the spec's qualifier and
        // scope qualifier, so every alias yields this one instance.
        Iterator iterator = spec.getSecondaryTypes().iterator();
        while (iterator.hasNext()) {
            registry.saveMapping(true,
                    BeanDefinitionKt.indexKey((KClass<?>) iterator.next(), spec.getQualifier(),
                    spec.getScopeQualifier()), factory, true);
        }
        // LauncherComponent is final and does not implement KoinScopeComponent, so z is false and
        // every ternary below picks the global root scope.
        boolean z = (Object) this instanceof KoinScopeComponent;
        // Each lookup below asks by class only, with no qualifier and no parameters, so it gets
        // the single unnamed definition of that type.
        preferences = (SharedPreferences) (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        this.settings = (RemoteConfig) (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null);
        this.themeManager = (ResultPair) (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ResultPair.class), null, null);
        profileWatcher = (SevenDependencyService) (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SevenDependencyService.class), null, null);
        permissionManager = (PermissionManager) (z
                ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(PermissionManager2.class), null, null);
        analytics = (Tracker) (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Tracker.class), null, null);
        urlResolver = (UrlResolver) (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(UrlResolver.class), null, null);
        featurePreviewManager = (FeaturePreviewManager) (z
                ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null);
        clock = (FeedRepository) (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null);
        fileIndex = (FileIndex) (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(FileIndex.class), null, null);
        this.shortcutPinner = (ShortcutPinner) (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ShortcutPinner.class), null, null);
        itemFactory = (ItemFactory) (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ItemFactory.class), null, null);
        widgetManager = (WidgetManager) (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(WidgetManager.class), null, null);
        // The next fields are non-final and can be reassigned after construction; listScreen is
        // read again below, so it must be set before the wiring block.
        glanceController = (AtAGlanceController) (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AtAGlanceController.class), null, null);
        listScreen = (DockLayout) (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null);
        singleService = (SingleDependencyService) (z
                ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SingleDependencyService.class), null, null);
        quickReviewModel = (QuickReviewModel) (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(QuickReviewModel.class), null, null);
        storageListViewModel = (StorageListViewModel) (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(StorageListViewModel.class), null, null);
        // Resolved eagerly so that these singletons are created on startup
        (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SyncService.class), null, null);
        (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ContextConfig.class), null, null);
        popupWidgetPresenter = (PopupWidgetPresenter) (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(PopupWidgetPresenter.class), null,
                null);
        (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ScreenListener.class), null, null);
        (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SubFolderNotifier.class), null, null);
        (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(PinManagementHandler.class), null, null);
        (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ListScreenNotifier.class), null, null);
        (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CloudAuthTokenManager.class), null, null);
        (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SyncManager.class), null, null);
        // Building it runs the most-used ranking once (PageLoader), which fills the Most used feed.
        getKoin().get(Reflection.getOrCreateKotlinClass(MostUsedAppsTask.class), null, null);
        // ActionRouter registers itself as the package-change listener on construction; nothing
        // else resolves it. Once it listens, the installed apps are compared with the App table.
        (z ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ActionRouter.class), null, null);
        // ManagedProfileListener, too, adds itself to the SystemEventReceiver's listeners on
        // construction and nothing else resolves it: built here, work-profile availability changes
        // reach the apps of that profile.
        (z ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ManagedProfileListener.class), null, null);
        ((Analytics) (z ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null)).refresh();
        // DefaultLauncherPresenter (the ViewFilter binding) registers the update prompt and listens
        // for default-home changes on construction; nothing else builds it before a prompt is due.
        (z ? ((KoinScopeComponent) (Object) this).getScope() : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ViewFilter.class), null, null);
        // This local shadows the field, so the wiring below works on the DockLayout resolved
        // above.
        DockLayout listScreen = this.listScreen;
        TransitionHelper options = listScreen.transitionHelper;
        // A new ItemLoader from the transition helper's source replaces any earlier loader. The
        // list is emptied so the rows that show() adds at the end are the only ones.
        listScreen.loader = new ItemLoader(options.source);
        listScreen.items.clear();
        ComponentHolder navigationscreen = listScreen.screenStore;
        LauncherComponent component = listScreen.context;
        // The HomeScreen gets the DockLayout's own context field as its component, not this
        // object.
        ItemListAdapter itemlistadapter = listScreen.adapterHelper;
        // HomeScreen's third argument is the FAB's services (K2: the first-commit value here is not
        // the ActivityHooks of the list screen, which stays its lifecycle provider).
        FabDependencies activityhooks = (FabDependencies) (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(FabDependencies.class), null, null);
        // The twenty constructor arguments are positional; the view fields of screenStore must
        // stay in this order to match HomeScreen's parameters.
        listScreen.presenter = new HomeScreen(component, itemlistadapter,
                activityhooks, navigationscreen.container, navigationscreen.contentView, navigationscreen.headerView,
                navigationscreen.footerView, navigationscreen.toolbar, navigationscreen.listView, navigationscreen.scrollView,
                navigationscreen.dispatcher, navigationscreen.titleView, navigationscreen.subtitleView,
                navigationscreen.badgeView, navigationscreen.iconView, navigationscreen.menuView, navigationscreen.notificationDots, navigationscreen.dividerView,
                navigationscreen.overlayView, navigationscreen.decorView);
        // The home screen is the list's first screen (DockLayout switches from it to the others).
        listScreen.currentScreen = listScreen.presenter;
        NetworkClient viewstate = listScreen.state;
        HomeScreen dockPresenter = listScreen.getPresenter();
        // The search animation needs the presenter just built, so it must stay after the
        // HomeScreen assignment.
        listScreen.animation = new AppSearchSection(dockPresenter, viewstate.source,
                viewstate.target, viewstate.options,
                viewstate.listener);
        // DockLayout is added to the activity lifecycle listeners at most once; without the
        // contains check, a second add would deliver each lifecycle event to it twice.
        HomeActivityLifecycleCallbacks callbacks = listScreen.activityHooks.getLifecycleCallbacks();
        if (!callbacks.listeners.contains(listScreen)) {
            callbacks.listeners.add(listScreen);
        }
        // The dock callback is resolved only after the presenter exists. The callback is then
        // attached to the presenter of its own listScreen, which this code does not compare with
        // the local one.
        DockCallback callback = (DockCallback) (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(DockCallback.class), null, null);
        HomeScreen presenter = callback.listScreen.getPresenter();
        presenter.callback = callback;
        (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(StartupObserver.class), null, null);
        (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SessionRecorder.class), null, null);
        // resultHandler and activityRefs are filled here, after the dock wiring and before the
        // first screen is shown.
        resultHandler = (ResultHandler) (z
                ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ResultHandler.class), null, null);
        activityRefs = (ActivityHooks) (z ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null);
        // The first screen is entered as DockLayout.switchScreen enters the others: shown (its rows
        // go to the list), then entered.
        listScreen.getPresenter().show();
        listScreen.getPresenter().onEnter();
    }

    @Override
    public Koin getKoin() {
        // Every call returns the Koin held by GlobalContext, so all components that use it share
        // one container; it throws if Koin was never started or has been stopped.
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Coroutines launched with this component as their scope share the MainScope's supervisor
        // job, so one failing child does not cancel the others.
        return scope.getCoroutineContext();
    }

    /**
     * Holds the inputs that one construction step needs. The database is copied out of
     * parentModule when the holder is built, so it reflects that module's database at that moment.
     */
    public static final class DependencyContext {
        public final Context context;
        public final SharedPreferences preferences;
        public final RemoteConfig settings;
        public final ParentModule parentModule;
        public final Object extra;
        public final Database database;

        public DependencyContext(Context context, SharedPreferences preferences, RemoteConfig settings,
                ParentModule parentModule, Object extra) {
            this.context = context;
            this.preferences = preferences;
            this.settings = settings;
            this.parentModule = parentModule;
            this.extra = extra;
            // parentModule must be non-null; a null value fails here with a NullPointerException.
            database = parentModule.database;
        }
    }

    /** The launcher's dialogs (WidgetTile asks through them before a widget is removed). */
    public DialogHelper getLayoutStore() {
        // DialogHelper is looked up in the global Koin on each call and not cached, so the result
        // depends on how that type is defined in Koin.
        return (DialogHelper) getKoin().get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null);
    }
}
