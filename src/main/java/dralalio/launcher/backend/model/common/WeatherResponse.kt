package dralalio.launcher.backend.model.common

import kotlinx.serialization.Serializable

/**
 * The forecast server's answer, as fetched and as cached in the "weather2" file.
 */
@Serializable
data class WeatherResponse(
    @JvmField val forecast: WeatherForecast,
)
