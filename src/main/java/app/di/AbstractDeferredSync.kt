package app.di

import app.di.Screen as EntityBase
import app.di.HomeMode as EntityConfig
import app.di.FeedList as DataRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class AbstractDeferredSync(
    dao: EntityBase.Payload,
    config: EntityConfig,
    ints: IntArray = IntArray(0),
    flag: Boolean = false,
    owner:EntityBase? = dao.screenManager.currentScreen
) : EntityBase(dao, config, ints, flag, owner) {
    var job: Job? = null
    private val enabled: Boolean = true
    var restartPending = false
    /** The id the section's rows are told apart by. */
    open val stableId: Long get() = 0L
    /** A collapsed section skips its syncs. */
    open val isSectionCollapsed: Boolean get() = collapsed
    override fun refreshState() {
        super.refreshState()
        if (this is AppSearchSection) launchSync()
    }
    abstract suspend fun performSync(): SyncResult
    override fun onStart() {
        // AppSearchSection syncs from refreshState, so on start it relaunches only if a sync was
        // deferred while detached.
        if (this !is AppSearchSection || restartPending) {
            restartPending = false
            launchSync()
        }
        super.onStart()
    }
    override fun onEnter() {
        super.onEnter()
        if (restartPending) { restartPending = false; launchSync() }
    }
    override fun onStop() {
        if (getEnabled()) {
            if (isAttached()) launchSync()
            else restartPending = true
        }
    }
    // Replaces any running sync; the adapter is only updated while attached and the scope is still active.
    fun launchSync() {
        // Before the screen is entered (switchScreen shows it first) there is no live scope: the sync waits for onEnter.
        // The all-apps section always syncs (the home screen's scrollbar shows its sections), on a scope of its own.
        if (this is AppSearchSection && getScope()?.isActive != true) this.scope = MainScope()
        val scope = getScope()?.takeIf { it.isActive } ?: run { restartPending = true; return }
        // Cancelling the previous job first means at most one sync writes results; a stale run
        // cannot overwrite a newer one.
        job?.cancel(null);job = scope.launch {
            val result = performSync()
            // A sync cancelled while performSync ran stops here, before touching the adapter or
            // state.
            if (!isActive) return@launch
            val items = result.items
            if (isAttached()) {
                val diff = layout.adapterHelper.setItems(items)
                // The diff may take long enough for a newer launch to cancel this one, so activity
                // is checked again before applying it.
                if (!isActive) return@launch
                // Attachment can change during the diff, so it is re-checked before the adapter is
                // updated.
                if (isAttached()) {
                    layout.adapterHelper.applyDiffResult(items, diff)
                    listener.onItemsReady(this@AbstractDeferredSync)
                }
            }
            // Items and extras are stored even when detached, so a later attach shows the latest
            // result.
            this@AbstractDeferredSync.items = items
            listeners  =result.extras;notifyUpdated()
            job = null
        }
    }
    override fun onSelectionChanged(selectedApps: Set<LauncherItem>,
        selectedFiles: Set<LauncherItem>,
        selectedWidgets: Set<LauncherItem>) {
        scheduleSyncIfNeeded()
    }
    open fun getEnabled(): Boolean = enabled

    /** The section comes on screen (its scope is new) and goes off it (before its scope ends). */
    open fun onAttach() {}

    open fun onDetach() {}

    override fun attach() {
        super.attach()
        onAttach()
    }

    override fun detach() {
        onDetach()
        super.detach()
    }

    /** A back press while the section is shown: true when the section took it. */
    open fun consumesBack(): Boolean = isAvailable()

    /** A back press while the section is shown (MusicAppsPreference's name for [consumesBack]). */
    open fun isAvailable(): Boolean = false
    fun scheduleSyncIfNeeded() {
        // Collapsed or detached sections skip syncing, except AppSearchSection, which always
        // refreshes.
        if (this is AppSearchSection || isAttached() && !collapsed)
            launchSync()
    }
    override fun onDataChanged(repository: DataRepository, packageItems: List<LauncherItem>, appItems: List<LauncherItem>, startupItems: Collection<LauncherItem>, extensionItems: Collection<LauncherItem>, refresh: Boolean) {
        if (!refresh) scheduleSyncIfNeeded()
    }
    override fun cancelPendingJob() { collapsed = false
        // AppSearchSection keeps its job running; only collapsed is reset for it.
        if (this is AppSearchSection) return
        job?.cancel()
        job = null
    }

    /** The section's list state (its scrollbar sections and their observers). */
    private val sectionsStateHolder = SectionsState()

    fun sectionsState(): SectionsState = sectionsStateHolder

    /**
     * Sets the section up: its first list is built (a sync) at once, and it hears the feeds' changes
     * from now on (it syncs even while detached, see scheduleSyncIfNeeded), so the home screen's
     * scrollbar has the list's current sections before the list is shown.
     */
    fun initSection() {
        feedRepository.addListener(this)
        launchSync()
    }
}
