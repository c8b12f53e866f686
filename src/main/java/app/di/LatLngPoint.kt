package app.di

/**
 * A stored weather location in degrees.
 */
data class LatLngPoint(
    val latitude: Float,
    val longitude: Float,
)
