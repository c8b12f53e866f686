package dralalio.launcher.backend.model.common

import app.di.HourlyPointSupplier
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One hour of the forecast: its time (epoch seconds, as the server sends it; [time] is the same in
 * epoch millis), the temperature in °C, the precipitation, the chance of precipitation (0..1) and
 * the conditions, the first of which is shown.
 */
@Serializable
data class HourlyWeatherDataPoint(
    @JvmField val epochSeconds: Long,
    @JvmField val temperature: Float,
    @JvmField val precipitation: Float,
    @JvmField val precipitationChance: Float,
    @JvmField val conditions: List<WeatherCondition>,
) {
    @Transient @JvmField val time: Long = epochSeconds * 1000

    val condition: WeatherCondition?
        get() = conditions.firstOrNull()

    /** The temperature in °F, shown when metric units are off. */
    @Suppress("UNCHECKED_CAST")
    val fahrenheitTemperature: Float by lazy(HourlyPointSupplier(this) as () -> Float)
}
