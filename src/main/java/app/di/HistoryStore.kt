/*
 * Records each opening of a launcher item in two ways: analytics events, limited per item by time,
 * and a usage row written on the IO dispatcher. trackItemOpen reads the timestamp, screen state
 * and view type on the caller's thread. It then launches a coroutine that packs these into bit
 * flags, builds a UsageEntry with the repository's getTimeZoneOffset value and inserts it through
 * PostDao. An SQLException from the insert is reported to the error log instead of being thrown.
 * item.nextTrackTime is changed in place and controls whether later analytics events are sent.
 */
package app.di

import android.database.SQLException
import app.di.CalendarObserver as IconPackStore
import app.di.ExceptionLogger as ErrorLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoryStore(
    private val analytics: AnalyticsLogger,
    private val scope: CoroutineScope,
    private val repository: IconPackStore,
    private val eventWriter: PostDao
) {

    fun trackItemOpen(dock: DockLayout, item: LauncherItem, view: ListItem2?) {
        val timestamp = System.currentTimeMillis()

        // These values are read before the launch, so the background write uses what they were at
        // the moment of the open.
        val screenState = dock.screenState
        val isPrioritized = view is Prioritized
        val isWidget = view is Widget
        val isShortcut = view is Shortcut && view.type == 12

        // Analytics events are sent at most once every 30 minutes per item
        var shouldTrack = false
        if (timestamp >= item.nextTrackTime) {
            // The window is 1,800,000 ms, so an open at t=1,000 blocks further events for this
            // item until t=1,801,000.
            item.nextTrackTime = timestamp + 30 * 60 * 1000L
            shouldTrack = true
        }

        if (shouldTrack) {
            if (isPrioritized) {
                analytics.logEvent("open_action_item")
            }
            analytics.logEvent("open_item")
        }

        scope.launch {
            withContext(Dispatchers.IO) {
                // Only ordinals 1, 2 and 4 get their own bit, and every other ordinal maps to 0x8;
                // for example, ordinal 2 with a prioritized widget gives 0x2|0x10|0x20 = 0x32.
                var flags = when (screenState.ordinal) {
                    1 -> 0x1
                    2 -> 0x2
                    4 -> 0x4
                    else -> 0x8
                }

                if (isPrioritized) flags = flags or 0x10
                if (isWidget) flags = flags or 0x20
                if (isShortcut) flags = flags or 0x40

                val itemKey = BoundsInfo(item.key.subId, item.key.type)
                val filterRateLimit = repository.getTimeZoneOffset()

                val entry = UsageEntry(
                    timestamp,
                    filterRateLimit,
                    0,
                    itemKey,
                    flags
                )

                try {
                    eventWriter.insert(entry)
                } catch (ex: SQLException) {
                    ErrorLog.instance.reportException(ex, null)
                }
            }
        }
    }
}
