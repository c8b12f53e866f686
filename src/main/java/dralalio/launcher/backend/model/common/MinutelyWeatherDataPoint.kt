package dralalio.launcher.backend.model.common

import kotlinx.serialization.Serializable

/**
 * One minute of the forecast server's precipitation nowcast: its time (epoch millis) and the
 * precipitation in mm/h.
 */
@Serializable
data class MinutelyWeatherDataPoint(
    @JvmField val time: Long,
    @JvmField val precipitation: Float,
)
