package dralalio.launcher.backend.model.common

import app.di.ErrorLogger
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One forecast day: the start of the day (epoch seconds, as the server sends it; [time] is the
 * same in epoch millis), its temperatures in °C, the chance of precipitation (0..1), the
 * conditions (the first is shown) and sunrise and sunset (epoch seconds).
 */
@Serializable
data class DailyWeatherDataPoint(
    @JvmField val epochSeconds: Long,
    @JvmField val temperatures: DailyTemperatures,
    @JvmField val precipitation: Float,
    @JvmField val conditions: List<WeatherCondition>,
    @JvmField val sunrise: Long,
    @JvmField val sunset: Long,
) {
    @Transient @JvmField val time: Long = epochSeconds * 1000

    /** The temperatures in °F, shown when metric units are off. */
    @Transient @JvmField val temperaturesLazy: Lazy<DailyTemperatures> = lazy {
        DailyTemperatures(ErrorLogger.celsiusToFahrenheit(temperatures.min), ErrorLogger.celsiusToFahrenheit(temperatures.max))
    }

    val condition: WeatherCondition?
        get() = conditions.firstOrNull()
}
