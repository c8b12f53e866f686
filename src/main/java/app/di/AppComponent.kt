/*
 * Gathers one calendar year's usage figures and shows them in a dialog. loadUsageStats works out
 * the year's bounds, queries the two DAOs on the IO dispatcher for a combined count and the first
 * and last use, then fetches the top apps through fetchTopApps, which hands the range to
 * SegmentLoader. The results feed a dialog built through contextHolder, whose binder, top-apps
 * button and dismiss action all receive the figures or the request. WeightedUsage ranks entries by
 * opens times duration, and TopAppInfo turns its milliseconds into a Duration.
 */
package app.di

import android.content.Context
import dralalio.launcher.R
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AppComponent(
    val scope: CoroutineScope,
    val remoteConfig: RemoteConfig,
    val config: AppConfig,
    val database: Database,
    val contextHolder: DialogHelper,
    val context: Context,
    val usageAnalyticsManager: UsageAnalyticsManager,
    val activityHooks: ActivityHooks,
    val coinFlipSettings: CoinFlipSettings,
    val calendarObserver: CalendarObserver,
    val clock: FeedRepository,
    val cacheKeyMapper: CacheKeyMapper
) {
    /**
     * Both DAOs are taken from the database once, when the component is constructed.
     */
    val usageDao = database.getSaveHeader()
    val activityDao = database.getSaveLog()

    companion object

    data class TopAppInfo(val itemInfo: LauncherItem, val openCount: Int, val estimatedDuration: Duration) {
        /**
         * Turns the millisecond total into a Duration; for example, 90000 ms becomes 1m 30s.
         */
        constructor(itemInfo: LauncherItem, usage: WeightedUsage) :
            this(itemInfo, usage.openCount, usage.durationMs.toDuration(DurationUnit.MILLISECONDS))

        /** The estimated time in milliseconds (TopAppsRecapItem's form). */
        val estimatedMillis: Long get() = estimatedDuration.inWholeMilliseconds

        override fun toString(): String {
            return "TopAppInfo(itemInfo=$itemInfo, openCount=$openCount, estimatedDuration=$estimatedDuration)"
        }
    }

    suspend fun fetchTopApps(
        owner: AppComponent,
        flag: Boolean, limit: Int
,        start: Long, end: Long
    ): Collection<TopAppInfo> = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO, so callers on any dispatcher can await it.
        SegmentLoader(owner, start, end, limit, flag).load()
    }

    class WeightedUsage(var durationMs: Long, var openCount: Int) : Comparable<WeightedUsage> {
        override fun compareTo(other: WeightedUsage): Int {
            // The product is a Long, so 3 opens of 1000 ms (3000) rank above 2 opens of 1200 ms
            // (2400).
            return (openCount * durationMs).compareTo(other.openCount * other.durationMs)
        }
    }

    fun loadUsageStats(request: YearUsageRequest): Job = scope.launch {
        val year = request.currentYear()
        // The Calendar starts from the current time, so every field below the year is reset to
        // reach midnight on 1 January in the local zone.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val yearStart = calendar.timeInMillis
        // Last second of the requested year
        calendar.add(Calendar.YEAR, 1)
        calendar.add(Calendar.SECOND, -1)
        // yearEnd falls at 23:59:59.000 on 31 December, because milliseconds stay at 0.
        val yearEnd = calendar.timeInMillis
        val triple = withContext(Dispatchers.IO) {
            val countOpens = usageDao.countOpens(yearStart, yearEnd)
            // Adds the removed count from the activity log to the open count.
            val totalDuration = activityDao.countRemovedBetween(yearStart, yearEnd) + countOpens
            val firstUse = usageDao.firstUse(yearStart, yearEnd)
            val lastUse = usageDao.lastUse(yearStart, yearEnd)
            Triple(totalDuration, firstUse, lastUse)
        }
        val totalDuration = triple.first
        val firstUse = triple.second
        val lastUse = triple.third
        // With no recorded use in the year, the range falls back to the year's own bounds.
        val startTime = firstUse?.timestamp ?: yearStart
        val endTime = lastUse?.timestamp ?: yearEnd
        // Asks for five entries with flag false over the same year window.
        val topApps = fetchTopApps(this@AppComponent, false, 5, yearStart, yearEnd)
        contextHolder.show { val builder = this
            builder.setTitleRes(R.string.dialog_usage_title)
            builder.setContentLayout(
                R.layout.usage_dialog,
                UsageViewBinder(this@AppComponent, endTime, startTime, year, totalDuration)
            )
            builder.addButton(
                R.string.dialog_usage_button_top_apps,
                closeCallback = TopAppsAction(this@AppComponent, year, topApps, request)
            )
            builder.setOnDismiss(UsageDismissAction(request))
        }
    }

}
