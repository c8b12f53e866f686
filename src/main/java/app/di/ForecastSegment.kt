package app.di

import androidx.annotation.DrawableRes

/**
 * A stretch of the near-term forecast with one look: the condition icon ([category]), the
 * temperature to show, the chance of precipitation, whether it is wet, and its start and end
 * (epoch millis).
 */
data class ForecastSegment(
    @JvmField @DrawableRes val category: Int,
    @JvmField val temperature: Float,
    @JvmField val precipitationChance: Float,
    @JvmField val wet: Boolean,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long,
)
