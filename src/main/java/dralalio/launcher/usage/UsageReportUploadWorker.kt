/*
 * Gathers locally recorded usage data for the window from the stored report time up to now,
 * uploads it as one UsageReport, and moves the stored time forward. Its collaborators come from
 * Koin injection, and doWork runs on the IO dispatcher. It checks that analytics is allowed, reads
 * the window start and queries four record sources over the same range. It then maps feed and
 * launch rows to items from getRestoreItems, posts the report and deletes the sent feed rows. A
 * failed connection leads to a retry with the stored time unchanged, so the next attempt covers
 * the same window again.
 */
package dralalio.launcher.usage

import android.content.Context
import android.content.SharedPreferences
import android.database.SQLException
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dralalio.launcher.backend.model.common.UsageReport
import dralalio.launcher.notification.NotificationListener
import dralalio.launcher.savesystem.Database
import dralalio.launcher.util.ServerConnectionException
import app.di.AppShortcut
import app.di.CacheKeyMapper
import app.di.CalendarObserver
import app.di.FeedRepository as Clock
import app.di.ContentIndex
import kotlinx.coroutines.Dispatchers as CoroutineDispatchers
import app.di.Delayable
import org.koin.core.component.KoinComponent as DependencyComponent
import app.di.ExceptionLogger
import app.di.LauncherItem
import app.di.RestoreRequest
import app.di.ShortcutItem
import app.di.UsageAnalyticsManager
import app.di.UsageModel
import app.di.WidgetTile
import org.koin.core.component.inject
import kotlinx.coroutines.withContext

class UsageReportUploadWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), DependencyComponent {
    /**
     * Each dependency is resolved lazily by Koin's inject on first use, so building the worker
     * does not resolve any of them.
     */
    private val settings by inject<UsageAnalyticsManager>()
    private val appInfo by inject<CalendarObserver>()
    private val database by inject<Database>()
    private val sessionStore by inject<CacheKeyMapper>()
    private val connectivity by inject<ContentIndex>()
    private val httpClient by inject<Delayable>()
    private val preferences by inject<SharedPreferences>()
    private val reportDao by inject<Clock>()

    /**
     * Gives the class name recorded for an item. A widget tile gives its layout class. A shortcut
     * gives its class only when the bit of value 4 is set in its flags, so flags 5 gives the name
     * and flags 3 gives null. App shortcuts and any other type give null.
     */
    private fun getSourceName(item: LauncherItem): String? = when (item) {
        is AppShortcut -> null
        is WidgetTile -> item.tileLayout.className
        is ShortcutItem -> if ((item.flags and 4) == 4) item.className else null
        else -> null
    }

    override suspend fun doWork(): Result {
        // The reads, the post and the delete all run on IO; each early return uses the withContext
        // label so its Result becomes the block's value.
        return withContext(CoroutineDispatchers.IO) {
            //make sure analytics is enabled
            if (
                !settings.isAdvancedAnalyticsEnabled() ||
                !settings.eventLogger.isAnalyticsEnabled() ||
                settings.remoteConfig["allow_usage_report_upload"] != true
            ) return@withContext Result.failure()

            //abort if never run before
            val startTime = settings.preferences.getLong("dralalio.launcher.key.NEXT_USAGE_REPORT_TIME", 0)
            // A zero start means the key was never written, so the worker fails instead of
            // reporting from epoch 0.
            if (startTime == 0L) return@withContext Result.failure()

            // Now is both the end of this window and, at the end of doWork, the next stored start.
            val endTime = System.currentTimeMillis()
            //only upload once the next report time has passed
            if (endTime > startTime) {
                //prepare usage report
                val actualEndTime = endTime - 1
                // The queries below stop at endTime - 1 while the next window starts at endTime;
                // with endTime 1000 they run up to 999.
                val days = UsageModel(preferences).uuid
                // Lookup map from item key to launcher item; feed and launch rows whose key is
                // missing here are dropped by mapNotNull.
                val items = sessionStore.getRestoreItems(true)
                val feed = reportDao.scheduledBetween(startTime, actualEndTime)
                    .mapNotNull { entry ->
                        val key = entry.key
                        val item = items[key] ?: return@mapNotNull null
                        UsageReport.FeedEntry(
                            item.itemInfo.packageName,
                            getSourceName(item),
                            key.type,
                            entry.packageName,
                            entry.className,
                            entry.flags
                        )
                    }
                val launches = database.saveHeader.queryRange(startTime, actualEndTime)
                    .mapNotNull { entry ->
                        val key = RestoreRequest(entry.bounds.id, entry.bounds.type)
                        val item = items[key] ?: return@mapNotNull null
                        UsageReport.Launch(
                            item.itemInfo.packageName,
                            getSourceName(item),
                            key.type,
                            entry.timestamp,
                            entry.index,
                            entry.count,
                            entry.fit
                        )
                    }
                // Activity and survey rows are copied field by field with no item lookup, so none
                // of them are dropped.
                val permissions = database.saveState.getInRange(startTime, actualEndTime)
                    .map { entry ->
                        UsageReport.Activity(
                            entry.type,
                            entry.startTime,
                            entry.duration,
                            entry.timeZoneOffset,
                            entry.flags
                        )
                    }
                val surveys = database.saveData.getRange(startTime, actualEndTime)
                    .map { entry ->
                        UsageReport.SurveyResult(
                            entry.questionType,
                            entry.questionReference,
                            entry.answer,
                            entry.timestamp,
                            entry.timeZoneOffset,
                            entry.flags
                        )
                    }
                val permissionFlags = run {
                    // Bit 2 is set when the notification listener instance has a summaryManager,
                    // and bit 1 when isPro is true; both give 3, neither gives 0.
                    val flags = if (NotificationListener.getInstance()?.summaryManager != null) 2 else 0
                    if (connectivity.isPro()) flags or 1 else flags
                }
                val request = UsageReport(
                    days,
                    710,
                    endTime,
                    startTime,
                    endTime,
                    appInfo.getTimeZoneOffset(),
                    permissionFlags,
                    feed,
                    launches,
                    permissions,
                    surveys
                )

                // Holds whether the post completed; a ServerConnectionException gives false, while
                // any other exception leaves the block and ends doWork.
                val postDeleted = try {
                    httpClient.post("https://reports.example/api/usage-report", request, UsageReport.`$serializer`.INSTANCE)
                    try {
                        //delete the reported feed entries
                        reportDao.removeScheduled(actualEndTime)
                    } catch (e: SQLException) {
                        // A failed delete is only logged, and the upload still counts as done.
                        ExceptionLogger.instance.reportException(e, null)
                    }
                    true
                } catch (ignore: ServerConnectionException) {
                    false
                }

                // Retry returns before the stored time moves, so the next run rebuilds the same
                // window plus any newer data.
                if (!postDeleted) return@withContext Result.retry()
            }

            // Reached after a successful upload or when now is not past the stored time; either
            // way the stored time becomes now and the worker succeeds.
            settings.setNextUsageReportTime(endTime)
            Result.success()
        }
    }
}
