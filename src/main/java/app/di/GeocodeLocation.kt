/*
 * Finds a place for the weather dialog, either from a given point or from a typed query, and then
 * opens a LocationWeatherAction dialog for it. A non-null position goes to MoveCameraAction for a
 * reverse lookup; otherwise FetchAddresses searches by name. Both lookups run on the IO
 * dispatcher. On the query path, failures appear as the TextInputLayout error instead of a dialog.
 */
package app.di

import android.location.Address
import android.location.Geocoder
import dralalio.launcher.R
import com.google.android.material.textfield.TextInputLayout
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers as Dispatchers2
import app.di.LatLngPoint as StringKey

class GeocodeLocation(
    private val position: StringKey?,
    private val host: WeatherManager,
    private val activityRef: WeakReference<BaseLauncherActivity>,
    private val layout: TextInputLayout,
    private val query: String,
    private val provider: SimpleDialog
) {

    class FetchAddresses(
        private val host: WeatherManager,
        private val query: String
    ) {

        fun run(): ArrayList<Address>? {
            val geocoder = Geocoder(host.context, Locale.getDefault())
            var results: ArrayList<Address>? = null
            try {
                // Asks for at most three matches. A null list or any thrown exception leaves
                // results null, which the caller treats as a failed lookup, while an empty
                // filtered list means no usable match.
                val addresses = geocoder.getFromLocationName(query, 3)
                addresses?.let {
                    val filtered = ArrayList<Address>()
                    // Keep only addresses that have coordinates and a displayable name
                    it.forEach { address ->
                        if (address.hasLatitude() && address.hasLongitude()
                                && !AppUtils.getLocationName(address).isNullOrEmpty()
                        ) {
                            filtered.add(address)
                        }
                    }
                    results = filtered
                }
            } catch (e: Exception) {
                ErrorLogger.logExceptionSilently(e)
            }
            return results
        }

    }

    class MoveCameraAction(
        private val host: WeatherManager,
        private val position: StringKey
    ) {

        /**
         * Widens the float coordinates to doubles for the reverse lookup; a null address is passed
         * on to the dialog as is.
         */
        fun run(): Address? {
            return WeatherManager.reverseGeocode(host, position.latitude.toDouble(), position.longitude.toDouble())
        }

    }

    suspend fun run() {
        if (position != null) {
            val address = withContext(Dispatchers2.IO) {
                MoveCameraAction(host, position).run()
            }

            host.dialogs.show(content = LocationWeatherAction(address, host, position, activityRef))
            return
        }

        val addresses = withContext(Dispatchers2.IO) {
            FetchAddresses(host, query).run()
        }

        var errorResId: Int? = null
        // Branch order matters. An empty query reports no results even when the lookup returned
        // null. Otherwise null means an unknown error if no Geocoder service exists, and a network
        // error if one does.
        when {
            query.isEmpty() -> {
                errorResId = R.string.dialog_weather_location_no_results
            }
            addresses == null -> {
                if (!Geocoder.isPresent()) {
                    errorResId = R.string.error_unknown
                } else {
                    errorResId = R.string.error_no_network
                }
            }
            addresses.isEmpty() -> {
                errorResId = R.string.dialog_weather_location_no_results
            }
        }

        // When no branch matched, errorResId stays null, which clears any earlier error on the
        // field.
        layout.error = errorResId?.let {
            provider.context.resources.getText(it)
        }

        val primaryAddress = if (addresses.isNullOrEmpty()) {
            null
        } else {
            addresses.first()
        }

        if (addresses.isNullOrEmpty()) {
            return
        }

        // Only the first of up to three matches is used, and its coordinates become the dialog's
        // position.
        primaryAddress?.let { addr ->
            val pos = StringKey(addr.latitude.toFloat(), addr.longitude.toFloat())

            host.dialogs.show(content = LocationWeatherAction(addr, host, pos, activityRef))
        }
    }

}
