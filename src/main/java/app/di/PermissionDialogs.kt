package app.di

import dralalio.launcher.R

/** Dialog contents of the weather location lookup. */
object PermissionDialogs {

    /**
     * The warning shown instead of a location lookup while the device is offline (WeatherManager
     * asks for a location only with a network connection): the no-network message and an okay
     * button.
     */
    fun showLocationWarning(spec: DialogSpec) {
        spec.setTitleRes(R.string.weather_location)
        spec.setIconFromRes(R.drawable.ic_no_internet_connection)
        spec.setMessageRes(R.string.error_no_network)
        spec.setPositiveButton()
    }
}
