package app.di

import dralalio.launcher.backend.model.common.DailyWeatherDataPoint
import dralalio.launcher.backend.model.common.HourlyWeatherDataPoint

/**
 * The weather part of the calendar/weather dialog, taken at [startMillis]: the near-term segments
 * ([entries]), the hourly points up to [sunset] (the end of the hourly strip, the start of the day
 * after tomorrow) and the daily points.
 */
class WeatherForecast2(
    @JvmField val startMillis: Long,
    @JvmField val sunset: Long,
    @JvmField val entries: List<ForecastSegment>,
    @JvmField val hourlyPoints: List<HourlyWeatherDataPoint>,
    @JvmField val dailyPoints: List<DailyWeatherDataPoint>,
)
