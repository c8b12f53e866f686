package app.di

/**
 * Where the usage report reads usage from (UsageReporter's and UsageAnalyticsManager's usageSource).
 * Nothing in the tree builds it. AtAGlanceController asks it to reload the usage stats ([refresh]).
 */
interface UsageSource {
    fun refresh()
}
