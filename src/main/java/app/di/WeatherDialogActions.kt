package app.di

import android.location.Address
import android.view.View
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import dralalio.launcher.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch

/**
 * The weather dialog's enable toggle: the weather widget is turned on or off as chosen; turned on,
 * the location choice follows (WeatherLocationDialogLoader).
 */
@Suppress("FunctionName")
fun WeatherEnabledCallback(manager: WeatherManager): suspend SimpleDialog.(Boolean) -> Unit = { enabled ->
    manager.setWeatherEnabled(enabled)
    if (enabled) WeatherLocationDialogLoader(manager, manager.activityHooks.awaitActivityRef()).load()
}

/**
 * The weather dialog's "keep enabled" button (and "keep disabled", SuspendToggleOffAlt): with the
 * weather on, the location choice (WeatherLocationDialogLoader), as home's "enter your location"
 * prompt leads here; with it off, nothing more.
 */
@Suppress("FunctionName")
fun WeatherSelectedCallback(manager: WeatherManager): suspend SimpleDialog.() -> Unit = {
    if (manager.isWeatherEnabled()) WeatherLocationDialogLoader(manager, manager.activityHooks.awaitActivityRef()).load()
}

/** The weather dialog's location row (HelpClickListener kind 4): the location choice, in home's scope. */
fun WeatherManager.openLocationChoice() {
    activityHooks.setActivityRefCallback { ref ->
        ref.get()?.lifecycleScope?.launch { WeatherLocationDialogLoader(this@openLocationChoice, ref).load() }
    }
}

/** The weather dialog's units row (AllPlansClickListener kind 6): metric or imperial, the one in use selected. */
fun WeatherManager.showUnitsChoice() {
    dialogHost.show {
        setTitleRes(R.string.pref_weather_units)
        addItem(id = true, titleRes = R.string.weather_unit_metric)
        addItem(id = false, titleRes = R.string.weather_unit_imperial)
        updateSelection(useMetricUnits())
        addEnableToggle { _, ids ->
            val metric = ids.singleOrNull() ?: return@addEnableToggle
            preferences.edit { putBoolean("dralalio.launcher.key.USE_METRIC_UNITS", metric) }
        }
    }
}

/** The place field's done key: the typed place is geocoded (GeocodeLocation) while the dialog lives. */
class LocationPickListener(
    private val manager: WeatherManager,
    private val activityRef: WeakReference<BaseLauncherActivity>,
) : (SimpleDialog, TextInputLayout?, TextInputEditText?) -> Unit {
    override fun invoke(dialog: SimpleDialog, layout: TextInputLayout?, editText: TextInputEditText?) {
        dialog.scope.launch {
            GeocodeLocation(null, manager, activityRef, layout!!, editText?.text.toString(), dialog).run()
        }
    }
}

/** The found place's OK button: it becomes the fixed weather location, named as the address names it. */
class LocationEditAction(
    private val address: Address?,
    private val manager: WeatherManager,
    private val coordinates: LatLngPoint,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (SimpleDialog, View) -> Unit {
    override suspend fun invoke(dialog: SimpleDialog, view: View) {
        manager.preferences.edit { putBoolean("dralalio.launcher.key.WEATHER_LOCATION_IS_DYNAMIC", false) }
        manager.saveLocation(coordinates.latitude, coordinates.longitude, address?.let { AppUtils.getLocationName(it) })
    }
}

/** The found place's cancel button: asks for another place name. */
open class LocationChangeAction(
    private val manager: WeatherManager,
    private val activityRef: WeakReference<BaseLauncherActivity>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (SimpleDialog, View) -> Unit {
    override suspend fun invoke(dialog: SimpleDialog, view: View) {
        manager.dialogs.show(content = LocationPickerAction(manager, activityRef))
    }
}
