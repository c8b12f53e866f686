/*
 * Runs the launcher's home screen: onCreate takes its collaborators from the Koin container, finds
 * the views of home_activity, builds the controllers around the RecyclerView and registers
 * observers, listeners and coroutines, several of which onDestroy removes. Window-inset and
 * root-layout changes lead to updateInsets, which sets guidelines, scrims, scrollbar insets and
 * list padding and fills the shared insetsHolder before telling its listeners. initialLayoutDone
 * is set by a one-shot global layout callback and keeps those paths idle until the first layout.
 * onNewIntent handles deep links, the gesture-navigation close animation and home presses. onStart
 * and onStop stamp times on homeController that decide when to return home.
 */
package dralalio.launcher.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.os.UserHandle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import dralalio.launcher.scrollbar.ScrollbarHandle
import dralalio.launcher.scrollbar.ScrollbarView
import dralalio.launcher.settings.SettingsActivity
import dralalio.launcher.theming.BackgroundTintView
import dralalio.launcher.widget.WidgetManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.di.HomeActivityUiCollector as ActivityCollector
import app.di.OverlayType as ActivityKind
import common.ActivityTracker
import app.di.AllPlansClickListener
import app.di.AnalyticsLogger
import app.di.AppLog
import app.di.DimenUtils as AppUtils
import app.di.AtAGlanceController
import app.di.BookmarkStore
import app.di.ChangelogNotifier
import app.di.ActionPair as ChangelogPresenter
import app.di.BooleanProvider as Changelogs
import common.ComponentKey
import common.ContentIndexView
import app.di.DeepLinkHandler
import app.di.DefaultHomeSelector
import common.DeviceFeatures
import common.DockLayoutConfig
import common.DockLayoutConfig as DockScreen
import common.FabObserver
import common.GestureNavContract
import common.GestureTouchListener
import app.di.DebugCommandHandler as HomeActions
import common.HomeController
import common.HomeGestureListener
import common.HomeLongClickListener
import common.HomeObserver
import app.di.HomeViewModel
import common.IconConfig
import app.di.IconShapeManager
import app.di.ReinitializerFactory
import app.di.DatabaseReinitializer
import common.InsetsAnimator
import app.di.LayoutSettings as InsetsHolder
import app.di.Delay as LayoutUtils
import app.di.TileGridController as ListPresenter
import app.di.HomeSettingsObserver
import common.OverlaySync
import common.PresenterRunnable
import app.di.FeaturePreviewManager as PurchaseFlow
import app.di.IconFetcher as PurchaseRepository
import app.di.SyncState as PurchaseState
import app.di.NotificationSurface as PurchaseSource
import app.di.ResultHandler
import common.ScrimFactory
import common.ScrollConfig
import app.di.ScrollToTopJob
import app.di.HomeToolbar as SearchController
import common.SearchJob
import app.di.ScrollbarController as SectionController
import common.SessionConfig
import app.di.ActivityObserver as SessionObserver
import app.di.HomeMode as SessionState
import common.ShortcutConfig
import app.di.CoinFlipSettings as ThemeProvider
import common.TintObserver
import app.di.ThemeObserver as ToolbarObserver
import app.di.TouchGestureListener
import common.ViewPool
import common.WallpaperSyncJob
import app.di.WidgetHost
import i.uec.iuee.iueeuefu12b
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The activity registers itself for each listener interface it implements, all in onCreate: the
 * global layout and layout-change listeners on rootView, the insets listener through ViewCompat,
 * the preference listener on getPrefs() and the section listener on purchaseRepository.
 */
class HomeActivity : ImmersiveActivity(), ViewTreeObserver.OnGlobalLayoutListener, OnApplyWindowInsetsListener,
    PurchaseRepository.SectionListener, SharedPreferences.OnSharedPreferenceChangeListener, View.OnLayoutChangeListener {
    /**
     * Mirrors the window focus reported to onWindowFocusChanged. onNewIntent treats a home intent
     * as a home press only while this is true.
     */
    var windowFocused = false
    lateinit var rootView: ViewGroup
    lateinit var widgetHost: WidgetHost
    lateinit var guidelineBottom: Guideline
    lateinit var sectionController: SectionController
    lateinit var guidelineTop: Guideline
    lateinit var listPresenter: ListPresenter
    lateinit var scrimBottom: View
    lateinit var scrollbarParent: ScrollbarView
    lateinit var homeController: HomeController
    lateinit var insetsAnimator: InsetsAnimator
    lateinit var insetsHolder: InsetsHolder
    /**
     * Set by the first onGlobalLayout. Until then onApplyWindowInsets only stores insets and
     * onLayoutChange returns early, so neither of them calls updateInsets before the root view has
     * been laid out.
     */
    var initialLayoutDone = false
    lateinit var fabView: FloatingActionButton
    /**
     * Read by updateStatusBar, which makes the bars auto-hide while it is true, and by
     * extraSystemUiFlags, which then adds SYSTEM_UI_FLAG_HIDE_NAVIGATION.
     */
    var isNavHidden = false
    lateinit var purchaseRepository: PurchaseRepository
    lateinit var tintView: BackgroundTintView
    lateinit var scrimTop: View
    lateinit var activityTracker: ActivityTracker
    lateinit var scrollbarHandle: ScrollbarHandle
    lateinit var deepLinkHandler: DeepLinkHandler
    lateinit var searchController: SearchController
    lateinit var dockScreen: DockScreen
    /**
     * Holds the end guideline (guideline_end). updateInsets keeps its guideEnd at the scrollbar
     * width plus the end-side system inset.
     */
    lateinit var scrollbarContainer: Guideline
    lateinit var widgetManager: WidgetManager
    /**
     * Built on the first read of value. DeepLinkHandler and SearchController receive the Lazy
     * itself rather than an instance.
     */
    val homeActions: Lazy<HomeActions> = lazy { HomeActions(this) }
    /**
     * Per-layout pools of detached views. onNewIntent takes close-app animation views from the
     * pool keyed by R.layout.close_app_animation_view.
     */
    val viewPool = ViewPool()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.log("onCreate")
        // These fields are filled before anything reads them: the density check below uses
        // insetsHolder, and updateStatusBar, which runs later in this method, reads
        // purchaseRepository.
        insetsHolder = get()
        dockScreen = get()
        widgetManager = get()
        purchaseRepository = get()
        activityTracker = get()
        val sessionConfig = get<SessionConfig>()
        homeController = HomeController(this, sessionConfig.preferences, sessionConfig.navigator, sessionConfig.folders, sessionConfig.popups, sessionConfig.launcherEvents, sessionConfig.analytics, sessionConfig.appList)
        val linkConfig = get<DockLayoutConfig>()
        val actions = homeActions
        val scope = lifecycleScope
        deepLinkHandler = DeepLinkHandler(actions, scope, linkConfig.context, linkConfig.agendaController, linkConfig.searchController, linkConfig.authRepository, linkConfig.syncUseCase, linkConfig.dialogHelper)
        // Cached in a shared static before any layout work. updateInsets reads it to map the left
        // and right insets to start and end.
        LayoutUtils.isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val holder = insetsHolder
        val density = holder.context.resources.displayMetrics.density
        // Stores the current display density when it differs from the held one, for example after
        // a change from 2.75 to 3.0. Code that reads holder.density, such as the top-padding
        // formula in updateInsets, then uses the new scale.
        if (density != holder.density) {
            val oldDensity = holder.density
            holder.density = density
            AppLog.log("dp pixel size changed from " + oldDensity + " to " + density)
        }
        // The requested orientation and the theme are set before setContentView, so the first
        // inflation already uses them. A theme applied after inflation would not restyle views
        // that already exist.
        updateOrientation()
        setTheme(activityRegistry.getExtrasThemeRes())
        setContentView(R.layout.home_activity)
        // True only on a first creation and false after a recreation with saved state. It is
        // passed to ListPresenter, and its negation allows the recreate-time wallpaper refresh
        // further down.
        val isFreshStart = savedInstanceState == null
        rootView = findViewById(R.id.root_view)
        scrollbarParent = rootView.findViewById(R.id.scroll_view)
        scrollbarHandle = rootView.findViewById(R.id.scrollbar_handle)
        val recyclerView = scrollbarParent.findViewById<RecyclerView>(R.id.recycler_view)
        fabView = rootView.findViewById(R.id.large_fab)
        guidelineTop = rootView.findViewById(R.id.guideline_top)
        guidelineBottom = rootView.findViewById(R.id.guideline_bottom)
        scrollbarContainer = rootView.findViewById(R.id.guideline_end)
        tintView = rootView.findViewById(R.id.background_tint_view)
        // Long press is enabled explicitly on this detector, and the FAB's touch listener is built
        // around it. The FAB also has its own click and long-click listeners.
        val detector = GestureDetectorCompat(this, HomeGestureListener(this))
        detector.setIsLongpressEnabled(true)
        fabView.setOnClickListener(AllPlansClickListener(this, 5))
        fabView.setOnLongClickListener(HomeLongClickListener(this))
        fabView.setOnTouchListener(GestureTouchListener(detector))
        scrimBottom = rootView.findViewById(R.id.scrim_view_bottom)
        val scrimTopView = rootView.findViewById<View>(R.id.scrim_view_top)
        scrimTop = scrimTopView
        val scrimBottomView = scrimBottom
        // The top scrim is also handed to the base class as statusBarScrim.
        statusBarScrim = scrimTopView
        val lightBarsSupported = DeviceFeatures.supportsLightStatusBar
        // Short-circuits to false where light system bars are unsupported, so the attribute is
        // resolved only on devices that can use it.
        val wallpaperDark = lightBarsSupported && AppUtils.resolveBoolean(this, R.attr.isOnWallpaperDark)
        isWallpaperDark = wallpaperDark
        if (lightBarsSupported) {
            val decorView = window.decorView
            val systemUiVisibility = decorView.systemUiVisibility
            // Sets or clears only the light-status-bar bit and keeps every other
            // systemUiVisibility flag as it was.
            val withStatusBar = if (wallpaperDark) {
                systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            // The light-navigation-bar bit follows the same attribute. It is applied on top of the
            // status-bar result only where DeviceFeatures supports it.
            decorView.systemUiVisibility = if (DeviceFeatures.supportsLightNavigationBar) {
                if (wallpaperDark) withStatusBar or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR else withStatusBar and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            } else {
                withStatusBar
            }
        }
        // Gradient scrim backgrounds are drawn only when isWallpaperDark is false. When it is
        // true, both scrims are still made visible but keep whatever background they already had.
        if (!isWallpaperDark) {
            val scrimColor = ContextCompat.getColor(this, R.color.scrim)
            scrimTopView.background = ScrimFactory.create(scrimColor, 8, Gravity.TOP)
            scrimBottomView.background = ScrimFactory.create(scrimColor, 8, Gravity.BOTTOM)
        }
        scrimTopView.visibility = View.VISIBLE
        scrimBottomView.visibility = View.VISIBLE
        val shortcutConfig = get<ShortcutConfig>()
        // SearchController and ListPresenter share the same RecyclerView. sectionController is
        // taken from the presenter, so it exists only after ListPresenter is built.
        searchController = SearchController(this, recyclerView, homeActions, shortcutConfig.listController, shortcutConfig.homeViewModel, shortcutConfig.layoutMetrics, shortcutConfig.navigator, shortcutConfig.resultHandler, shortcutConfig.coinFlipSettings)
        val scrollConfig = get<ScrollConfig>()
        listPresenter = ListPresenter(this, recyclerView, scrollbarParent, scrollbarHandle, isFreshStart, scrollConfig.gridConfig, scrollConfig.tileSource, scrollConfig.preferences, scrollConfig.gestureConfig, scrollConfig.hooks)
        sectionController = listPresenter.scrollbar
        // Where gesture insets are supported, a ContentIndexView that fills the parent is inserted
        // at index 0, first in drawing order. An OverlaySync is also built for sectionController,
        // and no field keeps that instance.
        if (DeviceFeatures.supportsGestureInsets) {
            val params = ConstraintLayout.LayoutParams(0, 0)
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            rootView.addView(ContentIndexView(rootView.context), 0, params)
            val iconConfig = get<IconConfig>()
            OverlaySync(this, sectionController, iconConfig.preferences, iconConfig.appList, iconConfig.iconCache)
        }
        val themeProvider = get<ThemeProvider>()
        insetsAnimator = InsetsAnimator(this, themeProvider)
        // sectionController receives insetsHolder callbacks (IME, layout and padding changes)
        // until onDestroy removes it.
        insetsHolder.listeners.add(sectionController)
        // The insets, insets-animation, layout-change and global-layout hooks all attach to
        // rootView. The global layout listener removes itself on its first call.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, this)
        ViewCompat.setWindowInsetsAnimationCallback(rootView, insetsHolder.layoutAdapter)
        rootView.addOnLayoutChangeListener(this)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
        val resultHandler = get<ResultHandler>()
        resultHandler.launchRequests.observe(this, HomeObserver(this, 2))
        resultHandler.messages.observe(this, SessionObserver(this, 1))
        // The shown screen's sections go to the scrollbar; new all-apps sections to the home screen's.
        resultHandler.liveData.observe(this) { sectionController.sections = it; sectionController.updateScrollbarLayout(); sectionController.updateVisibilityAnimation() }
        // Any change in the dock layout's section state makes the result handler refresh the
        // scrollbar.
        resultHandler.dockLayout.getAnimation().sectionsState().liveData.observe(this) { resultHandler.refreshScrollbar() }
        val homeViewModel = get<HomeViewModel>()
        homeViewModel.tintLiveData.observe(this, FabObserver(homeViewModel, fabView, this))
        homeViewModel.visibilityLiveData.observe(this, TintObserver(tintView, 1))
        activityRegistry.getColorsLiveData().observe(this, ToolbarObserver(this, homeViewModel))
        // These coroutines run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(block = WallpaperSyncJob(this, null))
        lifecycleScope.launch(block = SearchJob(this, resultHandler, null))
        val collectorScope = lifecycleScope
        val collector = ActivityCollector(this)
        collectorScope.launch { collector.collectUiEvents() }
        // The home list follows the icon pack mode (its layout manager and margins).
        collectorScope.launch { HomeSettingsObserver(this@HomeActivity).observe() }
        // Paired with the unregister call and the removeListener call in onDestroy.
        getPrefs().registerOnSharedPreferenceChangeListener(this)
        purchaseRepository.addListener(this, false)
        val iconShapes = get<IconShapeManager>()
        // Shape 1 follows the system's adaptive icon mask, which is read again (not forced).
        if (iconShapes.iconShape == 1) {
            iconShapes.updateAdaptiveIconShape(false)
        }
        iconShapes.updateBaseIconSize(this)
        // A cleared icon cache (new shape, size or icon pack) draws the stored icons again.
        val reinitializers = get<ReinitializerFactory>()
        // Assigned on each creation, so only the latest listener is kept.
        iconShapes.cacheListener = IconShapeManager.OnCacheInvalidatedListener {
            reinitializers.createReinitializer(true, DatabaseReinitializer.ReinitializationType.ALL_ICONS)
        }
        val callbacks: HomeActivityLifecycleCallbacks = getActivityHooks().getLifecycleCallbacks()
        lifecycleCallbacks.register(callbacks)
        // Applies the hide-status-bar preference now that purchaseRepository is set. It runs again
        // when that preference changes and when the purchase state changes.
        updateStatusBar()
        val bookmarks = get<BookmarkStore>()
        // Clears the drawable callback of every icon still reachable through a watcher, skipping
        // references that have been cleared, and then empties the list.
        for (reference in bookmarks.watchers) {
            reference.get()?.icon?.callback = null
        }
        bookmarks.watchers.clear()
        activityTracker.attach(this)
        lifecycleTracker.pendingQueue.observe(this, SessionObserver(this, 0))
        setDefaultKeyMode(Activity.DEFAULT_KEYS_SEARCH_LOCAL)
        // The wallpaper colours are read again either on every creation (refreshWallpaperOnCreate)
        // or only on a recreation with saved state (refreshWallpaperOnRecreate).
        if (DeviceFeatures.refreshWallpaperOnCreate || !isFreshStart && DeviceFeatures.refreshWallpaperOnRecreate) {
            activityRegistry.onColorsChanged(false, true, null)
        }
        activityRegistry.setDarkTextFlag(AppUtils.isDarkTheme(this))
        // The widget host starts listening at once. Host and widgetManager point at each other:
        // the manager is a host listener, and the host is a weak reference in the manager.
        // onDestroy breaks both links.
        widgetHost = WidgetHost(this, widgetManager.hostId)
        widgetHost.setListening(true)
        val manager = widgetManager
        val host = widgetHost
        host.listeners.add(manager)
        manager.hostRefs.add(WeakReference(host))
        // A changelog intent with a non-zero changelog_version shows the matching entry. If no
        // entry has that version, the method returns without the refresh, the event or the
        // display. A zero or missing version does nothing.
        if (intent.action == "dralalio.launcher.open_latest_changelog") {
            val version = intent.getIntExtra("changelog_version", 0)
            if (version != 0) {
                val changelog = Changelogs.getItems(purchaseRepository.isEnabled()).firstOrNull { it.version == version } ?: return
                get<ChangelogNotifier>().refresh()
                get<AnalyticsLogger>().logEvent("changelog_notification_opened")
                get<ChangelogPresenter>().show(changelog)
                return
            }
        }
    }

    /**
     * Ctrl shortcuts and focus-navigation keys are handled here. Anything unhandled, and any call
     * with a null event, goes to super.onKeyDown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val handled = event?.let {
            // With Ctrl held, only A, B, P and S are handled. Any other Ctrl combination yields
            // false here without reaching the Tab, gamepad or digit checks below, so it falls
            // through to super.
            if (it.isCtrlPressed) {
                val shortcutHandled = when (keyCode) {
                    KeyEvent.KEYCODE_A -> {
                        get<AtAGlanceController>().openAgenda()
                        true
                    }
                    KeyEvent.KEYCODE_B -> {
                        (listPresenter.dragState.touchListener as TouchGestureListener).expandPanel(false)
                        true
                    }
                    KeyEvent.KEYCODE_P -> {
                        get<PurchaseFlow>().openProActivity(null, PurchaseSource.UNKNOWN)
                        true
                    }
                    KeyEvent.KEYCODE_S -> {
                        SettingsActivity.launch(this, null)
                        true
                    }
                    else -> {
                        false
                    }
                }
                return@let shortcutHandled
            }
            // Tab, gamepad X and Y, and the shoulder buttons from L1 through R2 move focus to the
            // next target given by lifecycleTracker.
            if (keyCode == KeyEvent.KEYCODE_TAB || keyCode == KeyEvent.KEYCODE_BUTTON_X || keyCode == KeyEvent.KEYCODE_BUTTON_Y || keyCode in KeyEvent.KEYCODE_BUTTON_L1..KeyEvent.KEYCODE_BUTTON_R2) {
                val navigator = lifecycleTracker
                navigator.focus(navigator.nextFocusTarget())
                true
            } else if (keyCode in KeyEvent.KEYCODE_1..KeyEvent.KEYCODE_9) {
                lifecycleTracker.notifyFocusChanged(listPresenter, keyCode - KeyEvent.KEYCODE_1 + 1)
                true
            } else {
                false
            }
        } ?: false
        return if (handled) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onKeyShortcut(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyShortcut(keyCode, event)
    }

    /**
     * Handles a re-delivered intent in stages: a URI deep link first, then, for ACTION_MAIN only,
     * the close-app animation and the home or launcher category.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val data = intent.data
        if (data != null) {
            val handler = deepLinkHandler
            // A custom-scheme link passes its host as the action. An https link qualifies only for
            // one fixed host with a path under /app-link/, and passes the path without that
            // prefix, so /app-link/x becomes x.
            if (data.scheme == "niagara") {
                handler.handle(data.host, data)
            } else {
                val isAppLink = data.scheme == "https" && data.host == "homescreen.example" && data.path?.startsWith("/app-link/") == true
                if (isAppLink) {
                    handler.handle(data.path?.removePrefix("/app-link/"), data)
                }
            }
        }
        if (intent.action == Intent.ACTION_MAIN) {
            // An intent flagged launchedItself stops here and skips both the close animation and
            // the home-press handling.
            if (intent.getBooleanExtra("dralalio.launcher.launchedItself", false)) {
                return
            }
            if (DeviceFeatures.supportsGestureNavContract) {
                // The contract bundle is removed from the intent once read, so the same intent
                // cannot replay it. It is used only when component, user, callback and the
                // callback's replyTo are all present.
                val bundleExtra = intent.getBundleExtra("gesture_nav_contract_v1")
                val contract = if (bundleExtra != null) {
                    intent.removeExtra("gesture_nav_contract_v1")
                    val component = bundleExtra.getParcelable<ComponentName>("android.intent.extra.COMPONENT_NAME")
                    val user = bundleExtra.getParcelable<UserHandle>("android.intent.extra.USER")
                    val callback = bundleExtra.getParcelable<Message>("android.intent.extra.REMOTE_CALLBACK")
                    if (component != null && user != null && callback != null && callback.replyTo != null) {
                        GestureNavContract(ComponentKey(component, user), callback)
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (contract != null) {
                    // Any running close-app animations are dismissed before a new one is added.
                    finishCloseAppAnimations()
                    // Reuses a pooled animation view when one is available
                    var pool = viewPool.pools.get(R.layout.close_app_animation_view)
                    if (pool == null) {
                        pool = ViewPool.Pool(1)
                        viewPool.pools.put(R.layout.close_app_animation_view, pool)
                    }
                    // Pops the last pooled view: with size 1, size becomes 0, views[0] is taken
                    // and its slot is nulled. With size 0 a new view is inflated; rootView only
                    // supplies layout params there, because attachToRoot is false.
                    var size = pool.size
                    val view: View?
                    if (size > 0) {
                        size--
                        pool.size = size
                        val views = pool.views
                        view = views[size]
                        views[size] = null
                    } else {
                        view = LayoutInflater.from(this).inflate(R.layout.close_app_animation_view, rootView, false)
                    }
                    // The view receives the activity and the contract before play. It is then
                    // attached as the last, topmost child of rootView.
                    val animationView = view as CloseAppAnimationView
                    animationView.activity = this
                    animationView.contract = contract
                    animationView.play()
                    rootView.addView(animationView)
                }
            }
            val categories = intent.categories
            if (categories != null) {
                if (categories.contains(Intent.CATEGORY_HOME)) {
                    // A home intent counts as a press only while the window has focus and the
                    // intent does not carry FLAG_ACTIVITY_BROUGHT_TO_FRONT.
                    val canGoHome = windowFocused && (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                    val controller = homeController
                    AppLog.log("onHomeButtonPressed")
                    val now = System.currentTimeMillis()
                    // Home presses within 300 ms of the previous one or of onStart are ignored
                    if (now > controller.lastHomePressTime + 300L) {
                        // Example: a previous press at 10000 ms and now 10200 ms means the press
                        // is ignored and the stamp stays at 10000. At 10400 ms the stamp moves and
                        // the press goes on to the focus and onStart checks. A press within 300 ms
                        // of onStart still updates the stamp.
                        controller.lastHomePressTime = now
                        if (canGoHome && now > controller.lastStartTime + 300L) {
                            // On the home screen, with the home-search preference on and no folder
                            // or popup open, a home press opens search. In every other case it
                            // goes home.
                            if (controller.screenNavigator.currentScreen() == SessionState.HOME
                                && controller.prefs.getBoolean("dralalio.launcher.key.HOME_SEARCH", false)
                                && !controller.folderManager.isFolderOpen()
                                && !controller.popupManager.isPopupActive()
                            ) {
                                controller.screenNavigator.openSearch()
                            } else {
                                controller.goHome(true)
                            }
                        }
                    }
                } else if (categories.contains(Intent.CATEGORY_LAUNCHER)) {
                    // A launcher-category intent goes to homeController's handler instead of the
                    // home-press logic.
                    homeController.launcherIntentHandler.onLauncherIntent()
                }
            }
        }
    }

    override fun onPause() {
        // The tracker's current value is cleared while the activity is paused and set back from
        // its source in onResume.
        activityTracker.setCurrent(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val tracker = activityTracker
        tracker.setCurrent(tracker.source.current())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forces updateInsets, so list padding is reapplied even when the inset values are
        // unchanged.
        updateInsets(true)
    }

    /**
     * Reverses onCreate's registrations. It drops the list adapter, detaches the helper from the
     * RecyclerView, stops and unlinks the widget host, and unregisters the preference, purchase
     * and insets listeners.
     */
    override fun onDestroy() {
        super.onDestroy()
        val presenter = listPresenter
        presenter.recyclerView.adapter = null
        presenter.helper.attachToRecyclerView(null)
        val manager = widgetManager
        val host = widgetHost
        host.setListening(false)
        manager.hostRefs.removeAll { it.get() == host }
        host.listeners.remove(manager)
        getPrefs().unregisterOnSharedPreferenceChangeListener(this)
        purchaseRepository.removeListener(this)
        insetsHolder.listeners.remove(sectionController)
    }

    override fun onStart() {
        iueeuefu12b.sn(this)
        super.onStart()
        val scrollbar = scrollbarParent
        // The scrollbar's hidden offset is the negative of material72, and each start animates
        // from 0 to that offset; a dimen of 216 px gives -216.
        val hiddenOffset = -AppUtils.dimen(scrollbar.context, R.dimen.material72)
        scrollbar.hiddenOffset = hiddenOffset
        val animation = scrollbar.showAnimation
        animation.from = 0f
        animation.to = hiddenOffset
        animation.isRunning = true
        animation.start()
        scrollbar.invalidate()
        val controller = homeController
        // lastStartTime is stamped on every start, even when the controller already counts as
        // started. onNewIntent ignores home presses within 300 ms of it.
        controller.lastStartTime = System.currentTimeMillis()
        if (!controller.isStarted) {
            controller.isStarted = true
            val stopTime = controller.lastStopTime
            if (stopTime != null) {
                controller.lastStopTime = null
                // Returns to the home screen after the launcher was in the background for over 3 s
                if (controller.lastStartTime > stopTime + 3000L) {
                    val screen = controller.screenNavigator.currentScreen()
                    // Only the HOME, ALL and SEARCH screens are reset. Example: stopped at 1000 ms
                    // and started again at 5000 ms on ALL, the activity goes home, scrolls to the
                    // top and posts a presenter runnable. On HOME only goHome runs.
                    if (screen == SessionState.HOME || screen == SessionState.ALL || screen == SessionState.SEARCH) {
                        controller.goHome(true)
                        if (screen != SessionState.HOME) {
                            controller.activity.lifecycleScope.launch(block = ScrollToTopJob(controller, null))
                            val presenter = controller.activity.listPresenter
                            presenter.recyclerView.post(PresenterRunnable(presenter, 3))
                        }
                    }
                }
            }
        }
        val host = widgetHost
        // Where DeviceFeatures.pausesWidgetHost is set, the widget host listens only between
        // onStart and onStop.
        if (DeviceFeatures.pausesWidgetHost) {
            host.setListening(true)
        }
    }

    override fun onStop() {
        super.onStop()
        val controller = homeController
        // The next onStart reads and clears lastStopTime to measure how long the activity was
        // stopped.
        controller.lastStopTime = System.currentTimeMillis()
        if (controller.isStarted) {
            controller.isStarted = false
        }
        val host = widgetHost
        if (DeviceFeatures.pausesWidgetHost) {
            host.setListening(false)
        }
    }

    /**
     * Runs once: the listener removes itself first and marks the initial layout done even if the
     * activity is already destroyed. Only a live activity goes on to update insets and the
     * wallpaper token.
     */
    override fun onGlobalLayout() {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        initialLayoutDone = true
        if (isDestroyed) {
            return
        }
        updateInsets(false)
        attachWindowToken()
    }

    fun attachWindowToken() {
        // peekDecorView gives null if no decor view exists yet, and a detached decor has no token.
        // Both cases return without applying the wallpaper offset, which onGlobalLayout and
        // onAttachedToWindow try again.
        val windowToken = window.peekDecorView()?.windowToken
        if (windowToken == null) {
            return
        }
        activityRegistry.applyWallpaperOffset(windowToken)
    }

    /**
     * Replaces the framework search with the launcher's own. The search screen opens, and an
     * initial query goes into the field with the cursor after its last character, or fully
     * selected when selectInitialQuery is true.
     */
    override fun startSearch(initialQuery: String?, selectInitialQuery: Boolean, appSearchData: Bundle?, globalSearch: Boolean) {
        lifecycleTracker.openSearch()
        if (initialQuery != null) {
            val search = searchController
            search.searchField.setText(initialQuery)
            search.searchField.setSelection(initialQuery.length)
            if (selectInitialQuery) {
                search.searchField.selectAll()
            }
        }
    }

    fun finishCloseAppAnimations() {
        val group = rootView
        // Walks from the last child down, so that if dismiss removes a child, the indices still to
        // visit stay valid.
        for (i in group.childCount - 1 downTo 0) {
            val child = group.getChildAt(i)
            if (child is CloseAppAnimationView) {
                child.dismiss()
            }
        }
    }

    fun updateStatusBar() {
        // The bars auto-hide when the hide-status-bar preference is on and purchaseRepository is
        // enabled, or when navigation is hidden. Nothing happens unless the result differs from
        // autoHide, and turning hiding off first cancels a pending hide.
        val hideStatusBar = getPrefs().getBoolean("dralalio.launcher.key.HIDE_STATUS_BAR", false) && purchaseRepository.isEnabled()
        val hidden = hideStatusBar || isNavHidden
        if (autoHide != hidden) {
            autoHide = hidden
            if (!hidden) {
                cancelHide()
            }
            setFullscreen(hidden, false)
        }
    }

    /** The first start ends (its terms accepted): the home screen back at its start, popups and folders closed. */
    fun update() {
        homeController.goHome(false)
    }

    /** The first start is declined (its exit button): the system's home-app settings let the user pick another home. */
    fun exit() {
        DefaultHomeSelector.open(this, null)
    }

    fun updateOrientation() {
        // Landscape is allowed by preference or on tablets, where UNSPECIFIED lets the system
        // choose. Otherwise NOSENSOR fixes the orientation without using the rotation sensor.
        requestedOrientation = if (getPrefs().getBoolean("dralalio.launcher.key.ALWAYS_ALLOW_LANDSCAPE_MODE", false) || resources.getBoolean(R.bool.is_tablet)) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        }
    }

    override fun onStateChanged(state: PurchaseState) {
        // A purchase state change can change the hide-status-bar condition, so the bars are
        // evaluated again.
        updateStatusBar()
    }

    override fun extraSystemUiFlags(): Int {
        // Layout always extends under the navigation bar. The bar itself is hidden only while
        // isNavHidden is true.
        return if (isNavHidden) {
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
    }

    override fun getContainer(): ViewGroup {
        return rootView
    }

    // Keeps the list from drawing behind the upper half of the search toolbar
    fun updateScrollbarClip() {
        // Example: a top inset of 80 and a toolbar margin of 16 put the toolbar top at 96, and a
        // toolbar height of 160 clips at 96 + 80 = 176. With no toolbar shown, clipBounds stays
        // null and nothing is clipped.
        var clipBounds: Rect? = null
        val search = searchController
        if (search.shouldShowToolbar && !search.toolbarHidden) {
            val holder = insetsHolder
            val toolbarTop = holder.systemInsets.top + holder.toolbarMarginVertical
            val clipTop = holder.toolbarHeight / 2 + toolbarTop
            clipBounds = Rect(0, clipTop, scrollbarParent.width, scrollbarParent.height)
        }
        scrollbarParent.clipBounds = clipBounds
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        windowFocused = hasFocus
    }

    override fun isTranslucent(): Boolean {
        return false
    }

    /**
     * Stores the new insets in insetsHolder. System bars and cutout are read ignoring visibility,
     * so hidden bars still count. The IME bottom is stored too, plus gesture insets where
     * supported, otherwise none.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (!isDestroyed) {
            val holder = insetsHolder
            val last = holder.windowInsets
            holder.windowInsets = insets
            holder.systemInsets = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // IME listeners fire only when the keyboard's bottom inset actually changes, for
            // example from 0 to 900 when it opens.
            if (holder.imeBottom != imeBottom) {
                holder.imeBottom = imeBottom
                for (listener in holder.listeners) {
                    listener.onImeInsetChanged(holder)
                }
            }
            holder.gestureInsets = if (DeviceFeatures.supportsGestureInsets) {
                insets.getInsets(WindowInsetsCompat.Type.systemGestures())
            } else {
                Insets.NONE
            }
            // The full relayout runs only for insets that differ from the previous ones and only
            // after the first layout. Insets arriving earlier are stored and then picked up by the
            // updateInsets(false) call in onGlobalLayout.
            if (last != insets && initialLayoutDone) {
                updateInsets(false)
            }
        }
        return insets
    }

    override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Layout changes before the first global layout are ignored. After it, any change of the
        // root bounds forces updateInsets.
        if (!initialLayoutDone) {
            return
        }
        if (top != oldTop || bottom != oldBottom || left != oldLeft || right != oldRight) {
            updateInsets(true)
        }
    }

    /**
     * Turns the stored insets into layout: guidelines, scrim sizes, scrollbar insets,
     * insetsHolder's height, toolbar and top-padding values, and list padding. forceChange makes
     * ListPresenter reapply its padding even when its values match.
     */
    fun updateInsets(forceChange: Boolean) {
        AppLog.log("onInsetsOrHeightChanged")
        val topInset = insetsHolder.systemInsets.top
        val bottomInset = insetsHolder.systemInsets.bottom
        val systemInsets = insetsHolder.systemInsets
        val isRtl = LayoutUtils.isRtl
        // Start and end follow the layout direction. In RTL the start inset is the right one, so a
        // 40 px right cutout becomes a startInset of 40.
        val startInset = if (isRtl) {
            systemInsets.right
        } else {
            systemInsets.left
        }
        val endInset = if (isRtl) {
            systemInsets.left
        } else {
            systemInsets.right
        }
        val topParams = guidelineTop.layoutParams as ConstraintLayout.LayoutParams
        // Guidelines are reassigned only when their value changes, because setting layoutParams
        // requests a new layout.
        if (topParams.guideBegin != topInset) {
            topParams.guideBegin = topInset
            guidelineTop.layoutParams = topParams
        }
        val bottomParams = guidelineBottom.layoutParams as ConstraintLayout.LayoutParams
        if (bottomParams.guideEnd != bottomInset) {
            bottomParams.guideEnd = bottomInset
            guidelineBottom.layoutParams = bottomParams
        }
        val endParams = scrollbarContainer.layoutParams as ConstraintLayout.LayoutParams
        // For example, a scrollbar width of 24 px plus an end inset of 0 puts the end guideline 24
        // px from the end edge.
        val endGuide = AppUtils.dimenSize(this, R.dimen.scrollbar_width) + endInset
        if (endParams.guideEnd != endGuide) {
            endParams.guideEnd = endGuide
            scrollbarContainer.layoutParams = endParams
        }
        val holder = insetsHolder
        // Bottom padding is the minimum padding plus the larger of the nav bar and the keyboard,
        // raised to at least the bottom gesture inset. For example, 16 + max(48, 0) = 64, which
        // becomes 72 if that gesture inset is 72.
        val lowestInset = max(holder.systemInsets.bottom, holder.imeBottom)
        var bottomPadding = AppUtils.dimenSize(this, R.dimen.home_activity_min_bottom_padding) + lowestInset
        val gestureBottom = insetsHolder.gestureInsets.bottom
        if (bottomPadding < gestureBottom) {
            bottomPadding = gestureBottom
        }
        // The top scrim is 2.5 times the top inset, or the top gesture inset if that is larger. A
        // top inset of 80 gives 200; a gesture inset of 240 would give 240.
        val scaledTop = (topInset * 2.5).toInt()
        val gestureTop = insetsHolder.gestureInsets.top
        val scrimTopHeight = if (scaledTop < gestureTop) {
            gestureTop
        } else {
            scaledTop
        }
        val scrimTopParams = scrimTop.layoutParams
        scrimTopParams.height = scrimTopHeight
        scrimTop.layoutParams = scrimTopParams
        val maxGestureNavBarSize = AppUtils.dimen(this, R.dimen.max_gesture_nav_bar_size)
        // The bottom scrim is shown only when the bottom inset is larger than
        // max_gesture_nav_bar_size, and then its height is bottomPadding.
        val showBottomScrim = bottomInset > maxGestureNavBarSize
        scrimBottom.visibility = if (showBottomScrim) View.VISIBLE else View.GONE
        if (showBottomScrim) {
            val scrimBottomParams = scrimBottom.layoutParams
            scrimBottomParams.height = bottomPadding
            scrimBottom.layoutParams = scrimBottomParams
        }
        val scrollbar = scrollbarParent
        // The scrollbar's top inset is 1.5 times the top inset, so 80 gives 120. Its bottom inset
        // is bottomPadding only while the bottom scrim shows, and 0 otherwise. Bit 1 of
        // pendingChanges marks a top change and bit 2 a bottom change; either one triggers
        // invalidate.
        val scrollbarTopInset = (topInset * 1.5f).toInt()
        val scrollbarBottomInset = if (showBottomScrim) bottomPadding else 0
        if (scrollbar.topInset != scrollbarTopInset) {
            scrollbar.topInset = scrollbarTopInset
            scrollbar.hasTopInset = scrollbarTopInset != 0
            scrollbar.pendingChanges = scrollbar.pendingChanges or 1
        }
        if (scrollbar.bottomInset != scrollbarBottomInset) {
            scrollbar.bottomInset = scrollbarBottomInset
            scrollbar.hasBottomInset = scrollbarBottomInset != 0
            scrollbar.pendingChanges = scrollbar.pendingChanges or 2
        }
        if (scrollbar.pendingChanges != 0) {
            scrollbar.invalidate()
        }
        val height = rootView.height
        AppLog.log("onHeightOrInsetsChanged")
        holder.height = height
        holder.toolbarMarginVertical = AppUtils.dimenExact(holder.context, R.dimen.toolbar_box_margin_vertical).toInt()
        // actionBarSize is read from the holder context's theme, with 0 as the fallback. The typed
        // array is recycled even if reading throws.
        val attributes = holder.context.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        val actionBarSize = try {
            attributes.getDimension(0, 0.0f)
        } finally {
            attributes.recycle()
        }
        holder.toolbarHeight = AppUtils.dimenOffset(holder.context, R.dimen.material8) + actionBarSize.toInt()
        val oldTopPadding = holder.topPadding
        // Example: height 2000, top inset 100 and density 3 give a centre offset of (2000 - 100) *
        // 0.5 = 950, and minus 450 that is 500. The value is then raised to at least the top inset
        // and home_screen_top_padding_min, and capped at home_screen_top_padding_max.
        val centerOffset = (holder.height - holder.systemInsets.top) * 0.5f
        var topPadding = (-150 * holder.density + centerOffset).roundToInt()
        val systemTop = holder.systemInsets.top
        if (topPadding < systemTop) {
            topPadding = systemTop
        }
        val minTopPadding = AppUtils.dimenOffset(holder.context, R.dimen.home_screen_top_padding_min)
        if (topPadding < minTopPadding) {
            topPadding = minTopPadding
        }
        val maxTopPadding = AppUtils.dimenOffset(holder.context, R.dimen.home_screen_top_padding_max)
        holder.topPadding = if (topPadding > maxTopPadding) {
            maxTopPadding
        } else {
            topPadding
        }
        // The favourites padding scales the default top padding by the stored fraction, which
        // defaults to 1.0. A default of 500 at 0.8 passes 400 to computeFavoritesTopPadding.
        val favoritesPercentage = holder.preferences.getFloat("dralalio.launcher.key.FAVORITES_TOP_PADDING_PERCENTAGE", 1.0f)
        holder.favoritesTopPadding = holder.computeFavoritesTopPadding((holder.getDefaultTopPadding() * favoritesPercentage).roundToInt())
        // Every listener gets onLayoutChanged on each call. The top-padding and padding callbacks
        // follow only when topPadding differs from its old value.
        for (listener in holder.listeners) {
            listener.onLayoutChanged(holder)
        }
        if (holder.topPadding != oldTopPadding) {
            AppLog.log("onTopPaddingChanged")
            for (listener in holder.listeners) {
                listener.onTopPaddingChanged()
                listener.onPaddingChanged()
            }
        }
        // Toolbar layout and the list clip run after insetsHolder is updated, because
        // updateScrollbarClip reads the toolbar height and margin from it.
        searchController.updateToolbarLayout()
        updateScrollbarClip()
        val presenter = listPresenter
        // The presenter is updated when top, bottom, start or end differ, or when forceChange is
        // set. If the first visible item is position 0 and the list is idle, it is scrolled back
        // to 0, so the new padding does not leave it offset.
        if (presenter.top != topInset || presenter.bottom != bottomPadding || presenter.minStartMargin != startInset || presenter.endPadding != endInset || forceChange) {
            presenter.top = topInset
            presenter.bottom = bottomPadding
            presenter.minStartMargin = startInset
            presenter.endPadding = endInset
            presenter.updatePaddingAndMargins()
            val firstPosition = presenter.firstVisiblePosition()
            if (firstPosition != null && firstPosition == 0 && presenter.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                presenter.recyclerView.scrollToPosition(0)
            }
        }
        rootView.requestLayout()
        rootView.invalidate()
    }

    override fun consumesBack(): Boolean {
        // The shown section may take the press first (the widget picker opened from the settings).
        if ((get<app.di.DockLayout>().currentScreen as? app.di.AbstractDeferredSync)?.consumesBack() == true) return true
        // Otherwise goHome(false) runs, and the press is reported as consumed in each case.
        homeController.goHome(false)
        return true
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            null -> {}
            "dralalio.launcher.key.SHIFT_WALLPAPER" -> {
                // The wallpaper shift runs in a coroutine tied to lifecycleScope.
                lifecycleScope.launch(block = WallpaperShiftJob(this@HomeActivity, null))
            }
            "dralalio.launcher.key.HIDE_STATUS_BAR" -> updateStatusBar()
            "dralalio.launcher.key.ALWAYS_ALLOW_LANDSCAPE_MODE" -> updateOrientation()
            // A row sizes its icon view when it is built (MessageHolder): the list builds its rows again.
            "dralalio.launcher.key.ICON_SIZE_PERCENTAGE" -> listPresenter.recyclerView.let { it.adapter = it.adapter }
        }
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        if (DeviceFeatures.supportsGestureNavContract) {
            // Leftover close-app animation views are dismissed once the enter animation has
            // finished.
            finishCloseAppAnimations()
        }
    }

    override fun getOverlayHelper() = ActivityKind.HOME

    override fun onAttachedToWindow() {
        // onGlobalLayout also makes this call, and whichever one runs while the decor view has a
        // token applies the wallpaper offset.
        attachWindowToken()
    }

    /** The activity's root view (ScreenshotStorage adds its screenshot overlay to it). */
    val rootLayout: ViewGroup
        get() = rootView

    companion object
}
