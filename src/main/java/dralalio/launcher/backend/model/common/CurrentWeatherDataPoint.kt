package dralalio.launcher.backend.model.common

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The forecast server's current reading: the time it was taken (epoch seconds; [time] is the same
 * in epoch millis), the temperature in °C, the precipitation and the conditions.
 */
@Serializable
data class CurrentWeatherDataPoint(
    @JvmField val epochSeconds: Long,
    @JvmField val temperature: Float,
    @JvmField val precipitation: Float,
    @JvmField val conditions: List<WeatherCondition>,
) {
    @Transient @JvmField val time: Long = epochSeconds * 1000
}
