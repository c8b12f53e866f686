/*
 * Finds the device location, names it and shows that name in a dialog before closing it. The
 * location comes from host.fetchCurrentLocation when isDynamic is set, or otherwise from a GPS
 * LocationFetch capped at 5000 ms. A found location is reverse-geocoded on the IO dispatcher,
 * saved on the host, and named by its address or by formatted coordinates. The loading animation
 * then fades out, the text fades in, and the dialog closes after two seconds.
 */
package app.di

import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import dralalio.launcher.R
import app.di.SimpleDialog as ActionScope
import app.di.WeatherManager as MapHost
import app.di.BaseLauncherActivity as HostContext
import androidx.core.content.ContextCompat as DrawableUtils
import app.di.AndroidVersions.isAtLeastR
import com.airbnb.lottie.LottieAnimationView
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

suspend fun ActionScope.updateLocationWeather(
    view: View,
    isDynamic: Boolean,
    host: MapHost,
    contextRef: WeakReference<HostContext>,
    isDynamicPrefEnabled: Boolean
) {
    val animationView = view.findViewById<LottieAnimationView>(R.id.animation_view)
    val textView = view.findViewById<TextView>(R.id.header_text_view)

    val location: Location? = if (isDynamic) {
        host.fetchCurrentLocation(contextRef, showError = true)
    } else {
        val locationManager = DrawableUtils.getSystemService(host.context, LocationManager::class.java)
        // GPS is only tried when the provider is enabled; a timeout from withTimeoutOrNull also
        // leaves location null.
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            withTimeoutOrNull(5000) {
                LocationFetch(locationManager).acquire()
            }
        } else {
            null
        }
    }

    var locationName: String? = null
    if (location != null) {
        // The preference is written only once a location has been obtained.
        host.preferences.putBooleanPref("dralalio.launcher.key.WEATHER_LOCATION_IS_DYNAMIC", isDynamicPrefEnabled)
        val address = withContext(Dispatchers.IO) {
            MapHost.reverseGeocode(host, location.latitude, location.longitude)
        }
        // Without an address, the raw location goes to host.resolveLocationName instead of saved
        // coordinates.
        if (address != null) {
            host.saveCoordinates(address.latitude, address.longitude, address.getLocationName())
        } else {
            host.resolveLocationName(location)
        }

        locationName = address?.getLocationName()
        if (locationName == null) {
            // Fall back to the raw coordinates
            val slat = location.latitude.toFloat()
            val slong = location.longitude.toFloat()
            val ns = if (slat >= 0) "N" else "S"
            val ew = if (slong >= 0) "E" else "W"

            // Example: latitude 48.8566 and longitude -2.35 give "48°86'N 02°35'W", because the
            // decimal separator is replaced by the degree sign.
            val df = DecimalFormat("00.00")
            val dfs = df.decimalFormatSymbols
            dfs.decimalSeparator = '\u00B0'
            df.decimalFormatSymbols = dfs

            locationName = ("${df.format(abs(slat))}'$ns") + " " + "${df.format(abs(slong))}'$ew"
        }
    }

    delay(600)

    animationView.fadeOut(250).await()
    animationView.visibility = View.GONE
    // Stop the hidden animation
    animationView.pauseAnimation()
    // With no location, locationName stays null and the error_unknown text is shown.
    textView.text = locationName ?: context.getText(R.string.error_unknown)

    if (host.geocoderProvider.isNetworkAvailable) {
        if (isAtLeastR) {
            // Uses 17 when no location was found and 16 otherwise.
            textView.performHapticFeedback(if (location == null) 17 else 16)
        }
    }

    textView.fadeIn(300).await()
    // Keeps the result visible for two seconds before dismissing the content and closing.
    delay(2_000L)
    content.dismiss()
    close()
}
