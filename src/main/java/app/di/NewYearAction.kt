package app.di

import java.util.Calendar

/**
 * The New Year statistics request (PromptType.NEW_YEAR_STATISTICS; the "newyear" debug command
 * shows it): the year under review is the one just ended while it is January, else the current one.
 */
class NewYearAction : YearUsageRequest {
    override fun currentYear(): Int {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        return if (calendar.get(Calendar.MONTH) == Calendar.JANUARY) year - 1 else year
    }
}
