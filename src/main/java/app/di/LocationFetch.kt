package app.di

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.CancellationSignal
import java.util.function.Consumer
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until one GPS fix arrives (null when the platform has none); cancelling the coroutine
 * cancels the pending request or removes the listener.
 */
private suspend fun fetchLocation(manager: LocationManager): Location? = suspendCancellableCoroutine { cont ->
    if (AndroidVersions.isAtLeastR) {
        val cancellationSignal = CancellationSignal()
        manager.getCurrentLocation(
            LocationManager.GPS_PROVIDER,
            cancellationSignal,
            Dispatchers.Default.asExecutor(),
            Consumer { location -> cont.resume(location) })
        cont.invokeOnCancellation { cancellationSignal.cancel() }
    } else {
        // Before Android R there is no one-shot request, so the listener unregisters itself on the
        // first update.
        val locationListener: LocationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                manager.removeUpdates(this)
                cont.resume(location)
            }
        }
        // Asks for updates every 500 ms with no minimum distance, so the first fix resumes the
        // coroutine.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500L, 0F, locationListener)
        cont.invokeOnCancellation { manager.removeUpdates(locationListener) }
    }
}

/** One GPS fix from [manager] (updateLocationWeather's fixed location). */
class LocationFetch(private val manager: LocationManager) {
    suspend fun acquire(): Location? = fetchLocation(manager)
}
