package dralalio.launcher.backend.model.common

import kotlinx.serialization.Serializable

/**
 * One weather condition of the forecast server: the OpenWeather condition code (800 clear sky,
 * 5xx rain ...), its description and the icon id whose last letter tells day ('d') or night ('n').
 */
@Serializable
data class WeatherCondition(
    @JvmField val code: Int,
    @JvmField val text: String,
    @JvmField val icon: String,
)
