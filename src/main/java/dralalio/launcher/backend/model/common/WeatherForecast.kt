package dralalio.launcher.backend.model.common

import kotlinx.serialization.Serializable

/**
 * The forecast for one place: the current reading, the hourly and daily forecast and the minutely
 * precipitation nowcast (empty where the server has none).
 */
@Serializable
data class WeatherForecast(
    @JvmField val current: CurrentWeatherDataPoint,
    @JvmField val hourly: List<HourlyWeatherDataPoint>,
    @JvmField val daily: List<DailyWeatherDataPoint>,
    @JvmField val minutely: List<MinutelyWeatherDataPoint> = emptyList(),
)
