package dralalio.launcher.backend.model.common

import kotlinx.serialization.Serializable

/**
 * The lowest and highest temperature of one forecast day.
 */
@Serializable
data class DailyTemperatures(
    @JvmField val min: Float,
    @JvmField val max: Float,
)
