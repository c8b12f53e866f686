/*
 * Keeps the home screen's item list sorted by ItemComparator. The list merges app items from three
 * sections (most-used, a header section and the music monitor) with an at-a-glance card, an
 * optional media-controls card, an optional home widget and prompt cards. Repository, preference,
 * calendar, glance, notification-dot and icon callbacks lead either to rebuildItems for large
 * changes or to updateItems and putItem for small ones. These edit `items` in place and notify the
 * adapter only while the screen is attached. The screen also handles the floating action button's
 * taps, swipes and icon through FabIconController. Every listener registered in init is removed
 * again in destroy.
 */
package app.di

import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import dralalio.launcher.R
import dralalio.launcher.notification.NotificationListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.LinkedHashSet
import app.di.LauncherItem as AppItem
import app.di.Dispatcher2 as PromptController
import app.di.ListItemModel.Dependencies as PendingPrompt
import app.di.ShortcutTarget as NotificationKey
import app.di.RestoreRequest as UserHandleKey
import app.di.AppSettings as FabConfig
import app.di.AppComponents as MediaDependencies
import app.di.FeedList as AppComponents
import app.di.ActivityHooks as ScrollCoordinator
import app.di.ScrollType as ListEvent
import app.di.ActiveMediaTracker.ActiveSession as NotificationHost
import app.di.LauncherDependencies as AtAGlanceDependencies
import app.di.HomeMode as ScreenMode
import app.di.PromptProvider as ScreenListener
import app.di.NotificationActionHolder as SearchSource
import app.di.ErrorLogger.Companion as CommonUtils
import app.di.Screen as BaseScreen
import app.di.Mutable as MutableItem
import app.di.LauncherScreen as MostUsedDependencies
import app.di.LauncherQuickAction as ActionItem
import app.di.LaunchTarget as ShortcutRef
import app.di.MusicAppsController as MusicMonitor
import org.koin.core.context.GlobalContext

/**
 * Takes its collaborators by constructor and passes the base Screen its payload, HOME mode and a
 * fixed int array. Several parameters are used only to build the FAB controller and the sections
 * and are not kept as properties.
 */
class HomeScreen(
    val component: LauncherComponent,
    val adapter: ItemListAdapter,
    fabDeps: FabDependencies,
    val iconFetcher: IconFetcher,
    val navigator: Navigator,
    val scrollCoordinator: ScrollCoordinator,
    val analytics: AnalyticsLogger,
    val fabRepo: SingleDependencyService,
    val atAGlanceController: AtAGlanceController,
    val calendarObserver: CalendarObserver,
    val promptController: PromptController,
    val fabConfig: FabConfig,
    val promptFactory: PromptFactory,
    val mediaDeps: MediaDependencies,
    val glanceDeps: AtAGlanceDependencies,
    listener: BaseScreen.Payload,
    val notificationDots: NotificationDotsController,
    componentResolver: ComponentResolver,
    sectionDeps: SectionDeps,
    mostUsedDeps: MostUsedDependencies
) : BaseScreen(
    listener,
    ScreenMode.HOME,
    intArrayOf(4, 6, 9, 1, 7, 10, 11), false, null
), CalendarObserver.Listener, PairCallback, AtAGlanceController.GlanceListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    PromptController.Listener, ScreenListener, NotificationDotsController.QueryListener,
    MediaControlsPresenter.Listener, IconFetcher.SectionListener, FabIconController.IconSink,
    SingleDependencyService.Listener {

    /**
     * The media card currently in `items`, or null. Only setAtAGlance replaces it, and it
     * unregisters the old card's controller callback and playback observer when it does.
     */
    var mediaPresenter: MediaControlsPresenter? = null
    /**
     * The home widget card in `items`, or null. It is created by rebuildItems on the initial build
     * and later replaced by replaceWidget.
     */
    var widget: PendingWidget? = null
    @JvmField
    var icon: Drawable? = null
    /**
     * The at-a-glance card last put into `items`. updateAtAGlance swaps it for a freshly built
     * LayoutState whenever layout, clock or calendar settings change.
     */
    var atAGlance: LayoutState? = null
    /**
     * Read from preferences. It is applied to each item as updateItems or rebuildItems creates it,
     * and to all items when the setting reloads.
     */
    var hideDesktopLabels = false
    var clockHeader: ClockHeader? = null
    /**
     * Receives this screen as its first two arguments. Its icon comes back through setIcon and is
     * served by fabIcon.
     */
    val fabIconController = FabIconController(this, this, fabDeps.context, fabDeps.settings,
        fabDeps.searchLauncher, fabDeps.searchProvider, fabDeps.assistantState, fabDeps.iconLoader,
        fabDeps.appLauncher, fabDeps.shortcutRepository, fabDeps.contactRepository,
        fabDeps.assistantRepository, fabDeps.fabTarget, fabDeps.permissionState, fabDeps.gestureSettings,
        fabDeps.springConfig, fabDeps.animationSettings)
    val musicMonitor: MusicMonitor
    val mostUsedSection: MostUsedSection
    /**
     * Gates the most-used explanation prompt. It starts from preferences and is cleared when that
     * prompt is closed.
     */
    var showMostUsedTutorial: Boolean
    /**
     * The order matters. rebuildItems skips an app that an earlier section already produced, and
     * updateItems takes the item from the first section that creates one.
     */
    val sections: List<HomeSection>
    var showClock: Boolean
    var showCalendar: Boolean
    /**
     * The single ordering behind every binary search and sorted insert here. `items` must stay
     * sorted by it, or putItem and updateItems will find wrong positions.
     */
    val itemComparator: ItemComparator
    /**
     * Assigned true in init and never reassigned; it is reported through isMediaPlayerEnabled.
     */
    val mediaPlayerEnabled: Boolean
    /**
     * When false, updateMediaPlayer removes any media card instead of creating one.
     */
    var showMediaPlayer: Boolean

    /**
     * Fields read by rebuildItems and createLayout (the sections, the label flag,
     * showClock/showCalendar and the comparator) are assigned before rebuildItems(initial = true)
     * runs. The later registrations are undone one for one in destroy.
     */
    init {
        val sectionHeader = SectionHeader(componentResolver.appSource, this, componentResolver.headerSettings)
        // The music section: the media apps while headphones are connected (MusicAppsController).
        musicMonitor = MusicMonitor(mostUsedDeps.usageStats, this, mostUsedDeps.appCatalog,
            mostUsedDeps.shortcutStore, GlobalContext.get().get(), mostUsedDeps.packageWatcher,
            mostUsedDeps.userProfiles, mostUsedDeps.settings, mostUsedDeps.clock, layout,
            mostUsedDeps.suggestionRanker, mostUsedDeps.tracker, mostUsedDeps.workScope,
            mostUsedDeps.resources)
        val holder = layout
        mostUsedSection = MostUsedSection(mostUsedDeps.usageStats, this, mostUsedDeps.appCatalog,
            mostUsedDeps.shortcutStore, mostUsedDeps.iconCache, mostUsedDeps.packageWatcher,
            mostUsedDeps.userProfiles, mostUsedDeps.settings, mostUsedDeps.clock, holder,
            mostUsedDeps.suggestionRanker, mostUsedDeps.tracker, mostUsedDeps.workScope,
            mostUsedDeps.resources)
        // Defaults to true, so the tutorial shows until the prompt is closed.
        showMostUsedTutorial = sharedPreferences.getBoolean("dralalio.launcher.key.SHOW_MOST_USED_TUTORIAL", true)
        sections = listOf(mostUsedSection, sectionHeader, musicMonitor)
        showClock = sharedPreferences.getBoolean("dralalio.launcher.key.SHOW_CLOCK", true)
        showCalendar = sharedPreferences.getBoolean("dralalio.launcher.key.SHOW_CALENDAR", true)
        itemComparator = ItemComparator()
        mediaPlayerEnabled = true
        showMediaPlayer = sharedPreferences.getBoolean("dralalio.launcher.key.SHOW_MEDIA_PLAYER", true)
        // Loads only the flag; items built next by rebuildItems pick it up as they are created.
        loadDesktopLabelsSetting(updateItemLabels = false)
        atAGlanceController.listeners.add(this)
        appRepository.addListener(this)
        // The home widget's changes (feed 5) come through apply.
        appRepository.addPairCallback(this)
        // The initial build also creates atAGlance and, if the widget store has one, the home
        // widget card.
        rebuildItems(initial = true)
        notificationDots.listeners.add(this)
        calendarObserver.addListener(this)
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        fabRepo.listeners.add(this)
        iconFetcher.addSectionListener(this, false)
        promptController.setHost(this)
        setAtAGlanceDefault()
        mostUsedSection.refresh()
    }

    /**
     * Builds a new LayoutState. When its position differs from the old card's, the old card is
     * removed first by its own sort place. The new card is then put with addOrUpdate = true, which
     * replaces an equal-sorting entry or inserts a new one.
     */
    fun updateAtAGlance() {
        val hslp = atAGlance
        val hsi = createLayout()
        if (hslp != null
            && hsi.position != hslp.position
        ) {
            putItem(hslp, false)
        }
        putItem(hsi, true)
        atAGlance = hsi
    }

    /**
     * Accepts only MOST_USED_EXPLANATION; require throws IllegalArgumentException for any other
     * type. It returns true only when the tutorial flag is set, the most-used list is non-empty
     * and some item has type 12.
     */
    override fun shouldShowPrompt(prompt: PromptType): Boolean {
        require(prompt == PromptType.MOST_USED_EXPLANATION)
        if (!showMostUsedTutorial) return false
        val mostUsed = appRepository.mostUsedApps()
        return !mostUsed.list.isEmpty() && items.any {
            (it as MutableItem).type() == 12
        }
    }

    override fun isSearchScreen() = false

    /**
     * With null, removes the current widget (returning if there is none) and turns the swap-clock
     * preference off if it was on. If the active media session belongs to the removed widget's
     * package, the media card is rebuilt, since updateMediaPlayer does not create a card while
     * that widget is shown. With a widget, puts the card sized to the clock height when swapped
     * (else 0), and drops a media card from the same package.
     */
    fun replaceWidget(dzlu: WidgetTile?) {
        AppLog.log("replace widget ${widget?.widget} with $dzlu")
        if (dzlu == null) {
            val wpx = widget ?: return
            putItem(wpx, false)
            widget = null
            if (layoutSettings.swapClockWithWidget) {
                PreferenceUtils.putBooleanPref(sharedPreferences,
                    "dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET", false
                )
            }
            val host = NotificationListener.getInstance()?.mediaController?.activeSession
            if (host != null && host.controller.packageName == wpx.widget.componentKey.packageName) {
                updateMediaPlayer(host)
            }
        } else {
            val settings = layoutSettings
            val wpx = PendingWidget(dzlu, if (settings.swapClockWithWidget) settings.clockHeight else 0)
            val old = mediaPresenter
            putItem(wpx, true)
            widget = wpx
            if (old != null
                && wpx.widget.componentKey.packageName == old.controller.packageName
            ) setAtAGlance(null)
        }
    }

    override fun openFabSettings(button: FloatingActionButton) {
        navigator.navigate(FabSettingsDestination(fabConfig.section))
    }

    /**
     * Returns without requesting the tutorial when createPrompt yields null for the prompt's item
     * id.
     */
    override fun showPrompt(prompt: PendingPrompt) {
        val h = ListItemModel.Params(promptHost, prompt, promptFactory)
        putItem(prompt.itemId.createPrompt(prompt.itemType, h) ?: return, true)
        requestMostUsedExplanation()
    }

    /**
     * Eight or more apps trigger a full rebuild. Fewer are merged one by one. For each app, the
     * new item comes from the first section that creates one; a hidden app (unless showAll) gets
     * none, so any existing item for it is removed. The existing item is found by linear scan, and
     * the target slot by binary search while the old item is still in the list.
     */
    fun updateItems(data: Collection<AppItem>) {
        AppLog.log("updateHome with ${data.size} items")
        if (data.size >= 8) {
            rebuildItems(initial = false)
        } else {
            if (data.isEmpty()) return
            for (dtv in data) {
                val attached = isAttached()
                var na: ListItem2? = null
                // Only the first section that produces an item for the app is used
                for (sectionProvider in sections) {
                    val result = sectionProvider.createItem(dtv) ?: continue
                    if (!fabRepo.showAll
                        && fabRepo.hiddenApps.items.contains(dtv)
                    ) break
                    val created = itemFactory.refresh(result)
                    if (hideDesktopLabels) created.setLabelHidden(true)
                    na = created
                    break
                }
                var index = 0
                var na2: ListItemBase? = null
                for (na1 in items) {
                    if (na1 is AppListItem && na1.app == dtv) {
                        na2 = na1
                        break
                    }
                    index++
                }
                if (na == null) {
                    if (na2 != null) {
                        items.removeAt(index)
                        if (attached) adapter.notifyItemRemoved(index)
                    }
                    continue
                }
                // A miss returns -(insertion point) - 1; for example, -4 becomes slot 3.
                var index2 = Collections.binarySearch(items, na, itemComparator)
                if (index2 < 0) index2 = -(index2 + 1)
                if (na2 == null) {
                    items.add(index2, na)
                    if (attached) adapter.notifyItemInserted(index2)
                } else {
                    if (index == index2) {
                        items[index] = na
                        if (attached) adapter.notifyItemChanged(index)
                    } else {
                        // The target was computed with the old item still present. If the old item
                        // sorts before the new one, removing it shifts the slot down by one. For
                        // example, old at 2 and target 5 gives final index 4; otherwise the item
                        // stays at 5.
                        val compare = itemComparator.compare(na2, na)
                        items.removeAt(index)
                        items.add(if (compare < 0) index2 - 1 else index2, na)
                        if (attached) {
                            val holder = layout
                            holder.adapterHelper.notifyItemRangeChanged(index, 1, null)
                            holder.adapterHelper.notifyItemMoved(
                                index,
                                if (compare < 0) index2 - 1 else index2
                            )
                        }
                    }
                }
            }
            // Small merges request the tutorial here; the rebuild branch does it inside
            // rebuildItems.
            requestMostUsedExplanation()
        }
    }

    override fun fabIcon() = icon

    /**
     * Replaces, at the same index and without re-sorting, each app item whose entry's itemInfo is
     * in `added` or whose key is in `removed`, using a refreshed copy from itemFactory.
     */
    fun refreshChangedItems(added: List<NotificationKey>, removed: List<UserHandleKey>) {
        val attached = isAttached()
        (0 until items.size).forEach {
            val hsi = items[it]
            if (hsi is ListItemBase) {
                val dtv = (hsi as AppHolder).appEntry()
                if (added.contains(dtv.itemInfo) ||
                    removed.contains(dtv.key)
                ) {
                    items[it] = itemFactory.refresh(hsi)
                    if (attached) layout.removeItemAt(it)
                }
            }
        }
    }

    /**
     * Removes the first ListItemModel whose item type matches the prompt's, then re-requests the
     * tutorial. It does nothing if no such card is shown.
     */
    override fun dismissPrompt(prompt: PendingPrompt) {
        val promptType = prompt.itemType
        val item = items.firstOrNull {
            it is ListItemModel && it.itemType == promptType
        } ?: return
        putItem(item, false)
        requestMostUsedExplanation()
    }

    /**
     * Manages the media card despite its name. The early return on equality means that when `lpb`
     * is null the old presenter is non-null, so the `!!` holds. The at-a-glance card is rebuilt
     * only when a media card appears or disappears, not when one replaces another.
     */
    fun setAtAGlance(lpb: MediaControlsPresenter?) {
        if (mediaPresenter == lpb) return
        val oldHslp = mediaPresenter
        if (oldHslp != null) {
            oldHslp.controller.unregisterCallback(oldHslp.callback)
            oldHslp.mediaSource.playbackState().removeObserver(oldHslp)
        }
        if (lpb != null) {
            putItem(lpb, true)
        } else {
            putItem(mediaPresenter!!, false)
        }
        val replacing = mediaPresenter != null && lpb != null
        mediaPresenter = lpb
        if (!replacing) updateAtAGlance()
        clockHeader?.setMediaVisible(mediaPresenter != null)
    }

    /**
     * The close handler clears the flag in memory and persists false, so
     * requestMostUsedExplanation stops asking and shouldShowPrompt returns false.
     */
    override fun createPrompt(prompt: PromptType, params: ListItemModel.Params): ListItemModel {
        require(prompt == PromptType.MOST_USED_EXPLANATION)
        return PromptFactory.createPrompt(
            context = params.context,
            params = params,
            description = R.string.tutorial_recently_used,
            icon = R.drawable.ic_clock_24dp,
            onClosed = { _, _ ->
                showMostUsedTutorial = false
                PreferenceUtils.putBooleanPref(sharedPreferences,
                "dralalio.launcher.key.SHOW_MOST_USED_TUTORIAL", false
            )
            }
        )
    }

    override fun matches(source: SearchSource, text: CharSequence?) = false

    /**
     * Requires `items` to be sorted by itemComparator. On a miss, inserts at the insertion point.
     * On a hit, `true` replaces the equal-sorting entry and notifies only if the two differ in
     * identity or content; `false` removes the equal-sorting entry, which need not be the same
     * instance as `na`.
     */
    fun putItem(na: ListItem2, addOrUpdate: Boolean) {
        require(na is MutableItem)
        val attached = isAttached()
        val position = Collections.binarySearch(items, na, itemComparator)
        if (position < 0) {
            val index = -(position + 1)
            items.add(index, na)
            if (attached) adapter.notifyItemInserted(index)
        } else {
            if (addOrUpdate) {
                val item = items[position]
                items[position] = na
                if (attached && (!item.isSameItem(na) || !item.hasSameContent(na))) {
                    adapter.notifyItemChanged(position)
                }
            } else {
                items.removeAt(position)
                if (attached) adapter.notifyItemRemoved(position)
            }
        }
    }

    /**
     * Finds the at-a-glance card by equality and passes its index to layout.removeItemAt. If the
     * card is absent, it logs an exception with the list size instead of throwing.
     */
    fun scrollToAtAGlance() {
        (0 until items.size).forEach {
            if (items[it] == atAGlance) {
                layout.removeItemAt(it)
                return
            }
        }
        CommonUtils.logException(RuntimeException(
            "AtAGlanceHsi not found, hsiList size: ${items.size}"))
    }

    /**
     * Ignores presenters not in the list. A partial refresh passes payload 2 so the adapter can
     * rebind part of the view; a full refresh rebinds everything.
     */
    override fun onRefresh(presenter: MediaControlsPresenter, partial: Boolean) {
        val index = Collections.binarySearch(items, presenter, itemComparator)
        if (index < 0) return
        if (partial) {
            adapter.notifyItemChanged(index, 2)
        } else {
            adapter.notifyItemChanged(index)
        }
    }

    override fun onShow() {
        super.onShow()
        listView().scrollToTop()
    }

    override fun onSessionChanged(host: NotificationHost?) = updateMediaPlayer(host)

    override fun onGlanceChanged() {
        scrollToAtAGlance()
    }

    /**
     * Silent loads leave the list untouched.
     */
    override fun onDataLoaded(fromCache: Boolean, event: AppComponents, silent: Boolean) {
        if (!silent) updateItems(event.apps)
    }

    override fun onEntryUpdated(key: NotificationKey, removed: Boolean) {}

    override fun onDependencyChanged(ref: ShortcutRef) {
        fabIconController.refreshIcon()
    }

    /**
     * Undoes the init registrations and releases the current media card's controller callback and
     * playback observer.
     */
    override fun destroy() {
        super.destroy()
        appRepository.removeListener(this)
        calendarObserver.removeListener(this)
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        atAGlanceController.listeners.remove(this)
        promptController.setHost(null)
        appRepository.removePairCallback(this)
        notificationDots.listeners.remove(this)
        fabRepo.listeners.remove(this)
        iconFetcher.removeListener(this)
        mediaPresenter?.let {
            it.controller.unregisterCallback(it.callback)
            it.mediaSource.playbackState().removeObserver(it)
        }
    }

    /**
     * Handles three cases in order: an icon that is not ready is reloaded; otherwise the current
     * app opens from the button; with no app, search opens.
     */
    override fun onFabClick(button: FloatingActionButton) {
        val dtv = fabIconController.currentApp()
        if (!fabIconController.isReady) {
            fabIconController.iconLoader.reload()
        } else if (dtv != null) {
            dtv.open(component, button)
        } else {
            fabIconController.searchLauncher.openSearch(callback = SearchCallbacks.DEFAULT)
        }
    }

    /**
     * The assistant animation runs only when the target's action id is 90, permission is granted
     * and canShowAssistant allows it. Otherwise, without permission and for any action other than
     * 4, search opens; in the remaining cases the target launches. The swipe is always reported as
     * consumed.
     */
    override fun onFabSwipe(button: FloatingActionButton, velocity: Float): Boolean {
        val dtv = fabIconController.fabTarget.current().app()
        val actionItem = dtv as? ActionItem
        val actionId = actionItem?.actionId
        if (actionId == null || actionId != 90
            || !fabIconController.permissionState.isGranted()
            || !FabIconController.canShowAssistant(fabIconController.animationSettings)
        ) {
            if (!fabIconController.permissionState.isGranted()
                && (actionId == null || actionId != 4)
            ) {
                fabIconController.searchLauncher.openSearch(callback = FabSearchCallback(fabIconController))
            } else {
                // Launch with the button shifted up by its height, then put it back and spring it into place
                val height = button.height
                val y = button.y
                val offset = height.toFloat()
                button.y = y - offset
                if (dtv != null) {
                    dtv.open(component, button)
                }
                // Puts the button back to its original y before the spring animates it from the
                // swipe velocity.
                button.y = button.y + offset
                val springAnimator = SpringAnimator(button, ViewProperties.VERTICAL_POSITION)
                springAnimator.spring = fabIconController.springConfig.value
                springAnimator.startVelocity = velocity
                springAnimator.animateToFinalPosition(0.0f)
            }
        } else {
            val assistant = fabIconController.assistantState.assistant.value
            val search = fabIconController.searchProvider.currentSearch()
            if (assistant != null) {
                val job = fabIconController.assistantJob
                // Starts a new animation only when none is running. Without a lifecycle owner for
                // the button, assistantJob becomes null and nothing plays.
                if (job == null || job.isCompleted) {
                    val owner = CommonUtils.findLifecycleOwner(button)
                    fabIconController.assistantJob = owner?.lifecycleScope?.launch {
                        fabIconController.playAssistantAnimation(button, assistant, search, velocity)
                    }
                }
            }
        }
        return true
    }

    override fun setIcon(drawable: Drawable?) {
        this.icon = drawable
    }

    /**
     * When the setting is off, the card is removed. For the same session token, the existing card
     * is updated in place: without custom artwork, it uses the notification's large icon where
     * supported and present, or else drops a stale artwork bitmap. A different session gets a new
     * card unless the home widget comes from the session's package; a null session removes the
     * card.
     */
    fun updateMediaPlayer(host: NotificationHost?) {
        val presenter = mediaPresenter
        if (!showMediaPlayer) {
            setAtAGlance(null)
            return
        }
        if (presenter != null && host != null && presenter.token == host.token) {
            val notification = host.notification
            presenter.notification = notification
            if (presenter.customArtwork == null) {
                presenter.artworkJob?.cancel(null)
                presenter.useNotificationIcon = DeviceInfo.largeIconSupported
                        && notification.notification.getLargeIcon() != null
                if (presenter.useNotificationIcon) {
                    presenter.listener.onRefresh(presenter, false)
                } else if (presenter.artworkBitmap != null) {
                    presenter.artworkBitmap = null
                    presenter.listener.onRefresh(presenter, false)
                }
            }
            return
        }
        var created: MediaControlsPresenter? = null
        if (host != null) {
            val current = widget
            if (current == null
                || current.widget.componentKey.packageName != host.controller.packageName
            ) {
                created = MediaControlsPresenter(host, this,
                    layout, mediaDeps.context,
                    mediaDeps.settings, mediaDeps.preferences,
                    mediaDeps.scope, mediaDeps.tracker)
            }
        }
        setAtAGlance(created)
    }

    /**
     * Builds a new list section by section. Each app is checked only against items that existed
     * before the current section began. For example, if most-used yields A and B and the header
     * yields B and C, only C is added for the header. The cards are then merged in sorted order
     * and pending prompts are shown again.
     */
    fun rebuildItems(initial: Boolean) {
        val na2 = ArrayList<ListItem2>()
        sections.forEach { sectionProvider ->
            val size = na2.size
            sectionProvider.apps().forEach dtv@{ dtv ->
                for (i in 0 until size) {
                    val na = na2[i]
                    if (na is AppListItem
                        && na.app == dtv
                    ) return@dtv
                }
                val result = sectionProvider.createItem(dtv)
                if (result != null) {
                    val na = itemFactory.refresh(result)
                    if (hideDesktopLabels) na.setLabelHidden(true)
                    na2.add(na)
                }
            }
        }
        if (initial) {
            atAGlance = createLayout()
            appRepository.widgetStore().homeWidget()?.let {
                val settings = layoutSettings
                widget = PendingWidget(it, if (settings.swapClockWithWidget) settings.clockHeight else 0)
            }
        }
        atAGlance?.let {
            CommonUtils.addSorted(na2, it, itemComparator)
        }
        mediaPresenter?.let {
            CommonUtils.addSorted(na2, it, itemComparator)
        }
        widget?.let {
            CommonUtils.addSorted(na2, it, itemComparator)
        }
        updateSections(na2)
        if (!initial && isAttached()) layout.setItems(items, false)
        requestMostUsedExplanation()
        promptController.pendingPrompts().forEach { showPrompt(it) }
    }

    /**
     * Defaults to false. When asked, it applies the flag to every item and notifies the whole
     * range.
     */
    fun loadDesktopLabelsSetting(updateItemLabels: Boolean) {
        hideDesktopLabels = sharedPreferences.getBoolean("dralalio.launcher.key.HIDE_DESKTOP_LABELS", false)
        if (updateItemLabels) {
            items.forEach { it.setLabelHidden(hideDesktopLabels) }
            if (isAttached()) {
                with(layout.adapterHelper) {
                    notifyRangeChanged(0, entries.size)
                }
            }
        }
    }

    /**
     * Does nothing unless apps were added or removed. Sections are told first. More than 8 changes
     * in total (5 + 4 = 9) trigger a rebuild; otherwise removals are merged together with the
     * current most-used apps, then additions, and each updateItems call may still rebuild at 8 or
     * more.
     */
    override fun onChildrenChanged(
        apps: Set<AppItem>,
        appsToAdd: Set<AppItem>,
        appsToRemove: Set<AppItem>
    ) {
        val removeApps = appsToRemove.isNotEmpty()
        val appsToAddNonEmpty = appsToAdd.isNotEmpty()
        if (!removeApps && !appsToAddNonEmpty) return
        sections.forEach { it.onAppsChanged(apps, appsToAdd, appsToRemove) }
        if (appsToAdd.size + appsToRemove.size > 8) {
            AppLog.log("updateHome")
            rebuildItems(initial = false)
        } else {
            if (removeApps) {
                val appsToUpdate = LinkedHashSet<AppItem>()
                appsToUpdate.addAll(appsToRemove)
                appsToUpdate.addAll(appRepository.mostUsedApps().list)
                updateItems(appsToUpdate)
            }
            if (appsToAddNonEmpty) updateItems(appsToAdd)
        }
    }

    override fun isMediaPlayerEnabled() = mediaPlayerEnabled

    /**
     * Reacts only while this is the layout's current screen.
     */
    override fun onTimeChanged(time: Long) {
        if (layout.getCurrentScreen() == this) {
            scrollToAtAGlance()
        }
    }

    /**
     * Clock and calendar changes reload both flags and rebuild the at-a-glance card. A
     * media-player change re-evaluates the active session. A swap change waits 100 ms before
     * asking the list to scroll to the top.
     */
    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        when (key) {
            "dralalio.launcher.key.FAB_CUSTOM_CHARACTERS",
            "dralalio.launcher.key.FAB_ICON_TYPE",
            "dralalio.launcher.key.GOOGLE_BUTTON" -> fabIconController.refreshIcon()
            "dralalio.launcher.key.SHOW_CALENDAR",
            "dralalio.launcher.key.SHOW_CLOCK" -> {
                showClock = sharedPreferences.getBoolean("dralalio.launcher.key.SHOW_CLOCK", true)
                showCalendar = sharedPreferences.getBoolean("dralalio.launcher.key.SHOW_CALENDAR", true)
                updateAtAGlance()
            }
            "dralalio.launcher.key.SHOW_MEDIA_PLAYER" -> {
                showMediaPlayer = prefs.getBoolean("dralalio.launcher.key.SHOW_MEDIA_PLAYER", true)
                updateMediaPlayer(NotificationListener.getInstance()?.mediaController?.activeSession)
            }
            "dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET" -> screenScope().launch {
                delay(100)
                scrollCoordinator.getEventFlow().tryEmit(ListEvent.SCROLL_TO_TOP)
            }
        }
    }

    override fun clearsOnHide() = false

    /**
     * Only kind-0 feeds apply. Feed 5 requires both items to be WidgetTile or null. The layout is
     * notified only when hostInfo changes, and an add is logged only when a new widget exists.
     * Feed 10 refreshes the FAB icon.
     */
    override fun apply(change: AppComponents, oldItem: AppItem?, newItem: AppItem?) {
        if (change.feedKind != 0) return
        when (change.feedId) {
            5 -> {
                require((newItem == null || newItem is WidgetTile) && (oldItem == null || oldItem is WidgetTile))
                val newWidget = newItem as WidgetTile?
                replaceWidget(newWidget)
                if (newWidget?.hostInfo != (oldItem as WidgetTile?)?.hostInfo) {
                    if (newItem != null) analytics.logEvent("widget_add")
                    layout.onWidgetChanged()
                }
            }
            10 -> fabIconController.refreshIcon()
            else -> Unit
        }
    }

    override fun onLayoutChanged() {
        updateAtAGlance()
        replaceWidget(appRepository.widgetStore().homeWidget())
    }

    fun requestMostUsedExplanation() {
        if (showMostUsedTutorial) promptController.request(PromptType.MOST_USED_EXPLANATION, this)
    }

    /**
     * The clock shows only when enabled and not swapped with the widget. Its height is
     * WRAP_CONTENT when swapped, else the layout's clock height.
     */
    fun createLayout(): LayoutState =
        with(glanceDeps) {
            LayoutState(
                showClock && !layoutSettings.swapClockWithWidget,
                showCalendar,
                layoutSettings.swapClockWithWidget,
                if (layoutSettings.swapClockWithWidget)
                    ViewGroup.LayoutParams.WRAP_CONTENT else layoutSettings.clockHeight,
                layout, calendarRepository, weatherRepository, alarmRepository,
                timeFormatter, glanceScope)
        }

    /**
     * Sections see every change. A rebuild happens when removed, changed-shortcut and most-used
     * counts reach 8 (for example, 2 + 1 + 5). Otherwise those removed and changed apps are
     * merged, plus the most-used apps except for feed 6; `added` and `changed` reach only the
     * sections.
     */
    override fun onItemsChanged(vd: AppComponents, added: List<AppItem>,
        removed: List<AppItem>, changed: Collection<AppItem>, changedShortcut: Collection<AppItem>,
        createFolder: Boolean, silent: Boolean) {
        if (silent) return
        // Only the fixed feeds (kind 0) make the home list; a folder's feed (kind 1) is DockLayout's.
        if (vd.feedKind != 0) return
        val changeType = vd.feedId
        sections.forEach { it.onItemsChanged(vd, added, removed, changed, changedShortcut) }
        val hsiList = appRepository.mostUsedApps().list
        if (removed.size + changedShortcut.size + hsiList.size >= 8) {
            AppLog.log("updateHome")
            rebuildItems(initial = false)
        } else {
            val update = LinkedHashSet<AppItem>()
            update.addAll(removed)
            update.addAll(changedShortcut)
            if (changeType != 6) {
                update.addAll(appRepository.mostUsedApps().list)
            }
            updateItems(update)
        }
    }

    /**
     * Consumes Home by scrolling the list to its top.
     */
    override fun onHomePressed(): Boolean {
        listView().scrollToTop()
        return true
    }

    /**
     * Orders first by ItemTypes.sortOrder of each type, then by the raw type, then by sortKey. Two
     * items comparing as 0 are treated as the same slot by putItem and updateItems.
     */
    class ItemComparator : Comparator<ListItem2> {
        override fun compare(na: ListItem2, na2: ListItem2): Int {
            require(na is MutableItem && na2 is MutableItem)
            ItemTypes.sortOrder(na.type()).let { type1 ->
                ItemTypes.sortOrder(na2.type()).let { type2 ->
                    val typeResult = type1.compareTo(type2)
                    if (typeResult != 0) return typeResult
                }
            }
            // Kinds sharing one place (the prompt cards, one kind per PromptType) stay apart.
            if (na.type() != na2.type()) return na.type().compareTo(na2.type())
            return na.sortKey().compareTo(na2.sortKey())
        }
    }

    /** The Pro state changed: the FAB icon's badge follows it (FabIconController.updateFabIcon). */
    override fun onStateChanged(state: SyncState) {
        fabIconController.refreshIcon()
    }

    /** The callback LauncherComponent attaches once the home screen is built (Koin DockCallback). */
    @JvmField
    var callback: DockCallback? = null

    companion object
}
