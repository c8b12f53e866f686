/*
 * Turns the system's notification callbacks into launcher state. Posted notifications are wrapped
 * as NotificationItem, ranked against the last RankingMap, and either taken by the
 * BatchSummaryManager or enqueued in the NotificationStore and reported to the ActiveMediaTracker.
 * Removals record a dismiss reason and trigger a background refresh of the package's remaining
 * items. Below Nougat, lifecycle and notification callbacks are re-posted to a main-looper
 * Handler; from Nougat they run directly, and the two branches do the same work. onCreate must run
 * before the connect callbacks, because it creates mediaController and feedList, which they use.
 */
package dralalio.launcher.notification

import android.app.Notification
import android.database.SQLException
import kotlinx.coroutines.CoroutineScope as AppCoroutineScope
import app.di.CalendarObserver
import app.di.ExceptionLogger
import app.di.NotificationEntity
import app.di.AppConfig as UserResolver
import dralalio.launcher.savesystem.Database
import android.content.SharedPreferences
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.os.Handler
import android.os.Looper
import android.service.notification.NotificationListenerService
import android.service.notification.NotificationListenerService.Ranking
import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import app.di.ActiveMediaTracker
import app.di.AnalyticsLogger
import app.di.AndroidVersions
import app.di.BatchSummaryManager
import app.di.FeedRepository as Clock
import app.di.ErrorLogger
import app.di.FeedList
import app.di.FeedUpdater
import app.di.LauncherItem
import app.di.NotificationItem
import app.di.ShortcutTarget as NotificationKey
import app.di.NotificationRankingInfo
import app.di.EventBatcher as NotificationStore
import app.di.RemoteConfig
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.core.startup.KoinInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import java.lang.ref.WeakReference

/**
 * A [NotificationListenerService] to receive and respond to notifications.
 */
class NotificationListener : NotificationListenerService(),
        MediaSessionManager.OnActiveSessionsChangedListener,
        SharedPreferences.OnSharedPreferenceChangeListener, FeedUpdater, KoinComponent {

    /**
     * The instance is held weakly so the static reference does not keep the service alive; it is
     * set on connect and cleared on disconnect and destroy.
     */
    companion object {
        private var instance: WeakReference<NotificationListener>? = null
        /**
         * When a host is set at connect time it is attached to the store and media tracker; its
         * presence also gates applying ranking updates.
         */
        var sharedHost: NotificationHost? = null
        /**
         * Returns the current instance.
         */
        fun getInstance(): NotificationListener? {
            // Null before the listener connects, after it disconnects or is destroyed, or once the
            // service has been collected.
            return instance?.get()
        }

        /**
         * Maps a removal reason to the value recorded on the removed item; unknown reasons become 0.
         */
        fun toDismissReason(reason: Int): Int = when (reason) {
            // Listed reasons pass through unchanged and any other value collapses to 0; for
            // example 7 stays 7, while 4 and 14 both become 0.
            1, 2, 3, 7, 8, 9, 10, 11, 12, 13, 15, 16, 17, 18, 19 -> reason
            else -> 0
        }

    }

    /**
     * A host receives store events and media session changes, and is given the store itself
     * through attachBatcher before attachHost wires it up.
     */
    interface NotificationHost: NotificationStore.Listener, ActiveMediaTracker.SessionCallback {
        fun attachBatcher(batcher: NotificationStore)
    }

    /**
     * Injected fields resolve lazily on first access, so they must not be read before onCreate
     * registers the Koin initializer.
     */
    private val scope: CoroutineScope by inject()
    /**
     * Main-looper handler that serializes every callback below Nougat, so those callbacks run in
     * posting order after the deferred onCreate work.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val preferences: SharedPreferences by inject()
    private val repository: Clock by inject()
    private val featureFlags: RemoteConfig by inject()
    private val analytics: AnalyticsLogger by inject()

    private val database: Database by inject()
    private val userResolver: UserResolver by inject()
    private val calendarObserver: CalendarObserver by inject()
    private val appScope: AppCoroutineScope by inject()

    /**
     * Builds the row saved for a dismissed item. require throws if dismissReason is null, and the
     * !! throws if dismissTime is null, so it is only meant for items that have been dismissed. It
     * returns null when the user's serial number resolves to -1.
     */
    private inline fun createEntity(
        i: NotificationItem,
        userResolver: UserResolver,
        calendar: CalendarObserver,
    ): NotificationEntity? {
        val dismissReason = i.dismissReason
        require(dismissReason != null)
        // -1 means the notification's user could not be resolved
        val userId = userResolver.getSerialNumber(i.packageKey.user).takeIf { it != -1L } ?: return null
        // Each bit packs one boolean property; for example, a dismissible group summary with no
        // other flags gives 0x1 or 0x80 = 0x81.
        var flags = 0
        if (i.dismissible) flags = flags or 0x1
        if (i.group != null) flags = flags or 0x2
        // FLAG_BUBBLE exists only from Android Q, so older versions never set 0x4.
        if (AndroidVersions.isAtLeastQ && (i.notification.flags and Notification.FLAG_BUBBLE) != 0) {
            flags = flags or 0x4
        }
        if (i.data.hasUserSetImportance) flags = flags or 0x8
        if (i.messaging) flags = flags or 0x20
        if (i.isGroupConversation) flags = flags or 0x10
        if (i.data.isSuspended) flags = flags or 0x40
        if (i.groupSummary) flags = flags or 0x80
        if (i.layoutType == 0) flags = flags or 0x100
        // Notification.shortcutId exists only from Oreo, so the shortcut column is null on older
        // versions.
        return NotificationEntity(
            i.key,
            i.packageKey.packageName,
            userId,
            i.postTime,
            i.notification.`when`,
            i.dismissTime!!,
            calendar.getTimeZoneOffset(),
            i.data.channelId,
            i.data.parentChannelId,
            i.data.channelName?.toString(),
            i.data.importance,
            i.data.userSentiment,
            dismissReason,
            i.category,
            if (AndroidVersions.isAtLeastOreo) i.notification.shortcutId else null,
            flags,
        )
    }

    /**
     * Runs off the caller's thread on the app scope and IO dispatcher. A null entity (unresolved
     * user) is skipped silently. Only SQLException from the insert is caught and logged;
     * exceptions thrown by createEntity are outside the try.
     */
    fun saveNotification(item: NotificationItem) {
        appScope.launch {
            withContext(Dispatchers.IO) {
                val entity = createEntity(item, userResolver, calendarObserver) ?: return@withContext
                try {
                    database.saveLog.insert(entity)
                } catch (e: SQLException) {
                    ExceptionLogger.instance.logException(e, null)
                }
            }
        }
    }

    /**
     * Exposed as a plain field so hosts and Java callers can reach the same store instance.
     */
    @JvmField
    val notificationStore = NotificationStore()
    /**
     * A single mutable key reused by findNotification. Each call overwrites its package and user,
     * so it holds only the latest lookup.
     */
    private val notificationKey = NotificationKey()

    /**
     * Assigned in onCreate. Below Nougat this happens inside a posted runnable, so it is only
     * usable from later main-looper work.
     */
    lateinit var mediaController: ActiveMediaTracker
    /**
     * When false, posts, removals, refreshes and ranking flushes are all ignored.
     */
    private var handleEvents = true
    private var connected = false
    /**
     * Scratch Ranking filled by RankingMap.getRanking. Its contents are copied into a
     * NotificationRankingInfo right after each fill.
     */
    private var ranking = Ranking()
    /**
     * Latest map received, either from a posted callback or from a ranking update. The
     * single-argument post callback relies on it.
     */
    private var rankingMap: RankingMap? = null
    /**
     * Set by each ranking update and cleared only when flushPendingRecords gets through all stored
     * items.
     */
    private var rankingsDirty = false
    /**
     * Non-null only while batching is enabled on Oreo or later. Created and released by
     * updateSummaryBatching.
     */
    var summaryManager: BatchSummaryManager? = null
    lateinit var feedList: FeedList

    /**
     * The order matters. The host becomes the store listener and media callback first, then
     * receives any session change that arrived with no host, and only then are pending ranking
     * changes replayed to it. mediaController must already be initialized.
     */
    fun attachHost(host: NotificationHost) {
        notificationStore.setListener(host)
        val tracker = mediaController
        tracker.callback = host
        // Hand over a media state that arrived before any host was attached
        if (tracker.pendingNotify) {
            host.onSessionChanged(tracker.activeSession)
            tracker.pendingNotify = false
        }
        flushPendingRecords()
    }

    /**
     * Re-posts the items of a package that the background check selects, if they are still present.
     */
    suspend fun refreshNotifications(packageKey: NotificationKey) {
        val items = notificationStore.pendingByKey[packageKey]?.items ?: return
        val snapshot = ArrayList(items)
        val changed = withContext(Dispatchers.Default) {
            snapshot.filter { it.refresh() }
        }
        if (changed.isEmpty()) return
        val current = notificationStore.getEntry(packageKey)?.items ?: return
        if (!handleEvents) return
        for (item in changed) {
            if (current.contains(item)) {
                notificationStore.enqueue(item)
                mediaController.onRecordUpdated(item, true)
            }
        }
    }

    /**
     * Below Nougat, setup is deferred to the main looper. Either way, Koin is initialized before
     * the lazily injected preferences and repository are touched.
     */
    override fun onCreate() {
        super.onCreate()
        if (!AndroidVersions.isAtLeastNougat) {
            handler.post {
                KoinInitializer.Companion.registerInitializer(applicationContext)
                LauncherApplication.Companion.initialize(applicationContext)
                preferences.registerOnSharedPreferenceChangeListener(this)
                mediaController = ActiveMediaTracker(this, handler)
                repository.addListener(this)
                feedList = repository.loadFeed()
            }
            return
        }
        KoinInitializer.Companion.registerInitializer(applicationContext)
        LauncherApplication.Companion.initialize(applicationContext)
        preferences.registerOnSharedPreferenceChangeListener(this)
        mediaController = ActiveMediaTracker(this, handler)
        repository.addListener(this)
        feedList = repository.loadFeed()
    }

    /**
     * requestUnbind is only available from Nougat and is only attempted while connected; any
     * RuntimeException from it is swallowed so teardown continues.
     */
    override fun onDestroy() {
        if (AndroidVersions.isAtLeastNougat && connected) {
            try {
                requestUnbind()
            } catch (ignored: RuntimeException) {
            }
        }
        super.onDestroy()
        if (!AndroidVersions.isAtLeastNougat) {
            handler.post {
                preferences.unregisterOnSharedPreferenceChangeListener(this)
                // Released with update = false here, unlike updateSummaryBatching, which releases
                // with update = true.
                summaryManager?.release(update = false)
                summaryManager = null
                repository.removeListener(this)
                instance = null
            }
            return
        }
        preferences.unregisterOnSharedPreferenceChangeListener(this)
        summaryManager?.release(update = false)
        summaryManager = null
        repository.removeListener(this)
        instance = null
    }

    /**
     * Only unmutated changes to this service's own feed re-evaluate batching. resetSettings = true
     * also logs the enable or disable analytics event.
     */
    override fun onItemsChanged(feed: FeedList, newItems: List<LauncherItem>, oldItems: List<LauncherItem>, addedItems: Collection<LauncherItem>, removedItems: Collection<LauncherItem>, removing: Boolean, mutated: Boolean, ) {
        if (feed == feedList && !mutated) {
            updateSummaryBatching(true)
        }
    }

    // Set-based updates need no handling here.
    override fun onChildrenChanged(added: Set<LauncherItem>, removed: Set<LauncherItem>, changed: Set<LauncherItem>) {
    }

    /**
     * connected is set before loadActiveNotifications because handlePosted drops items while
     * disconnected. The host is attached after loading, so it sees the reloaded store. Batching is
     * then checked with resetSettings = false, which logs no analytics.
     */
    override fun onListenerConnected() {
        super.onListenerConnected()
        if (!AndroidVersions.isAtLeastNougat) {
            handler.post {
                instance = WeakReference(this)
                connected = true
                mediaController.startListening()
                loadActiveNotifications()
                sharedHost?.let { host ->
                    host.attachBatcher(notificationStore)
                    attachHost(host)
                }
                updateSummaryBatching(false)
            }
            return
        }
        instance = WeakReference(this)
        connected = true
        mediaController.startListening()
        loadActiveNotifications()
        sharedHost?.let { host ->
            host.attachBatcher(notificationStore)
            attachHost(host)
        }
        updateSummaryBatching(false)
    }

    /**
     * Empties the store, stops listening for media sessions, and publishes a null session so the
     * host drops any media state.
     */
    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        if (!AndroidVersions.isAtLeastNougat) {
            handler.post {
                instance = null
                connected = false
                notificationStore.flushAll()
                val tracker = mediaController
                tracker.sessionManager?.removeOnActiveSessionsChangedListener(tracker.notificationListener)
                tracker.activeRecord = null
                tracker.publishSession(null)
                tracker.controllers = emptyList()
            }
            return
        }
        instance = null
        connected = false
        notificationStore.flushAll()
        val tracker = mediaController
        tracker.sessionManager?.removeOnActiveSessionsChangedListener(tracker.notificationListener)
        tracker.activeRecord = null
        tracker.publishSession(null)
        tracker.controllers = emptyList()
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?, rankingMap: RankingMap?) {
        dispatchPosted(sbn, rankingMap)
    }

    /**
     * Passing null makes handlePosted fall back to the last stored rankingMap.
     */
    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        dispatchPosted(sbn, rankingMap = null)
    }

    /**
     * Only the three-argument removal carries a reason; the other overloads pass null, so no
     * dismiss is recorded for them.
     */
    override fun onNotificationRemoved(notification: StatusBarNotification?) {
        handleRemoved(notification, null)
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?, stats: RankingMap?, reason: Int) {
        handleRemoved(sbn, reason)
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?, stats: RankingMap?) {
        handleRemoved(sbn, null)
    }

    /**
     * A null map is ignored and leaves the previous map in place.
     */
    override fun onNotificationRankingUpdate(map: RankingMap?) {
        super.onNotificationRankingUpdate(map)
        if (map == null) {
            return
        }
        if (!AndroidVersions.isAtLeastNougat) {
            handler.post {
                rankingMap = map
                rankingsDirty = true
                // Apply the received rankings only once a host is attached
                if (sharedHost != null) flushPendingRecords()
            }
            return
        }
        rankingMap = map
        rankingsDirty = true
        // Apply the received rankings only once a host is attached
        if (sharedHost != null) flushPendingRecords()
    }

    override fun onSharedPreferenceChanged(
            sharedPreferences: SharedPreferences, key: String?,
    ) {
        // Only the two batching keys matter, and they pass resetSettings = true so the toggle is
        // logged to analytics.
        when (key) {
            "dralalio.launcher.key.NOTIFICATION_BATCHING_ENABLED",
            "dralalio.launcher.key.BATCH_SILENT_NOTIFICATIONS" -> {
                updateSummaryBatching(true)
            }
        }
    }

    /**
     * A null session list is treated as empty, so the tracker clears its controllers.
     */
    override fun onActiveSessionsChanged(sessions: List<MediaController>?) {
        if (!AndroidVersions.isAtLeastNougat) {
            handler.post {
                mediaController.onActiveSessionsChanged(sessions ?: listOf())
            }
            return
        }
        mediaController.onActiveSessionsChanged(sessions ?: listOf())
    }

    /**
     * Does nothing below Oreo. Batching needs the preference on, the remote flag not explicitly
     * false, and silent batching or a non-empty feed. For example, with the preference on, the
     * flag null, silent batching off and an empty feed, batching turns off and an existing manager
     * is released. A manager is created only when none exists, so repeated calls keep the current
     * one.
     */
    fun updateSummaryBatching(resetSettings: Boolean) {
        if (!AndroidVersions.isAtLeastOreo) return
        val summaryEnabled =
                preferences.getBoolean("dralalio.launcher.key.NOTIFICATION_BATCHING_ENABLED", false)
        val allowSummary = featureFlags.getBoolean(
            "allow_notification_summary"
        ) != false
        val batchSilent =
            preferences.getBoolean(
                "dralalio.launcher.key.BATCH_SILENT_NOTIFICATIONS", false
            )
        val isFolder = feedList.hasItems()
        // Batching needs the preference on, the remote flag not explicitly false, and either
        // silent batching or apps chosen for batching (a non-empty feed). A null flag counts as allowed.
        if (!summaryEnabled
                || !allowSummary
                || !(batchSilent || isFolder)) {
            val summaryManager = summaryManager
            if (summaryManager != null) {
                summaryManager.release(update = true)
                if (resetSettings) {
                    analytics.logEvent("notification_summary_disabled")
                }
                this.summaryManager = null
            }
        } else if (summaryManager == null) {
            // Each get() resolves a constructor argument by its parameter type from Koin.
            summaryManager = BatchSummaryManager(
                this,
                resetSettings,
                preferences,
                scope,
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                this,
                get(),
            )
            if (resetSettings) {
                analytics.logEvent("notification_summary_enabled")
            }
        }
    }

    /**
     * Null notifications are dropped before any thread hop.
     */
    fun dispatchPosted(n: StatusBarNotification?, rankingMap: RankingMap?) {
        n ?: return
        if (!AndroidVersions.isAtLeastNougat) {
            handler.post { handlePosted(n, rankingMap) }
            return
        }
        handlePosted(n, rankingMap)
    }

    /**
     * Below Nougat, connected is checked inside the runnable, so the state at run time decides.
     * Items not found in the store are ignored.
     */
    fun handleRemoved(n: StatusBarNotification?, reason: Int?) {
        n ?: return
        if (!AndroidVersions.isAtLeastNougat) {
            handler.post {
                if (connected) {
                    findNotification(n)?.let { notification ->
                        removeNotification(notification, reason)
                    }
                }
            }
            return
        }
        if (connected) {
            findNotification(n)?.let { notification ->
                removeNotification(notification, reason)
            }
        }
    }

    /**
     * A non-null map replaces the stored one. If the stored map is null or lacks this key, the
     * notification is dropped. The item is built before the connected check, so a disconnected
     * service still pays for its construction.
     */
    fun handlePosted(n: StatusBarNotification, rankingMap: RankingMap?) {
        rankingMap?.let { r ->
            this.rankingMap = r
        }
        if (this.rankingMap?.getRanking(n.key, ranking) != true) return
        val rankingInfo = NotificationRankingInfo(n, ranking)
        val notification = NotificationItem(applicationContext, n, rankingInfo, emptyList(), false)
        if (!connected) return
        showNotification(notification)
    }

    /**
     * An item taken by the summary manager is held there and is neither enqueued nor reported to
     * the media tracker.
     */
    fun showNotification(i: NotificationItem) {
        if (!handleEvents) return
        if (summaryManager?.batchNotification(i) == true) return
        notificationStore.enqueue(i)
        mediaController.onRecordUpdated(i, true)
    }

    /**
     * A dismiss is recorded only when a reason is supplied. The record is flushed only if the item
     * was actually in it. The media tracker is told about the removal in every case except when
     * events are disabled.
     */
    fun removeNotification(i: NotificationItem, reason: Int?) {
        if (!handleEvents) return
        reason?.let { updateImportance(i, toDismissReason(it)) }
        notificationStore.pendingByKey[i.packageKey]?.let { record ->
            if (record.items.remove(i)) {
                record.flush()
            }
        }
        mediaController.onRecordUpdated(i, false)
    }

    /**
     * Records the reason on the item first, so the package refresh launched next on the scope sees
     * it.
     */
    fun updateImportance(
            i: NotificationItem, reason: Int,
    ) {
        i.recordDismiss(reason)
        scope.launch {
            refreshNotifications(i.packageKey)
        }
    }

    /**
     * Compares the cached hash first as a cheap filter, then the full key to rule out collisions.
     * Returns null when the package and user have no entry.
     */
    fun findNotification(n: StatusBarNotification): NotificationItem? {
        val entry = notificationStore.getEntry(notificationKey.apply {
            packageName = n.packageName
            user = n.user
        }) ?: return null
        val key = n.key
        val hashCode = key.hashCode()
        return entry.items.firstOrNull { it.keyHash == hashCode && it.key == key }
    }

    /**
     * Returns the group's summary only when i is the sole non-summary member of its group in the
     * entry. For example, an entry of S(g), i(g), x(h) gives S, while S(g), i(g), j(g) gives null.
     * It also returns null for a missing entry, a single-item entry, or a group without a summary.
     */
    fun findGroupRepresentative(
            i: NotificationItem,
    ): NotificationItem? {
        val r = notificationStore.getEntry(i.packageKey)
        if (r == null || r.items.size == 1) return null
        var summary: NotificationItem? = null
        for (other in r.items) {
            if (i.group != other.group) continue
            if (other.isGroupSummary) {
                if (summary == null) {
                    summary =
                            other
                }
            } else if (i != other) return null
        }
        return summary
    }

    /**
     * SecurityException and OutOfMemoryError yield null silently; any other exception is logged
     * first. Callers treat null as nothing to load.
     */
    private fun fetchActiveNotifications(): Array<StatusBarNotification>? {
        return try {
            activeNotifications
        } catch (se: SecurityException) {
            null
        } catch (e: OutOfMemoryError) {
            null
        } catch (e: Exception){
            ErrorLogger.logExceptionWithoutContext(e)
            null
        }
    }

    /**
     * What the system holds for the app's notifications: the shown ones and the snoozed ones (a
     * batched notification waits snoozed until its summary).
     */
    fun activeNotificationsArray(): Array<StatusBarNotification> =
        (fetchActiveNotifications() ?: arrayOf()) + fetchSnoozedNotifications()

    /**
     * Snoozed notifications are only queryable from Oreo. A null result or any failure becomes an
     * empty array, so callers can concatenate it directly.
     */
    fun fetchSnoozedNotifications(): Array<StatusBarNotification> {
        return if (!AndroidVersions.isAtLeastOreo) {
            arrayOf()
        } else try {
            snoozedNotifications ?: arrayOf()
        } catch (se: SecurityException) {
            arrayOf()
        } catch (e: OutOfMemoryError) {
            arrayOf()
        } catch (e: Exception){
            ErrorLogger.logExceptionWithoutContext(e)
            arrayOf()
        }
    }

    /**
     * Needs a pending ranking change, enabled events and a stored map. Items whose recomputed
     * ranking info equals their current data are skipped. The rest are copied with the new info,
     * collected, and shown only after the loop, so enqueueing does not happen while pendingByKey
     * is iterated. An early return keeps rankingsDirty set, so a later attachHost retries.
     */
    fun flushPendingRecords() {
        if (!rankingsDirty || !handleEvents) return
        val map = rankingMap ?: return
        val records = mutableListOf<NotificationItem>()
        for (item in notificationStore.pendingByKey.values) {
            item.items.forEach { notification ->
                if (map.getRanking(notification.key, ranking)) {
                    val rankingInfo = NotificationRankingInfo(
                        notification.statusNotification,
                        ranking,
                    )
                    if (notification.data == rankingInfo) return@forEach
                    records.add(NotificationItem(notification, rankingInfo, notification.actions, false, 0))
                }
            }
        }
        records.forEach { showNotification(it) }
        rankingsDirty = false
    }

    /**
     * The store is emptied before fetching. If the fetch fails, it stays empty rather than keeping
     * stale items. All items are ranked against the system's current ranking.
     */
    fun loadActiveNotifications() {
        notificationStore.flushAll()
        if (!handleEvents) return
        val sbns = fetchActiveNotifications()
        if (sbns == null) return
        val rankingMap = currentRanking
        sbns.forEach { handlePosted(it, rankingMap) }
    }


}
