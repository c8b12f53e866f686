/*
 * Shows the weather location dialog with a fixed-location item, an enable toggle and, only when
 * the location permission status is 0, an automatic item. The status is read first, on the main
 * dispatcher, because it decides which items the dialog gets.
 */
package app.di

import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

class WeatherLocationDialogLoader(
    private val store: WeatherManager,
    private val dialogRef: WeakReference<BaseLauncherActivity>
) {

    suspend fun load() {
        val hasPermission = withContext(Dispatchers.Main) {
            AppPermissions.status(
                store.context,
                LocationPermission
            ) == 0
        }

        store.dialogHost.show {
            setTitleRes(R.string.dialog_weather_location_title)
            tag = "WEATHER_LOCATION"
            addMessage(R.string.weather_location_notice)

            if (hasPermission)
                addItem(
                    id = true,
                    titleRes = R.string.weather_location_automatic,
                    summary = R.string.weather_location_automatic_summary
                )
            // Added in every case, so the dialog always has at least one item.
            addItem(id = false, titleRes = R.string.weather_location_fixed)

            // The current choice is marked only once the store has a selected item id.
            if (store.selectedItemId() != null) updateSelection(store.isLocationDynamic())

            addEnableToggle(listener = LocationToggleListener(store, dialogRef))
        }
    }
}
