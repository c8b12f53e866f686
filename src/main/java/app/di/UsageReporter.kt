package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.work.WorkManager

/** What scheduling a usage report needs (UsageAnalyticsManager.reportUsage builds a UsageReportJob from it). */
class UsageReporter(
    @JvmField val context: Context,
    @JvmField val preferences: SharedPreferences,
    @JvmField val usageSource: UsageSource,
    @JvmField val contentIndex: ContentIndex,
) {
    /** Looked up when a report is scheduled, as the other WorkManager users do (it may start after Koin). */
    val workManager: WorkManager get() = WorkManager.getInstance(context)
}
