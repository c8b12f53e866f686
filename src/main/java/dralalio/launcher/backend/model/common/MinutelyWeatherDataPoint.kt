package dralalio.launcher.backend.model.common

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One minute of the forecast server's precipitation nowcast: its time (epoch seconds, as the
 * server sends every time; [time] is the same in epoch millis) and the precipitation in mm/h.
 */
@Serializable
data class MinutelyWeatherDataPoint(
    @JvmField val epochSeconds: Long,
    @JvmField val precipitation: Float,
) {
    @Transient @JvmField val time: Long = epochSeconds * 1000
}
