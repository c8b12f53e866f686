package app.di

/*
 * The weather's location choice (WeatherLocationDialogLoader, WeatherLocationPrompt,
 * LocationPermissionJob, LocationSettingsAction, updateLocationWeather): the buttons' actions no
 * file holds, and the forms those files call WeatherManager, the dialogs and the list sheet in.
 */

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.location.Address
import android.location.Location
import android.view.View
import androidx.core.content.PermissionChecker
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation

/** The permission status as the system answers it (0: granted). */
object AppPermissions {
    fun status(context: Context, permission: String): Int = PermissionChecker.checkSelfPermission(context, permission)
}

/** The permission the device's location needs (what PermissionManager.requestStatus asks for). */
const val LocationPermission = Manifest.permission.ACCESS_COARSE_LOCATION

/** The weather manager's dialogs as the location part calls them: its choice sheet and its dialogs. */
class LocationDialogs(private val dialogs: DialogHelper) {
    fun show(block: ListBuilder<Boolean>.Builder.() -> Unit) = dialogs.showList(block)

    fun showDialog(vueFunc: DialogSpec.() -> Unit) {
        dialogs.show(content = vueFunc)
    }
}

val WeatherManager.dialogHost: LocationDialogs get() = LocationDialogs(dialogs)

/** The sheet's tag, the dialog data a later dialog of the same tag replaces (clearSelection). */
var ListBuilder<*>.Builder.tag: Any?
    get() = backStackGroupTag
    set(value) { backStackGroupTag = value }

/** A choice [id] of the sheet, titled [titleRes] with an optional [summary] line. */
fun <T> ListBuilder<T>.Builder.addItem(id: T, titleRes: Int, summary: Int = 0) {
    selection(2, id, context.getText(titleRes), if (summary != 0) context.getText(summary) else null, null, null, false, true)
}

fun <T> ListBuilder<T>.Builder.updateSelection(id: T) = markSelected(id)

/**
 * The sheet's answer: a tap on a choice closes it and hands the chosen id to [listener]; closed
 * without a tap, it hands nothing on.
 */
fun <T> ListBuilder<T>.Builder.addEnableToggle(listener: (ListBuilder<T>, Collection<T>) -> Unit) {
    multiSelectionCallback = listener
    ignoreSelectionOnDismiss = true
}

/** A location has been chosen before (the stored one), so the sheet shows its kind as selected. */
fun WeatherManager.selectedItemId(): LatLngPoint? = getLastLocationOrNull()

val WeatherManager.configSource: PermissionManager2 get() = permissionManager

val WeatherManager.permissionRequestCode: LocationDialogs get() = dialogHost

suspend fun WeatherManager.fetchCurrentLocation(ref: WeakReference<BaseLauncherActivity>, showError: Boolean): Location? =
    fetchLocation(ref, showError)

suspend fun WeatherManager.resolveLocationName(location: Location) = storeLocation(location)

/** Haptic feedback can be played (the device has a vibrator). */
val WeatherManager.geocoderProvider: NetworkStatus get() = networkStatus

val NetworkStatus.isNetworkAvailable: Boolean get() = isEnabled

fun SharedPreferences.putBooleanPref(key: String, value: Boolean) = PreferenceUtils.putBooleanPref(this, key, value)

fun Address.getLocationName(): String? = AppUtils.getLocationName(this)

fun View.fadeOut(duration: Long) = ActivityOptionsHelper.fadeOut(this, duration)

fun View.fadeIn(duration: Long) = ActivityOptionsHelper.fadeIn(this, duration)

val SimpleDialog.content: SimpleDialog get() = this

/**
 * The location is found (or not): the dialogs that led here and came back when this one was
 * dismissed (the prompt, the choice, the weather dialog) close too.
 */
fun SimpleDialog.close() {
    val dialogs = featureFlags.dialogHelper
    dialogs.currentPresenter?.previous = null
    dialogs.dismissAll(false)
}

/**
 * The location choice's answer: the device's location kept up to date (true) or a fixed one
 * (false) is explained, with the device's location as OK and a typed place as the other button.
 */
class LocationToggleListener(
    private val store: WeatherManager,
    private val dialogRef: WeakReference<BaseLauncherActivity>,
) : (ListBuilder<Boolean>, Collection<Boolean>) -> Unit {
    override fun invoke(sheet: ListBuilder<Boolean>, ids: Collection<Boolean>) {
        val automatic = ids.singleOrNull() ?: return
        store.dialogs.show(content = WeatherLocationPrompt(!automatic, store, dialogRef))
    }
}

/**
 * The location prompt's OK: the location permission is asked for, then the device's location is
 * found (kept up to date unless [isFixedLocation]).
 */
class ManualLocationAction(
    private val settings: WeatherManager,
    private val hostRef: WeakReference<BaseLauncherActivity>,
    private val isFixedLocation: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (SimpleDialog, View) -> Unit {
    override suspend fun invoke(dialog: SimpleDialog, view: View) {
        LocationPermissionJob(settings, hostRef, !isFixedLocation, !isFixedLocation)
    }
}

/** The location prompt's "choose manually": a place name is asked for, as LocationChangeAction does. */
class ChooseManuallyAction(
    settings: WeatherManager,
    hostRef: WeakReference<BaseLauncherActivity>,
    continuation: Continuation<*>?,
) : LocationChangeAction(settings, hostRef, continuation)

/** The loading dialog's block (LocationSettingsAction): the device's location is found and named. */
class LocationWeatherUpdater(
    private val isDynamic: Boolean,
    private val host: WeatherManager,
    private val contextRef: WeakReference<BaseLauncherActivity>,
    private val isDynamicPrefEnabled: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (SimpleDialog, View) -> Unit {
    override suspend fun invoke(dialog: SimpleDialog, view: View) {
        dialog.updateLocationWeather(view, isDynamic, host, contextRef, isDynamicPrefEnabled)
    }
}
