package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.work.WorkManager

/** What scheduling a usage report needs (UsageAnalyticsManager.reportUsage builds a UsageReportJob from it). */
class UsageReporter(
    @JvmField val context: Context,
    @JvmField val preferences: SharedPreferences,
    @JvmField val workManager: WorkManager,
    @JvmField val usageSource: UsageSource,
    @JvmField val contentIndex: ContentIndex,
)
