/*
 * Groups other apps' notifications into a batch by snoozing them, and shows one ongoing summary
 * notification with id -1 in their place until the next scheduled batch time. Construction loads
 * the current notifications off the main thread and splits them into active and pending using
 * stored importance rows, then posts either the arrived summary or a clock reminder. Each incoming
 * notification goes through batchNotification, which filters with shouldBatch, snoozes the
 * notification, lowers its importance and makes sure a summary or reminder is showing. The summary
 * flags, pendingBatch, activeNotifications and batchedKeys are shared between direct calls and
 * coroutines launched in scope. Preference and feed changes trigger rebatchAll, and release
 * removes the listeners that init registers.
 */
package app.di

import app.di.Dispatcher2 as ScreenGestures
import app.di.Dispatcher2
import androidx.core.content.ContextCompat
import androidx.core.app.NotificationCompat.Builder as NotificationBuilderWrapper
import androidx.core.app.NotificationManagerCompat
import app.di.ShortcutTarget as NotificationKey
import app.di.WallpaperScreen as CrashReporter
import app.di.CalendarObserver as IconPackStore

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.SQLException
import android.os.Build
import android.os.Process
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import dralalio.launcher.R
import dralalio.launcher.notification.NotificationListener
import dralalio.launcher.notification.batching.BatchedNotificationsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.Duration
import java.util.ArrayList
import java.util.Calendar

/**
 * When markCheckTime is true, construction stamps the batch check time to now, which restarts the
 * schedule that nextBatchTime derives from it.
 */
@TargetApi(Build.VERSION_CODES.O)
class BatchSummaryManager(
        var notificationListener: NotificationListener,
        markCheckTime: Boolean,
        private val preferences: SharedPreferences,
        private val scope: CoroutineScope,
        private val registry: FeedRepository,
        private val clock: AppConfig,
        private val timeFormatter: IconPackStore,
        private val batchDatabase: ActivityDao,
        private val batchConfig: Dispatcher2,
        private val eventBus: ScreenGestures,
        private val context: Context,
        private val notifier: CrashReporter) : FeedUpdater, SharedPreferences.OnSharedPreferenceChangeListener, PromptProvider {
    private val notificationManager = NotificationManagerCompat.from(context)

    /**
     * Holds items moved into the batch by addToBatch or loaded as pending; batchNotification
     * removes a matching entry the next time that notification arrives.
     */
    private val pendingBatch = mutableListOf<NotificationItem>()
    /**
     * Holds the last sorted active list written by loadActiveNotifications; addToBatch searches it
     * for group summaries, so it is only as current as the last load.
     */
    private var activeNotifications = emptyList<NotificationItem>()

    private val conversationSource = registry.loadFeed()
    /**
     * Holds itemInfo values from the feed's items. shouldBatch returns true for an item whose
     * resolved key is in this set. The set is rebuilt in onItemsChanged.
     */
    private var excludedKeys: Set<NotificationKey> = buildConversationKeySet()

    var listener: BatchListener? = null
    /**
     * summaryPosted becomes true in postSummary and false in clearBatch. summaryIsReminder tells
     * whether the posted summary is the clock reminder or the arrived summary, and clearBatch
     * leaves it unchanged.
     */
    private var summaryPosted = false
    private var summaryIsReminder = false
    /**
     * Holds the package keys of the items listed in the last arrived summary; batchNotification
     * reloads only for packages that are not in it.
     */
    private var batchedKeys = mutableListOf<NotificationKey>()

    /**
     * The defaults are false here and true for the next key when nothing is stored; both values
     * are re-read in onSharedPreferenceChanged.
     */
    private var silentBatching = preferences.getBoolean(
            "dralalio.launcher.key.BATCH_SILENT_NOTIFICATIONS", false)

    private var excludeConversations = preferences.getBoolean(
            "dralalio.launcher.key.EXCLUDE_CONVERSATIONS_FROM_BATCH", true)

    init {
        if (markCheckTime) {
            markBatchChecked()
        }

        // Pending items are read synchronously and batched at the end of init. The loaded split is
        // applied only after the IO load resumes on scope.
        val active = notificationListener.notificationStore.collectPending()
        scope.launch {
            val result = withContext(Dispatchers.IO) { loadActiveNotifications() }
            pendingBatch.addAll(result.pending)

            // If batched notifications exist and no summary is up yet, the arrived summary is
            // posted silently once the batch time has passed. Otherwise a reminder is posted.
            if (result.active.isNotEmpty() && !summaryPosted) {
                val now = System.currentTimeMillis()
                if (now > nextBatchTime(now)) {
                    postBatchedSummary(result.active, silent = true)
                } else {
                    postSummary(reminder = true, text = null, silent = false)
                }
            }
        }

        active.forEach(this::batchNotification)

        registry.addListener(this)
        preferences.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Returns true only while an arrived summary, not a reminder, is showing. require throws for
     * any other prompt type.
     */
    override fun shouldShowPrompt(type: PromptType): Boolean {
        require(type == PromptType.NOTIFICATION_BATCH_ARRIVED)

        return if (summaryPosted && !summaryIsReminder) {
            true
        } else {
            false
        }
    }

    override fun createPrompt(type: PromptType, host: ListItemModel.Params): ListItemModel {
        require(type == PromptType.NOTIFICATION_BATCH_ARRIVED)

        // Clicking the prompt's button refreshes the items through ItemListSync on scope.
        return PromptFactory.create(host.callbacks, host,
                titleRes = R.string.notification_summary_arrived,
                buttonRes = R.string.button_show,
                iconRes = R.drawable.ic_inbox_niagara_river) { _, _ ->
            val sync = ItemListSync(this@BatchSummaryManager, config = notifier.reporter)
            scope.launch {
                sync.refreshItems()
            }
        }
    }

    /**
     * Returns null once the batch time has passed. Otherwise it returns the localized "arrives at"
     * text, for example the time 20:00 for a check made at 13:40.
     */
    fun buildArrivesAtText(): String? {
        val now = System.currentTimeMillis()
        val targetTime = nextBatchTime(now)
        if (now > targetTime) return null

        val timeString = timeFormatter.formatTimeWithAmPm(targetTime)
        return context.getString(R.string.notification_summary_arrives_at, timeString)
    }

    fun postSummary(reminder: Boolean, text: CharSequence?, silent: Boolean) {
        val annoyingChannelName = context.getString(R.string.notification_summary)
        // The channel is built on every call and registered under the fixed id "batch_reminder"
        // before the builder uses it.
        val channel = NotificationChannel("batch_reminder", annoyingChannelName,
                NotificationManager.IMPORTANCE_DEFAULT)
        channel.setShowBadge(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(channel)
        }

        val builder = NotificationBuilderWrapper(context, "batch_reminder")
        // A reminder shows the clock icon and the arrival time with no timestamp. The arrived
        // summary shows the inbox icon, uses the batch time as its timestamp, and opens
        // BatchedNotificationsActivity in a fresh task.
        if (reminder) {
            builder.setSmallIcon(R.drawable.ic_clock_niagara_river)
            builder.setContentText(buildArrivesAtText())
            builder.setShowWhen(false)
        } else {
            builder.setSmallIcon(R.drawable.ic_inbox_niagara_river)
            builder.setContentText(context.getText(R.string.notification_summary_arrived))
            builder.setWhen(nextBatchTime(System.currentTimeMillis()))
            builder.setShowWhen(true)

            val intent = Intent(context, BatchedNotificationsActivity::class.java)
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK)

            // FLAG_IMMUTABLE is set only on Android S and later, where the platform requires a
            // mutability flag.
            val flags = if (AndroidVersions.isAtLeastS) PendingIntent.FLAG_IMMUTABLE else 0
            val contentIntent = PendingIntent.getActivity(context, 0, intent, flags)
            builder.setContentIntent(contentIntent)
        }
        // Reminders never alert. An arrived summary alerts unless silent is passed.
        if (reminder || silent) {
            builder.setSilent(true)
        }
        builder.setContentTitle(text)
        builder.setOnlyAlertOnce(true)
        builder.setOngoing(true)
        builder.setPriority(Notification.PRIORITY_HIGH)
        builder.setCategory(Notification.CATEGORY_REMINDER)
        builder.setAllowSystemGeneratedContextualActions(false)
        builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL)

        val accentColor = ContextCompat.getColor(context, R.color.niagara_river)
        builder.setColor(accentColor)

        val notification = builder.build()
        // The summary is posted with id -1, which isOwnSummary relies on
        notificationManager.notify(-1, notification)

        // These flags drive shouldShowPrompt and batchNotification, so they are set only after notify.
        summaryPosted = true
        summaryIsReminder = reminder

        // Registers this object as the prompt provider for this type after every post.
        batchConfig.register(PromptType.NOTIFICATION_BATCH_ARRIVED, this)
    }

    /**
     * Re-runs batching for pending items from the store. On Android R and later it then reloads,
     * clears the summary on the coroutine and snoozes each active item for 1 ms.
     */
    fun rebatchAll() {
        val active = notificationListener.notificationStore.collectPending()
        active.forEach(this::batchNotification)

        if (AndroidVersions.isAtLeastR) {
            scope.launch {
                val result = withContext(Dispatchers.IO) { loadActiveNotifications() }

                val items = result.active
                clearBatch()

                items.forEach { item ->
                    val key = item.key
                    notificationListener.snoozeNotification(key, 1)
                }
            }
        }
    }

    /**
     * Returns true when the item was taken into the batch (cancelled as already pending, or
     * snoozed), and false otherwise. When the notification is this class's own summary, it is
     * snoozed until the batch time, for example from 14:00 to 19:00 for 5 h. After that time, a
     * showing reminder is replaced by a fresh, alerting arrived summary.
     */
    fun batchNotification(item: NotificationItem): Boolean {
        if (isOwnSummary(item.statusNotification)) {
            val now = System.currentTimeMillis()
            val scheduledTime = nextBatchTime(now)
            if (scheduledTime > now) {
                notificationListener.snoozeNotification(item.key, scheduledTime - now)
            } else {
                if (summaryIsReminder) {
                    clearBatch()

                    scope.launch {
                        val result = withContext(Dispatchers.IO) { loadActiveNotifications() }
                        postBatchedSummary(result.active, silent = false)
                    }
                }
            }
            return false
        }

        // Equality finds the pending entry, which is always removed. The notification is cancelled
        // only if its `when` is unchanged, so a repost with a new timestamp goes on to normal
        // batching.
        val pendingItem = pendingBatch.firstOrNull { pending -> pending == item }
        if (pendingItem != null) {
            pendingBatch.remove(pendingItem)

            if (pendingItem.notification.`when` == item.notification.`when`) {
                notificationListener.cancelNotification(pendingItem.key)
                return true
            }
        }

        if (!shouldBatch(item)) return false

        try {
            val key = item.key
            // The snooze lasts batchIntervalMillis. Importance -4 falls outside the -3..-1 range
            // that loadActiveNotifications treats as pending, so these rows load as active.
            notificationListener.snoozeNotification(key, batchIntervalMillis)
            notificationListener.updateImportance(item, -4)

            // With no summary, or only a reminder, the reminder is posted or refreshed. With an
            // arrived summary up, a package that is new to it triggers a reload, which only
            // refreshes activeNotifications.
            if (!summaryPosted || summaryIsReminder) {
                postSummary(reminder = true, text = null, silent = false)
            } else {
                if (!batchedKeys.contains(item.packageKey)) {
                    scope.launch {
                        withContext(Dispatchers.IO) { loadActiveNotifications() }
                    }
                }
            }
        } catch (ex: Exception) {
            // Any failure while snoozing, updating importance or posting is logged. The item then
            // counts as not batched and the listener is not told.
            ErrorLogger.logException(ex)
            return false
        }

        listener?.onBatchPosted(item)

        return true
    }

    /**
     * Performs blocking reads and is called from Dispatchers.IO. It skips this class's own
     * summary, and a failed database lookup is logged and treated as a missing row.
     */
    fun loadActiveNotifications(): BatchSplit {
        val source = notificationListener.activeNotificationsArray()
        if (source.isEmpty()) {
            return BatchSplit(emptyList(), emptyList())
        }

        val activeItems = ArrayList<NotificationItem>(source.size)
        val pendingItems = mutableListOf<NotificationItem>()

        for (statusNotification in source) {
            if (isOwnSummary(statusNotification)) continue

            val key = statusNotification.key
            val row = try {
                batchDatabase.findByKey(key)
            } catch (ex: SQLException) {
                ExceptionLogger.instance.logException(ex, null)
                null
            }

            val importance = row?.importance
            // A stored row supplies the ranking fields. Without a row, an empty platform Ranking
            // is used.
            val info = if (row != null) {
                NotificationRankingInfo(true, false,
                        true, row.channelId, row.parentChannelId,
                        row.channelName, row.flags and 0x40 != 0,
                        row.userSentiment ?: 0, emptyList(),
                        emptyList(), row.importance, null)
            } else {
                val ranking = NotificationListenerService.Ranking()
                NotificationRankingInfo(statusNotification, ranking)
            }

            val batch = NotificationItem(context, statusNotification, info, emptyList(), true)

            // An item is pending only if its row importance is -3, -2 or -1 and the row's
            // referenceTime equals the notification's `when`. The same row with a reposted `when`
            // counts as active. importance is non-null only when a row exists, so row is present
            // here.
            val isPendingRow = importance == -3 ||
                    importance == -2 ||
                    importance == -1
            if (isPendingRow) {
                val referenceTime = row!!.referenceTime
                val posted = statusNotification.notification.`when`

                if (referenceTime == posted) {
                    pendingItems.add(batch)
                } else {
                    activeItems.add(batch)
                }
            } else {
                activeItems.add(batch)
            }
        }

        // Sorts by NotificationItem's natural order. It also replaces activeNotifications as a
        // side effect.
        activeItems.sort()

        activeNotifications = activeItems
        return BatchSplit(activeItems, pendingItems)
    }

    fun buildConversationKeySet(): Set<NotificationKey> {
        return conversationSource.items.map { t -> t.itemInfo }.toSet()
    }

    override fun onChildrenChanged(first: Set<LauncherItem>, second: Set<LauncherItem>, third: Set<LauncherItem>) {
    }

    /**
     * Reads the last check time, and when none is stored it uses now and stamps the time via
     * markBatchChecked. Under 30 minutes past the hour it adds 6 hours, otherwise 7, then
     * truncates to the hour in local time: 08:10 gives 14:00 and 08:45 gives 15:00. So the batch
     * falls between 5.5 and 6.5 hours after the check.
     */
    fun nextBatchTime(now: Long): Long {
        val lastBatchCheckTime = preferences.getLong("dralalio.launcher.key.LAST_NOTIFICATION_BATCH_CHECK_TIME", now)

        if (lastBatchCheckTime == now) markBatchChecked()

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = lastBatchCheckTime

        calendar.add(Calendar.HOUR_OF_DAY, if (calendar.get(Calendar.MINUTE) < 30) 6 else 7)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        return calendar.timeInMillis
    }

    /**
     * batchedKeys is cleared even when active is empty, and then nothing is posted. Distinct
     * non-null titles are joined with joinToString's defaults, so A, B, A, C, D gives "A, B, C,
     * ...".
     */
    fun postBatchedSummary(active: List<NotificationItem>, silent: Boolean) {
        batchedKeys.clear()

        if (active.isNotEmpty()) {
            for (item in active) {
                batchedKeys.add(item.packageKey)
            }

            val labels = ArrayList<CharSequence>()
            for (item in active) {
                val title = item.viewState.title
                if (title != null) labels.add(title)
            }
            val groups = labels.distinct()

            val text = groups.joinToString(limit = 3) { it }
            postSummary(reminder = false, text = text, silent = silent)
        }
    }

    /**
     * Cancels the summary with id -1 and re-registers, so shouldShowPrompt now returns false.
     */
    fun clearBatch() {
        notificationManager.cancel(null, -1)

        summaryPosted = false
        batchConfig.register(PromptType.NOTIFICATION_BATCH_ARRIVED, this)
        batchedKeys.clear()
    }

    override fun onItemsChanged(repository: FeedList, items: List<LauncherItem>?, otherItems: List<LauncherItem>?, changed: Collection<LauncherItem>, otherChanged: Collection<LauncherItem>, settingKey: Boolean, kind: Boolean) {
        // Reacts only to the conversation feed, and only when kind is false.
        if (repository == conversationSource && !kind) {
            excludedKeys = buildConversationKeySet()

            rebatchAll()
        }
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        if (key == "dralalio.launcher.key.BATCH_SILENT_NOTIFICATIONS") {
            silentBatching = preferences.getBoolean("dralalio.launcher.key.BATCH_SILENT_NOTIFICATIONS",
                    false)
            rebatchAll()
        } else if (key == "dralalio.launcher.key.EXCLUDE_CONVERSATIONS_FROM_BATCH") {
            excludeConversations = preferences.getBoolean(
                    "dralalio.launcher.key.EXCLUDE_CONVERSATIONS_FROM_BATCH", true)
            rebatchAll()
        }
    }

    /**
     * Matches only id -1 posted by this package for the current user.
     */
    fun isOwnSummary(notification: StatusBarNotification) =
            notification.id == -1 &&
                    notification.packageName == "dralalio.launcher" &&
                    notification.user == Process.myUserHandle()

    /**
     * The exclusion checks run first. After them, silent batching takes any non-messaging item at
     * IMPORTANCE_LOW or below, and then items whose key is in excludedKeys are taken. Anything
     * else is not batched.
     */
    fun shouldBatch(info: NotificationItem): Boolean {
        if (info.isMessaging && excludeConversations) return false
        if (!info.isDismissible) return false
        if (info.isMediaStyle) return false
        if (info.packageName in ignoredPackages) return false

        val category = info.category
        if (category != null && category in ignoredCategories) return false

        if (silentBatching) {
            val importance = info.importance
            if (importance <= NotificationManager.IMPORTANCE_LOW && !info.isMessaging) {
                return true
            }
        }

        if (info.resolveKey(clock) in excludedKeys) {
            return true
        }

        return false
    }

    fun markBatchChecked() {
        val now = System.currentTimeMillis()

        val editor = preferences.edit()
        editor.putLong("dralalio.launcher.key.LAST_NOTIFICATION_BATCH_CHECK_TIME", now)
        // apply writes the stamp asynchronously.
        editor.apply()
    }

    /**
     * Importance -1 marks a pending item and -2 a non-pending one, and both fall in the range that
     * loadActiveNotifications treats as pending. On Android R and later the item is snoozed for 1
     * ms.
     */
    fun addToBatch(item: NotificationItem, pending: Boolean) {
        val importance = if (pending) -1 else -2
        notificationListener.updateImportance(item, importance)

        pendingBatch.add(item)

        if (AndroidVersions.isAtLeastR) {
            notificationListener.snoozeNotification(item.key, 1)
        }

        listener?.onBatchRemoved(item)

        // For a non-pending group child, the group's summary from activeNotifications is batched
        // too. The recursion stops there because the summary itself is a group summary.
        if (!pending && item.group != null && !item.isGroupSummary) {
            val key = item.packageKey

            val group = item.group

            // Also batch the summary of the same group, if it is still shown
            val summary = activeNotifications.filter { other ->
                other.packageKey == key && other != item && other.group == group && other.isGroupSummary
            }.firstOrNull()

            if (summary != null) {
                addToBatch(summary, false)
            }
        }
    }

    /**
     * With update set on Android R and later, it clears the summary and snoozes every loaded
     * active item for 1 ms. The listeners registered in init are always removed.
     */
    fun release(update: Boolean) {
        if (update) {
            if (AndroidVersions.isAtLeastR) {
                clearBatch()
                scope.launch {
                    val items = withContext(Dispatchers.IO) { loadActiveNotifications().active }
                    items.forEach { item ->
                        notificationListener.snoozeNotification(item.key, 1)
                    }
                }
            }
        }

        registry.removeListener(this)
        preferences.unregisterOnSharedPreferenceChangeListener(this)
    }


    companion object {
        /**
         * Batched notifications are snoozed for one day on Android R and later, otherwise for six
         * hours.
         */
        private val batchIntervalMillis =
                if (AndroidVersions.isAtLeastR) Duration.ofDays(1).toMillis()
                else Duration.ofHours(6).toMillis()

        private val ignoredPackages = setOf(
                "dralalio.launcher",
                "com.android.systemui",
                "android")

        private val ignoredCategories = setOf(
                Notification.CATEGORY_ALARM,
                Notification.CATEGORY_CALL,
                Notification.CATEGORY_TRANSPORT,
                Notification.CATEGORY_SYSTEM,
                Notification.CATEGORY_STOPWATCH)
    }

    /**
     * onBatchPosted is called after batchNotification snoozes an item, and onBatchRemoved is
     * called from addToBatch.
     */
    interface BatchListener {
        fun onBatchPosted(item: NotificationItem)
        fun onBatchRemoved(item: NotificationItem)
    }

    /**
     * Pairs the active items with the pending items, as split by loadActiveNotifications.
     */
    class BatchSplit(val active: List<NotificationItem>, val pending: List<NotificationItem>)
}
