package app.di

/**
 * One forecast entry as the weather views draw it: its time, the formatted temperature and the
 * condition's icon.
 */
class ForecastItem(
    val time: Long,
    val temperature: String,
    val icon: Int,
)
