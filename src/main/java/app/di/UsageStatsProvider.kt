package app.di

/**
 * The settings root's "Your <year> in review" entry (RootSettingsScreen): the year it names is the
 * recap's year, and the same object is the request AppComponent.loadUsageStats runs. The year is
 * the one NewYearAction reviews (the year just ended while it is January, else this year).
 * When the entry is offered was not worked out: [isAvailable] offers it always (inferred).
 */
class UsageStatsProvider : YearUsageRequest {
    override fun currentYear(): Int = NewYearAction().currentYear()

    fun getYearlyCount(): Int = currentYear()

    fun isAvailable(): Boolean = true
}
