package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import dralalio.launcher.usage.UsageReportUploadWorker
import java.util.concurrent.TimeUnit

/**
 * Schedules the weekly usage report upload (UsageReportUploadWorker, unique work
 * "UsageReportUploadWork.Weekly", which UsageAnalyticsManager cancels when advanced usage analytics
 * is turned off) when it is built, while that is on: UsageAnalyticsManager builds it at every
 * start, so a schedule made regardless would come back after the cancel. A schedule already in
 * place is kept. The worker itself checks that analytics is on and that a report is due.
 */
class UsageReportJob(
    context: Context,
    preferences: SharedPreferences,
    workManager: WorkManager,
    usageSource: UsageSource,
    contentIndex: ContentIndex,
) {
    init {
        if (preferences.getBoolean("dralalio.launcher.key.ADVANCED_USAGE_ANALYTICS_ENABLED", false)) {
            val request = PeriodicWorkRequestBuilder<UsageReportUploadWorker>(7, TimeUnit.DAYS).build()
            workManager.enqueueUniquePeriodicWork("UsageReportUploadWork.Weekly", ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
