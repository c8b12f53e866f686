/*
 * Manages the launcher's weather widget settings. It finds the device's position through the fused
 * location provider, stores the coordinates and a geocoded place name in SharedPreferences, and
 * builds the weather settings dialog. fetchLocation first checks the location settings, then tries
 * a fresh fix, then the last known one. It can ask the user to fix the settings once, through an
 * activity result that ResolutionActivityResultListener turns back into a resumed coroutine. The
 * companion's helpers map weather condition codes to precipitation categories and icons, and they
 * also run the location flow in an activity's lifecycleScope. The preferences are the shared
 * state: saveLocation writes the location keys, getLastLocationOrNull reads them, and (-1, -1)
 * means no location is set.
 */
package app.di

import android.app.Activity
import app.di.ErrorLogger.Companion.celsiusToFahrenheit
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import dralalio.launcher.R
import dralalio.launcher.backend.model.common.WeatherCondition
import dralalio.launcher.util.SwitchCaseException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Registers itself with the icon pack provider when it is built, so the provider can call
 * onStateChanged. The other collaborators are kept for the dialog, permission and location flows.
 */
class WeatherManager(
    @JvmField val context: Context,
    @JvmField val preferences: SharedPreferences,
    iconPackProvider: IconPackProvider,
    val permissionManager: PermissionManager2,
    private val delayable: Delayable,
    private val weatherSettings: ContentIndex,
    private val featurePreviewManager: FeaturePreviewManager,
    private val onboardingManager: OnboardingManager,
    val dialogs: DialogHelper,
    val activityHooks: ActivityHooks,
    private val calendarObserver: CalendarObserver,
    val networkStatus: NetworkStatus,
    private val coinFlipSettings: CoinFlipSettings
) : IconPackProvider.StateListener {
    init {
        iconPackProvider.addListener(this)
    }

    /**
     * Writes the name, both coordinates and the current time in one edit, so the location keys
     * change together. clearLocation goes through here too, so clearing a location also updates
     * the timestamp.
     */
    fun saveLocation(lat: Float, long: Float, name: String?) {
        preferences.edit {
            putString("dralalio.launcher.key.WEATHER_LOCATION_NAME", name)
            putFloat("dralalio.launcher.key.WEATHER_LOCATION_LAT", lat)
            putFloat("dralalio.launcher.key.WEATHER_LOCATION_LONG", long)
            putLong("dralalio.launcher.key.WEATHER_LOCATION_TIMESTAMP", System.currentTimeMillis())
        }
    }

    /**
     * Returns a position or null. The weak reference is read again before each platform call, so a
     * destroyed activity is never kept alive, and an activity that is already gone gives null.
     * With shouldResolve true and a resolvable settings failure, the system resolution is shown
     * once. The method then calls itself with shouldResolve false, so it recurses at most one
     * level.
     */
    suspend fun fetchLocation(ref: WeakReference<BaseLauncherActivity>, shouldResolve: Boolean): Location? {
        val activity = ref.get() ?: return null
        val client = LocationServices.getFusedLocationProviderClient(activity)

        // A single balanced-power update is enough here. This request only describes the app's
        // needs to the settings check below.
        val locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            .setNumUpdates(1)

        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest)
        val settingsRequest = builder.build()

        // Resumes with null when the location settings are satisfied, otherwise with the failure
        val throwable = suspendCoroutine<Exception?> { continuation ->
            val context = ref.get()
            // A vanished activity is reported as an exception that can't be resolved. That sends
            // control to the null return at the ResolvableApiException check.
            if (context == null) {
                continuation.resume(NullPointerException())
            } else {
                // Passing the activity to addOnFailureListener ties that listener to the
                // activity's lifecycle.
                LocationServices.getSettingsClient(context)
                    .checkLocationSettings(settingsRequest)
                    .addOnSuccessListener { continuation.resume(null) }
                    .addOnFailureListener(context) { continuation.resume(it) }
            }
        }

        if (throwable == null) {
            // The settings are satisfied, so this waits at most 16000 ms for a fresh fix. On
            // timeout, withTimeoutOrNull yields null and the cached last location is tried
            // instead.
            val currentLocation = withTimeoutOrNull(16000) {
                client.getCurrentLocation(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, null)
                    .await()
            }
            if (currentLocation != null) return currentLocation

            // Reading lastLocation can throw SecurityException when location permission is
            // missing. That case, like a failed task, resumes with null.
            val cachedLocation = suspendCoroutine<Location?> { continuation ->
                try {
                    client.lastLocation
                        .addOnSuccessListener { location -> continuation.resume(location) }
                        .addOnFailureListener { continuation.resume(null) }
                } catch (ex: SecurityException) {
                    continuation.resume(null)
                }
            }

            // If both lookups give null, execution falls through. throwable is null on this path,
            // so the next check returns null.
            if (cachedLocation != null) return cachedLocation
        }

        if (throwable !is ResolvableApiException || !shouldResolve) {
            return null
        }

        // Suspends until the resolution's activity result arrives. The listener is registered
        // before the intent is started, so the result can't arrive unseen. It is removed on
        // cancellation, for example when the lifecycleScope running this coroutine is cancelled.
        val activatedResolution = suspendCancellableCoroutine<Boolean> { continuation ->
            val activity = ref.get()
            if (activity == null) {
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }

            val listener = ResolutionActivityResultListener(continuation)
            activityHooks.addActivityResultListener(listener)
            continuation.invokeOnCancellation {
                activityHooks.removeActivityResultListener(listener)
            }

            val status = throwable.status

            if (status.hasResolution()) {
                val pendingIntent = status.resolution ?: throw NullPointerException("null reference")
                val intentSender = pendingIntent.intentSender
                // ResolutionActivityResultListener compares incoming results against this same
                // request code.
                val requestCode = 5403
                activity.startIntentSenderForResult(intentSender, requestCode, null, 0, 0, 0)
            }
        }

        return if (activatedResolution) {
            fetchLocation(ref, false)
        } else {
            null
        }
    }

    /**
     * Defaults to false when the key has never been written.
     */
    fun isLocationDynamic(): Boolean {
        return preferences.getBoolean("dralalio.launcher.key.WEATHER_LOCATION_IS_DYNAMIC", false)
    }

    /**
     * Coordinates are narrowed to Float because saveLocation stores them with putFloat, which
     * keeps about seven significant digits.
     */
    fun saveCoordinates(lat: Double, long: Double, name: String?) {
        saveLocation(lat.toFloat(), long.toFloat(), name)
    }

    /**
     * Suspends for the reverse geocoding done in saveCoordinatesAndName.
     */
    suspend fun storeLocation(location: Location) {
        saveCoordinatesAndName(location.latitude, location.longitude)
    }

    /**
     * Called through IconPackProvider.StateListener. It removes the stored weather language, so
     * that key stays unset until it is written again.
     */
    override suspend fun onStateChanged() {
        preferences.edit {
            remove("dralalio.launcher.key.WEATHER_LANGUAGE")
        }
    }

    fun clearLocation() {
        // -1 in both coordinates is the "no location" sentinel that getLastLocationOrNull checks
        // for. A real position at exactly (-1, -1) would therefore read back as unset.
        saveLocation(-1f, -1f, null)
    }

    /**
     * Either coordinate being -1 is enough to report no location. For example, (48.1, -1) reads
     * back as null.
     */
    fun getLastLocationOrNull(): LatLngPoint? {
        val lat = preferences.getFloat("dralalio.launcher.key.WEATHER_LOCATION_LAT", -1f)
        val long = preferences.getFloat("dralalio.launcher.key.WEATHER_LOCATION_LONG", -1f)
        return if (lat != -1f && long != -1f) {
            LatLngPoint(lat, long)
        } else {
            null
        }
    }

    /** The stored location, as WeatherSectionBinder's location row names it. */
    fun getSavedLocation(): LatLngPoint? = getLastLocationOrNull()

    /** The clock of home's header and its font (WeatherSectionBinder's preview). */
    @JvmField val clockFormatter: CalendarObserver = calendarObserver
    @JvmField val forecastProvider: CoinFlipSettings = coinFlipSettings

    /**
     * Prints absolute values with a hemisphere letter. DecimalFormat uses '°' as its decimal
     * separator, so the fractional digits follow the degree sign: latitude -33.87 and longitude
     * 151.21 give "33°87'S 151°21'E". Zero counts as N and E.
     */
    fun formatCoordinates(coordinates: LatLngPoint): String {
        val lat = coordinates.latitude
        val long = coordinates.longitude
        val latLabel = if (lat >= 0) "N" else "S"
        val longLabel = if (long >= 0) "E" else "W"
        return DecimalFormat("00.00").run {
            decimalFormatSymbols = decimalFormatSymbols.apply { decimalSeparator = '°' }
                "${format(abs(lat))}'$latLabel ${format(abs(long))}'$longLabel"
        }
    }

    /**
     * Builds the weather settings dialog from three parts. The first is a message with a hint, a
     * link and a credit line. The second is a feature toggle wired to WeatherSelectedCallback and
     * WeatherEnabledCallback. The third is a content layout chosen by whether weather is enabled.
     */
    fun showWeatherDialog() {
        dialogs.show {
            setTitleRes(R.string.pref_weather)
            setCancelable()

            // The message is built from spans: the hint text, a space, the learn-more link, a
            // blank line, and then the credit line. The credit line is appended with an italic
            // StyleSpan and flags 0, so the style covers only that appended text.
            setMessage(SpannableStringBuilder().apply {
                append(context.getString(dralalio.launcher.R.string.weather_forecast_hint))
                append(' ')
                appendLink(
                    context,
                    dralalio.launcher.R.string.button_learn_more,
                    null,
                    LinkClickListener(context, "https://help.app.example/article/105-weather-widget"),
                )
                append('\n')
                append('\n')
                append(
                    context.getString(
                        dralalio.launcher.R.string.powered_by_company,
                        context.getString(dralalio.launcher.R.string.open_weather)
                    ),
                    StyleSpan(Typeface.ITALIC),
                    0
                )
            }, allowLinks = true)

            // Read once while the dialog is built, so the toggle's initial state and the layout
            // choice both use this value.
            val enabled = isWeatherEnabled()
            setFeatureToggle(weatherSettings, featurePreviewManager, enabled, false, onDone = WeatherSelectedCallback(this@WeatherManager), onToggled = WeatherEnabledCallback(this@WeatherManager))
            // While weather is on, the content is WeatherSectionBinder's (a preview of home's header,
            // the location and units rows); while it is off, the block with the enable toggle.
            @Suppress("UNCHECKED_CAST")
            if (enabled) setContentLayout(R.layout.dialog_content_weather, WeatherSectionBinder(true, this@WeatherManager) as OnContentViewInitialized)
            else setContentLayout(R.layout.weather_dialog_content) { _, view -> view.run setContent@{
                val weatherToggleContainer = findViewById<View>(R.id.weather_toggle_container)
                val weatherPreview = findViewById<FrameLayout>(R.id.weather_preview)
                val weatherNoPreviewContainer = findViewById<View>(R.id.weather_no_preview_container)

                // The toggle block is visible only while weather is off.
                weatherToggleContainer.isVisible = !enabled

                if (!enabled) return@setContent
                val forecastItems = getPreviewForecast()

                forecastItems.forEach { item ->
                    DottedForecastView(context).apply {
                        val itemLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                        layoutParams = itemLayoutParams
                        this.forecast = item
                        weatherPreview.addView(this)
                    }
                }

                weatherNoPreviewContainer.isVisible = false
            } }
        }
    }

    /**
     * Geocoding runs on Dispatchers.IO because Geocoder.getFromLocation blocks. When no address is
     * found, the coordinates are still saved, with a null name.
     */
    suspend fun saveCoordinatesAndName(lat: Double, long: Double) {
        val name = withContext(Dispatchers.IO) { reverseGeocode(this@WeatherManager, lat, long)?.let { AppUtils.getLocationName(it) } }
        saveCoordinates(lat, long, name)
    }

    /** Turns the weather widget on or off (it shows only while the user has Pro, see isWeatherEnabled). */
    fun setWeatherEnabled(enabled: Boolean) {
        preferences.edit().putBoolean("dralalio.launcher.key.WEATHER_ENABLED", enabled).apply()
    }

    /**
     * Both the stored flag (false by default) and weatherSettings.isPro() must hold. A stored true
     * therefore still reads as false without Pro.
     */
    fun isWeatherEnabled(): Boolean {
        return preferences.getBoolean("dralalio.launcher.key.WEATHER_ENABLED", false) && weatherSettings.isPro()
    }

    /**
     * An explicit preference wins. Otherwise metric is assumed unless the default locale's country
     * is US, LR or MM; a locale with country DE, for example, defaults to metric.
     */
    fun useMetricUnits(): Boolean {
        return preferences.getBoolean("dralalio.launcher.key.USE_METRIC_UNITS", Locale.getDefault().country !in arrayOf("US", "LR", "MM"))
    }

    /**
     * Builds fixed sample forecast items for a preview, with time 0 for every item. The Celsius
     * samples are passed through celsiusToFahrenheit when metric is off. Every sample code must be
     * one that getIcon handles, or the map throws.
     */
    fun getPreviewForecast(): List<ForecastItem> {
        val precisionUnits = useMetricUnits()
        val mocks = listOf(
            28f to WeatherCondition(800, "clear sky", "01d"),
            12f to WeatherCondition(501, "moderate rain", "10d"),
            12f to WeatherCondition(771, "squalls", "50d"),
            22f to WeatherCondition(800, "clear sky", "01n"),
            26f to WeatherCondition(802, "few clouds", "03d"),
            -2f to WeatherCondition(601, "snow", "13d"),
            17f to WeatherCondition(301, "drizzle", "09d"),
            10f to WeatherCondition(801, "few clouds", "02n"),
            32f to WeatherCondition(211, "thunderstorm", "11n"),
            18f to WeatherCondition(803, "overcast clouds", "04dn"),
            0f to WeatherCondition(611, "sleet", "13d"),
            3f to WeatherCondition(741, "fog", "50d"),
            16f to WeatherCondition(522, "heavy intensity shower rain", "09d")
        )
        // Worked examples: -2f in metric becomes "-2°". The 803 sample's icon "04dn" ends in 'n',
        // so getIcon picks the night broken-clouds drawable.
        return mocks.map { (tempC, weather) ->
            val temp = if (precisionUnits) tempC else celsiusToFahrenheit(tempC)
            ForecastItem(
                time = 0,
                temperature = formatTemperature(temp),
                icon = weather.getIcon()
            )
        }
    }

    companion object {
        /**
         * Code ranges shared by getCategory and getIcon. 800 lies outside codesClouds and is
         * matched on its own.
         */
        val codesSuccess = 200..299
        val codesDrizzle = 300..399
        val codesRain = 500..599
        val codesSnow = 600..699
        val codesAtmosphere = 700..799
        val codesClouds = 801..809

        /**
         * Finer rain, sleet, wind and cloud groups used by getIcon. They overlap the wider ranges
         * above, so their position in each when decides which branch matches.
         */
        val lightRainCodes = arrayOf(500, 520)
        val moderateRainCodes = arrayOf(501, 521, 531)
        val heavyRainCodes = arrayOf(502, 522)
        val sleetCodes = 611..622
        val windyCodes = arrayOf(771, 781)
        val cloudCodes = arrayOf(802, 803)

        /**
         * A zero chance is shown only for a known condition whose category is not 1 (no
         * precipitation). With a null condition or category 1, 0.1 formats to null, while 0.5
         * gives "50%".
         */
        fun formatPrecipitationChance(value: Float, condition: WeatherCondition?): String? {
            return value.formatPrecipitation(condition != null && condition.getCategory() != 1)
        }

        // Precipitation category: 1 none, 2 rain, 3 snow, 4 sleet, 5 thunderstorm
        fun WeatherCondition.getCategory(): Int {
            // Branch order matters. 511 is tested before codesRain, so it maps to snow, and
            // sleetCodes is tested before codesSnow. Codes outside every listed range, such as
            // 100, throw SwitchCaseException.
            return when (code) {
                in codesSuccess -> 5
                in codesDrizzle -> 2
                511 -> 3
                in codesRain -> 2
                in sleetCodes -> 4
                in codesSnow -> 3
                in codesAtmosphere, 800 -> 1
                in codesClouds -> 1
                else -> throw SwitchCaseException("Unhandled weather $code with icon $icon")
            }
        }

        /**
         * Multiplies by 10, rounds, then multiplies by 10 again to get whole tens of percent: 0.37
         * → 3.7 → 4 → "40%". Results under 25 (0, 10 or 20) return null unless showZeroPercent is
         * true.
         */
        fun Float.formatPrecipitation(showZeroPercent: Boolean): String? {
            val result = (this * 10).roundToInt() * 10
            if (result < 25 && !showZeroPercent) return null
            return "$result%"
        }

        @DrawableRes
        fun WeatherCondition.getIcon(): Int {
            // The first match wins. Drizzle shares the light-rain icon, 511 becomes snow before
            // the generic rain case, and 771 and 781 match windy before the fog range. For 800 to
            // 803, the last character of icon chooses day or night; any other ending throws, and
            // an empty icon makes last() throw NoSuchElementException. Codes 804 to 809 fall
            // through to the plain cloudy icon.
            return when (code) {
                in codesSuccess -> R.drawable.ic_weather_thunderstorm
                in codesDrizzle, in lightRainCodes -> R.drawable.ic_weather_rain_light
                in moderateRainCodes -> R.drawable.ic_weather_rain_moderate
                in heavyRainCodes -> R.drawable.ic_weather_rain_heavy
                511 -> R.drawable.ic_weather_snow
                in codesRain -> R.drawable.ic_weather_rain_moderate
                in sleetCodes -> R.drawable.ic_weather_sleet
                in codesSnow -> R.drawable.ic_weather_snow
                in windyCodes -> R.drawable.ic_weather_windy
                in codesAtmosphere -> R.drawable.ic_weather_fog
                800 -> when (icon.last()) {
                    'd' -> R.drawable.ic_weather_clear
                    'n' -> R.drawable.ic_weather_clear_night
                    else -> throw SwitchCaseException("Invalid icon type $icon")
                }
                801 -> when (icon.last()) {
                    'd' -> R.drawable.ic_weather_few_clouds
                    'n' -> R.drawable.ic_weather_few_clouds_night
                    else -> throw SwitchCaseException("Invalid icon type $icon")
                }
                in cloudCodes -> when (icon.last()) {
                    'd' -> R.drawable.ic_weather_broken_clouds
                    'n' -> R.drawable.ic_weather_broken_clouds_night
                    else -> throw SwitchCaseException("Invalid icon type $icon")
                }
                in codesClouds -> R.drawable.ic_weather_cloudy
                else -> throw SwitchCaseException("Unhandled weather $code with icon $icon")
            }
        }

        /**
         * Kotlin's roundToInt rounds ties upward: 21.5 gives "22°" and -2.5 gives "-2°".
         */
        fun formatTemperature(number: Float): String {
            return "${number.roundToInt()}°"
        }

        /**
         * Returns null when no geocoder backend is present, when the call throws or when it finds
         * nothing. It asks for at most one result and uses the first.
         */
        fun reverseGeocode(_this: WeatherManager, lat: Double, long: Double): Address? {
            if (!Geocoder.isPresent()) return null
            val geocoder = Geocoder(_this.context, Locale.getDefault())
            return try {
                geocoder.getFromLocation(lat, long, 1)?.firstOrNull()
            } catch (e: Exception) {
                null
            }
        }

        /**
         * When delayable.isConnected() is false, it only shows the location warning dialog.
         * Otherwise the fetch runs in the activity's lifecycleScope, so leaving the activity
         * cancels it. Only a non-null location is stored with its place name, and finishing
         * activities are skipped.
         */
        fun requestLocationUpdate(_this: WeatherManager, reference: WeakReference<BaseLauncherActivity>) {
            if (!_this.delayable.isConnected()) {
                _this.dialogs.show {
                    PermissionDialogs.showLocationWarning(this)
                }
                return
            }
            val activity = reference.get() ?: return
            if (activity.isFinishing) return
            activity.lifecycleScope.launch {
                val location = _this.fetchLocation(reference, true) ?: return@launch
                _this.storeLocation(location)
            }
        }

        /**
         * Branches in priority order: forcePermissions asks the activity for weather permissions;
         * otherwise showUXO opens the weather dialog; otherwise a location update is requested if
         * the activity isn't finishing. The reference is read again inside the coroutine because
         * the activity may be gone by the time it starts.
         */
        fun refreshWeatherForActivity(_this: WeatherManager, reference: WeakReference<BaseLauncherActivity>, forcePermissions: Boolean, showUXO: Boolean) {
            val activity = reference.get() ?: return
            activity.lifecycleScope.launch {
                if (forcePermissions) {
                    reference.get()?.requestWeatherPermissions()
                } else {
                    val activity = reference.get()
                    if (activity == null) {
                        return@launch
                    } else if (showUXO) {
                        _this.showWeatherDialog()
                    } else if (!activity.isFinishing) {
                        requestLocationUpdate(_this, reference)
                    }
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private inner class ResolutionActivityResultListener(
        private val cont: CancellableContinuation<Boolean>,
    ) : ActivityHooks.ActivityResultListener {
        /**
         * Removes itself before resuming, so the coroutine in fetchLocation is resumed only once.
         * It resumes with true whenever the request code equals the one fetchLocation used.
         */
        override fun onActivityResultMatch(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            val resolved = requestCode == 5403
            activityHooks.removeActivityResultListener(this)
            cont.resume(resolved)
            return resolved
        }
    }
}
