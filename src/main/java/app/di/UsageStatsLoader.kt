package app.di

import android.content.Context

/** Tells the usage side that advanced usage analytics became available (bound in Koin for CoreServices). */
class UsageStatsLoader {
    companion object {
        /**
         * Analytics was turned on: the usage report is scheduled at once
         * (UsageAnalyticsManager.reportUsage). [fetchUsageStats] asks for the device usage stats to be
         * read first; the only caller passes false and nothing in the tree reads them.
         */
        @JvmStatic
        fun notifyReady(manager: UsageAnalyticsManager, context: Context, fetchUsageStats: Boolean) {
            manager.reportUsage()
        }
    }
}
