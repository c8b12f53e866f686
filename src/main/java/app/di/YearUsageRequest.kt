package app.di

/**
 * The yearly usage recap being asked for (AppComponent.loadUsageStats): which year it covers.
 * RootSettingsScreen's "yearly usage stats" entry hands the same object (its UsageStatsProvider,
 * getYearlyCount() there) to loadUsageStats.
 */
interface YearUsageRequest : RecapListener {
    /** The calendar year whose launches the recap shows. */
    fun currentYear(): Int
}
