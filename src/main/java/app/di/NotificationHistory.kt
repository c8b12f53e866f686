package app.di

import android.app.NotificationManager
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import app.di.AndroidVersions.isAtLeastS as AtLeastAndroid12
import app.di.DialogSpec as DialogBuilder
import app.di.SevenDependencyService as PackageResolver
import dralalio.launcher.notification.NotificationListener
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object NotificationHistory {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private const val MAX_AGE_MS = 14 * 24 * 60 * 60 * 1000L // 2 weeks

    /**
     * Show a dialog with all recent notifications, grouped by (package, title).
     */
    fun show(context: NotificationAccessManager, resolver: PackageResolver) {
        scope.launch {
            val listener = NotificationListener.instance ?: return@launch
            val cutoff = System.currentTimeMillis() - MAX_AGE_MS
            val summaryManager = listener.summaryManager

            val ram = listener.notificationStore.getAll()
            val db = withContext(Dispatchers.IO) {
                context.repository.dataLazy.value.getNotificationsSince(cutoff)
            }
            // In-memory entries come before stored ones, so groups first seen in the store get
            // later positions when sizes tie.
            val all = ram + db

            val text = StringBuilder()

            // Group by package + title, preserving insertion order
            val groups = LinkedHashMap<String, MutableList<NotificationInfo>>()
            for (n in all) {
                // Entries with the same package and title merge into one line; a null title
                // becomes the text "null" in the key.
                val key = "${n.packageName} ${n.title}"
                groups.getOrPut(key) { mutableListOf() }.add(n)
            }

            // Sort groups by size descending
            val sortedGroups = groups.values.sortedWith(GroupSizeComparator)

            for (groupDescending in sortedGroups) {
                // Prefers an entry whose supportsEditing is false as the group's representative;
                // if every entry supports editing, the first one is used.
                val n = groupDescending.firstOrNull { !it.supportsEditing } ?: groupDescending.first()

                val shortcutTarget = n.toShortcutTarget(context.dependencies)
                val servicePackage = withContext(Dispatchers.IO) {
                    resolver.resolvePackage(shortcutTarget)
                }
                val serviceName = servicePackage?.description

                // Count prefix
                text.append("${groupDescending.size}x ")

                // App name
                text.append(serviceName)
                if (n.label != serviceName) {
                    text.append("/${n.label}")
                }

                text.append(" ")

                // Subtitle, if any
                if (n.subtitle != null) {
                    text.append("(${n.subtitle})")
                }

                // Attention indicators
                if (n.isShared) text.append("👪")
                // IMPORTANCE_HIGH is above IMPORTANCE_DEFAULT, so a high-importance entry shows
                // both marks.
                if (n.importance >= NotificationManager.IMPORTANCE_DEFAULT) {
                    text.append("🔔")
                    if (n.importance == NotificationManager.IMPORTANCE_HIGH) text.append("🎉")
                }
                when (n.reaction) {
                    1 -> text.append("👍")
                    -1 -> text.append("👎")
                }
                // Only an explicit true from shouldBatch adds the mark; a null summaryManager or a
                // false result adds nothing.
                if (summaryManager?.shouldBatch(n) == true) {
                    text.append("💤")
                }

                text.append('\n')
            }

            context.dialogHelper.showDialog(builder = MonospaceHeaderAction(text))
        }
    }

    private object GroupSizeComparator : Comparator<List<NotificationInfo>> {
        /**
         * Arguments are swapped so larger groups sort first; sortedWith is stable, so equal sizes
         * keep first-seen order.
         */
        override fun compare(a: List<NotificationInfo>, b: List<NotificationInfo>): Int = compareValues(b.size, a.size)
    }

    private class MonospaceHeaderAction(private val text: StringBuilder) : (DialogBuilder) -> Unit {
            override fun invoke(builder: DialogBuilder) {
                builder.setTitle("Notification history")

                // Below Android 12 the message is shown as plain text without the monospace span.
                var message: CharSequence = text
                if (AtLeastAndroid12) {
                    val spannable = SpannableString.valueOf(text)
                    message = spannable
                    spannable.setSpan(
                        TypefaceSpan(Typeface.MONOSPACE),
                        0,
                        spannable.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                builder.setMessage(message)
            }
        }
}


/*
 * (Added) NotificationHistory's names for what the notification classes hold under other names.
 * A notification's group key is its package and channel, its line shows the channel name, the
 * category in brackets, a conversation mark and the user's sentiment; a group summary is the
 * representative of a group only when nothing else is in it.
 */

/** The live listener, null when it is not connected. */
private val NotificationListener.Companion.instance: NotificationListener? get() = getInstance()

/** Every notification the listener holds in memory. */
private fun EventBatcher.getAll(): List<NotificationItem> = collectPending()

/** The stored notification log. */
private val NotificationAccessManager.repository: Database get() = database

/** The notification log's DAO. */
private val Database.dataLazy: Lazy<ActivityDao> get() = lazyOf(saveLog)

/** Stored notifications posted at or after [since], newest first. */
private fun ActivityDao.getNotificationsSince(since: Long): List<NotificationEntity> = getSince(since)

/** Where the history dialog is shown. */
private val NotificationAccessManager.dialogHelper: DialogHelper get() = appScope

private val NotificationInfo.title: String? get() = channelId

private val NotificationInfo.label: String? get() = channelName?.toString()

private val NotificationInfo.subtitle: String? get() = category

private val NotificationInfo.supportsEditing: Boolean get() = isGroupSummary

private val NotificationInfo.isShared: Boolean get() = isMessaging

/** 1 positive, -1 negative, 0 neutral or unknown (NotificationListenerService.Ranking's sentiment). */
private val NotificationInfo.reaction: Int get() = userSentiment ?: 0

private fun NotificationInfo.toShortcutTarget(userResolver: UserResolver): ShortcutTarget = resolveKey(userResolver)

/** Stored rows carry no media-style flag, so only live notifications are checked for batching. */
private fun BatchSummaryManager.shouldBatch(info: NotificationInfo): Boolean =
    info is NotificationItem && shouldBatch(info)
