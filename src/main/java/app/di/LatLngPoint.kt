package app.di

/**
 * A stored weather location in degrees.
 */
data class LatLngPoint(
    @JvmField val latitude: Float,
    @JvmField val longitude: Float,
)
