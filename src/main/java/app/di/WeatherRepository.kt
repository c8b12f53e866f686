/*
 * Keeps a weather forecast in memory along with its current snapshot. At startup it restores the
 * forecast from a cache file. It refetches from the network when the forecast is due, and it
 * re-derives the snapshot as time passes or units change. Construction launches a coroutine that
 * loads the cache, subscribes to time ticks and preference changes, registers the location prompt
 * and calls maybeRefresh. maybeRefresh compares the time with nextUpdateTime and may start
 * updateForecast, which runs fetchForecast under RetryUtils.retry in the single refreshJob.
 * fetchForecast can first resolve a new device location through loadLocation and
 * fetchCurrentLocation. Every change to cachedForecast goes through setCachedForecast, which
 * recomputes nextUpdateTime and alertInfo and notifies both listeners.
 */
package app.di

import kotlinx.serialization.json.Json as ServiceDefinitionP
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.PowerManager
import android.provider.Settings
import android.text.format.DateUtils
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import dralalio.launcher.R
import dralalio.launcher.backend.model.common.MinutelyWeatherDataPoint
import dralalio.launcher.backend.model.common.WeatherResponse
import dralalio.launcher.util.ServerCannotBeReachedException
import dralalio.launcher.util.ServerConnectionException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.CancellationTokenSource
import java.io.File
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.SerializationException

/**
 * Serves as the provider for the ENTER_LOCATION prompt and as a listener for time ticks and
 * preference changes. locationSettings is the Json instance that parseForecast decodes responses
 * with.
 */
class WeatherRepository(
    @JvmField val context: Context,
    private val scope: CoroutineScope,
    private val preferences: SharedPreferences,
    private val calendarObserver: CalendarObserver,
    private val settingsProvider: WeatherManager,
    private val dispatchers: Dispatcher2,
    private val permissionManager: PermissionManager2,
    private val locationSettings: ServiceDefinitionP,
    private val locationPromptHandler: Delayable,
    private val clock: SyncController,
    private val billing: BillingRepository,
    @JvmField val powerPolicy: Clock2,
) : CalendarObserver.Listener, SharedPreferences.OnSharedPreferenceChangeListener, PromptProvider {

    /**
     * Written only by setCachedForecast, so nextUpdateTime and alertInfo always match the forecast
     * held here.
     */
    var cachedForecast: ForecastTimeline? = null
        private set
    /**
     * Epoch millis at which maybeRefresh next starts a fetch without force. The initial 0 makes
     * the first check refresh.
     */
    private var nextUpdateTime: Long = 0L
    /**
     * The fetch in flight. updateForecast cancels the previous job before it launches a new one.
     */
    private var refreshJob: Job? = null
    /**
     * The location the last successful fetchForecast used. The location preference handler
     * compares the stored location with it to skip a redundant refetch.
     */
    private var lastLocation: LatLngPoint? = null

    /**
     * Snapshot from cachedForecast.getCurrent. maybeRefresh replaces it once the time passes its
     * expiresAt.
     */
    var alertInfo: CurrentSnapshot? = null
        private set

    var alertListener: AlertChangeListener? = null
    var forecastListener: ForecastUpdateListener? = null

    // What AtAGlanceController's teardown reads when the weather widget is dropped: the fetch in
    // flight, and the two sources this repository listens to (time ticks and preferences).
    val updateJob: Job? get() = refreshJob
    @JvmField val listenerRegistry: CalendarObserver = calendarObserver
    @JvmField val prefs: SharedPreferences = preferences

    /** Withdraws the location prompt, which only a live repository answers. */
    fun stopUpdates() = dispatchers.unregister(PromptType.ENTER_LOCATION, this)

    interface AlertChangeListener {
        fun onAlertChanged()
    }

    interface ForecastUpdateListener {
        fun onForecastUpdated()
    }

    /**
     * require throws IllegalArgumentException for any other prompt type. The prompt is wanted
     * while weather is enabled and no location is stored.
     */
    override fun shouldShowPrompt(promptType: PromptType): Boolean {
        require(promptType == PromptType.ENTER_LOCATION)
        return settingsProvider.isWeatherEnabled() && settingsProvider.getLastLocationOrNull() == null
    }

    /**
     * The prompt's button opens the weather dialog through settingsProvider.
     */
    override fun createPrompt(promptType: PromptType, params: ListItemModel.Params): ListItemModel {
        require(promptType == PromptType.ENTER_LOCATION)
        return PromptFactory.create(params.callbacks,
            params,
            R.string.weather_enter_location,
            buttonRes = R.string.button_okay,
            iconRes = R.drawable.ic_location_on_24dp,
        ) { _, _ ->
            settingsProvider.showWeatherDialog()
        }
    }

    /**
     * Listeners are registered only after the cache has been applied, so no tick or preference
     * change is handled before the restored forecast sets nextUpdateTime.
     */
    init {
        scope.launch {
            val cachedForecast = withContext(Dispatchers.IO) {
                val cacheFile = File(context.cacheDir, "weather2")
                if (!cacheFile.exists()) {
                    return@withContext null
                }
                val lastModified = cacheFile.lastModified()
                // The cached forecast is discarded after twelve hours
                if (System.currentTimeMillis() > lastModified + 43200000L) {
                    cacheFile.delete()
                    return@withContext null
                }
                // The file's modification time becomes the forecast's reference time, so the
                // refresh schedule counts from when the file was written. If parsing fails, the
                // result is null and nothing is restored.
                val forecastJson = cacheFile.bufferedReader().use { it.readText() }
                parseForecast(forecastJson, lastModified)
            }
            if (cachedForecast != null) {
                setCachedForecast(cachedForecast)
            }
            calendarObserver.addListener(this@WeatherRepository)
            preferences.registerOnSharedPreferenceChangeListener(this@WeatherRepository)
            requestLocation()
            maybeRefresh(System.currentTimeMillis(), false)
        }
    }

    /**
     * Clears the in-memory forecast first: listeners see null at once and nextUpdateTime becomes
     * now. The cache file is then deleted off the main thread before a new fetch starts.
     */
    fun refreshWeather() {
        setCachedForecast(null)
        scope.launch {
            withContext(Dispatchers.IO) {
                File(context.cacheDir, "weather2").delete()
            }
            updateForecast()
        }
    }

    /**
     * Worked example with force: referenceTime 10:00, nextUpdateTime 11:00, now 10:20. Since 10:20
     * is past 10:15, a fetch starts. Without force nothing happens until 11:00. With force but no
     * cached forecast, the forecast age check yields false.
     */
    fun maybeRefresh(now: Long, force: Boolean) {
        val currentAlert = alertInfo
        // An expired snapshot is replaced by one for now, or by null when no forecast is held.
        if (currentAlert != null && now > currentAlert.expiresAt) {
            setAlertInfo(cachedForecast?.getCurrent(now))
        }
        val shouldRefresh = if (now >= nextUpdateTime) true else {
            if (!force) {
                false
            } else {
                val lastUpdateTime = cachedForecast?.referenceTime
                lastUpdateTime != null && now > lastUpdateTime + (15 * DateUtils.MINUTE_IN_MILLIS)
            }
        }
        // Comparing with true makes a null job count as idle, so a running fetch is never started
        // twice from here.
        if (shouldRefresh && refreshJob?.isActive != true) {
            updateForecast()
        }
    }

    /**
     * Registers this repository as the ENTER_LOCATION provider. stopUpdates unregisters it.
     */
    fun requestLocation() {
        dispatchers.register(PromptType.ENTER_LOCATION, this)
    }

    /**
     * Decodes a WeatherResponse and wraps its forecast with timestamp as the reference time and
     * the current unit setting. Only SerializationException is caught; it is logged and null is
     * returned. Other exceptions propagate.
     */
    fun parseForecast(json: String, timestamp: Long): ForecastTimeline? {
        try {
            return ForecastTimeline(
                locationSettings.decodeFromString(WeatherResponse.serializer(), json).forecast,
                timestamp,
                settingsProvider.useMetricUnits(),
            )
        } catch (e: SerializationException) {
            ErrorLogger.logExceptionWithoutContext(e)
        }
        return null
    }

    /**
     * Returns a device location only when the stored fix is at least two hours old and the device
     * is 50 km or more away from lastResolvedLocation. A null result means the stored location
     * should be kept.
     */
    private suspend fun loadLocation(lastResolvedLocation: LatLngPoint): Location? {
        val currentTime = System.currentTimeMillis()
        val timeBuffer = currentTime - 2 * DateUtils.HOUR_IN_MILLIS
        // A stored timestamp in the future falls back to 0, which counts as never located and lets
        // a lookup go ahead.
        val weatherLocationTimestamp =
            settingsProvider.preferences.getLong("dralalio.launcher.key.WEATHER_LOCATION_TIMESTAMP", 0L)
                .takeIf { it < currentTime }
                ?: 0L
        val referenceTime = weatherLocationTimestamp
        val timeSinceLastFix = currentTime - referenceTime
        // The location is looked up at most every two hours
        val shouldUseGps = timeSinceLastFix >= 2 * DateUtils.HOUR_IN_MILLIS
        if (!shouldUseGps) {
            return null
        }
        // A fix younger than a day allows balanced power accuracy. Older or missing fixes ask for
        // high accuracy. Example: timestamp 0 makes timeSinceLastFix equal to now, so the lookup
        // runs at high accuracy.
        val hasRecentFix = timeSinceLastFix < DateUtils.DAY_IN_MILLIS
        val location = fetchCurrentLocation(
            context = context,
            hasRecentFix = hasRecentFix,
            minTime = timeBuffer,
        )
        if (location == null) {
            // After more than two weeks without a fix, and only if a fix was ever stored,
            // settingsProvider.onLocationUnavailable is called unless power save is on. Example: a
            // fix 15 days old with power save off triggers the call.
            if (timeSinceLastFix > 2 * DateUtils.WEEK_IN_MILLIS && referenceTime != 0L) {
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
                if (powerManager?.isPowerSaveMode != true) {
                    settingsProvider.onLocationUnavailable()
                }
            }
            return null
        }

        // A fix taken before the stored timestamp is older than what is already known, so it is
        // ignored.
        if (location.time < referenceTime) {
            return null
        }

        val distanceBetween = FloatArray(1)
        Location.distanceBetween(
            lastResolvedLocation.latitude.toDouble(),
            lastResolvedLocation.longitude.toDouble(),
            location.latitude,
            location.longitude,
            distanceBetween,
        )
        // Locations within 50 km of the stored one only refresh the timestamp
        if (distanceBetween[0] < 50000.0f) {
            // Only the timestamp is renewed, which defers the next lookup by two hours. The stored
            // coordinates stay unchanged.
            preferences.edit(commit = false) {
                putLong(
                    "dralalio.launcher.key.WEATHER_LOCATION_TIMESTAMP",
                    currentTime
                )
            }
            return null
        }

        return location
    }

    /**
     * Returns null when location is off or a permission check fails. It tries the last known
     * location first, then a current fix limited to 16 s. Either one must be no older than
     * minTime, which is two hours before now.
     */
    @SuppressLint("MissingPermission")
    private suspend fun fetchCurrentLocation(
        context: Context,
        hasRecentFix: Boolean,
        minTime: Long,
    ): Location? {
        val locationClient = withContext(Dispatchers.IO) {
            // Before Pie, a nonzero location_mode means location is not switched off.
            val locationEnabled = if (AndroidVersions.isAtLeastPie) {
                (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)?.isLocationEnabled == true
            } else {
                Settings.Secure.getInt(
                    context.contentResolver,
                    "location_mode",
                    0,
                ) != 0
            }
            if (!locationEnabled) {
                return@withContext null
            }
            if (!permissionManager.hasLocationPermission()) {
                return@withContext null
            }
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return@withContext null
            }
            LocationServices.getFusedLocationProviderClient(context)
        } ?: return null
        // Bridges the Task callbacks to the coroutine. A SecurityException from the call resumes
        // with null instead of escaping.
        val location = suspendCoroutine<Location?> { continuation ->
            try {
                val task = locationClient.lastLocation
                task.addOnSuccessListener { lastKnown -> continuation.resume(lastKnown) }
                task.addOnFailureListener { continuation.resume(null) }
            } catch (e: SecurityException) {
                continuation.resume(null)
            }
        }
        val location2 = location?.takeIf { it.time >= minTime }
        if (location2 != null) {
            return location2
        }
        // In power save mode, no active fix is requested once the cached one is stale.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        if (powerManager?.isPowerSaveMode == true) {
            return null
        }
        // withTimeoutOrNull turns a fix that takes longer than 16000 ms into null.
        val currentLocation = withTimeoutOrNull(16000L) {
            val priority = if (hasRecentFix) {
                LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            } else {
                LocationRequest.PRIORITY_HIGH_ACCURACY
            }
            locationClient.getCurrentLocation(priority, CancellationTokenSource().token).await()
        }
        return currentLocation?.takeIf { it.time >= minTime }
    }

    /**
     * Suspends until awaitConnection returns. Any new coordinates are used for this fetch, but
     * lastLocation and the stored location change only after the fetch returns, so a thrown fetch
     * leaves both untouched.
     */
    private suspend fun fetchForecast(storedLocation: LatLngPoint): ForecastTimeline? {
        locationPromptHandler.awaitConnection()
        var lastLocation = storedLocation
        val latLngPoint =
            if (settingsProvider.isLocationDynamic()) loadLocation(storedLocation) else null
        if (latLngPoint != null) {
            lastLocation = LatLngPoint(
                latLngPoint.latitude.toFloat(),
                latLngPoint.longitude.toFloat(),
            )
        }
        // Example of detection: a pt_BR locale yields pt, not pt_br, because LANGUAGES is searched
        // in array order and pt matches on language first. zh_CN yields zh_cn. With no match the
        // result is en. The detected language is saved, so detection reruns only after the key is
        // removed.
        val forecastLanguage =
            settingsProvider.preferences.getString("dralalio.launcher.key.WEATHER_LANGUAGE", null) ?: run {
                val locales = if (AndroidVersions.isAtLeastNougat) {
                    LocaleUtils.localeListToList(
                        settingsProvider.context.resources.configuration.locales,
                    )
                } else {
                    listOf(settingsProvider.context.resources.configuration.locale)
                }
                val language = locales.firstNotNullOfOrNull { locale ->
                    LANGUAGES.firstOrNull { language ->
                        language == locale.language ||
                            language == locale.language + "_" + locale.country.lowercase(Locale.ROOT)
                    }
                } ?: "en"
                settingsProvider.preferences.edit(commit = false) {
                    putString(
                        "dralalio.launcher.key.WEATHER_LANGUAGE",
                        language
                    )
                }
                language
            }
        val forecast = withContext(Dispatchers.IO) {
            WeatherFetch(
                context = context,
                currentLocation = lastLocation,
                language = forecastLanguage
            )
        }
        // Recorded before storeLocation. onSharedPreferenceChanged skips its refresh when the
        // stored location equals this value.
        this.lastLocation = lastLocation
        if (latLngPoint != null) {
            settingsProvider.storeLocation(latLngPoint)
        }
        return forecast
    }

    /** The server client the forecast is fetched with (WeatherFetchCoroutine's). */
    @JvmField val httpClient: Delayable = locationPromptHandler

    /** The forecast for [currentLocation] in [language], fetched by WeatherFetchCoroutine. */
    @Suppress("FunctionName", "UNCHECKED_CAST", "UNUSED_PARAMETER")
    private suspend fun CoroutineScope.WeatherFetch(context: Context, currentLocation: LatLngPoint, language: String): ForecastTimeline? =
        (WeatherFetchCoroutine(this@WeatherRepository, currentLocation, language, null) as suspend CoroutineScope.() -> ForecastTimeline?)(this)

    /**
     * Does nothing while powerPolicy blocks updates. Without a stored location it shows the
     * location prompt instead of fetching.
     */
    private fun updateForecast() {
        if (powerPolicy.isUpdateBlocked()) {
            return
        }
        val storedLocation = settingsProvider.getLastLocationOrNull()
        if (storedLocation == null) {
            requestLocation()
            return
        }
        // Cancelling the previous job means only the latest launch writes the forecast and
        // nextUpdateTime.
        refreshJob?.cancel(null)
        refreshJob = scope.launch {
            // The predicate rethrows anything that is not a ServerConnectionException, ending the
            // job. Otherwise it returns whether the error is a ServerCannotBeReachedException, and
            // RetryUtils receives that as its decision.
            val forecast = RetryUtils.retry(
                10,
                2000L,
                600000L,
                { e ->
                    // Exceptions other than connection errors are rethrown
                    if (e !is ServerConnectionException) {
                        throw e
                    }
                    e is ServerCannotBeReachedException
                },
            ) { fetchForecast(storedLocation) }
            // setCachedForecast has already scheduled the next update from referenceTime. If that
            // time has passed, the next update moves to an hour from now. Example: next update
            // 10:00, now 10:30, new time 11:30.
            val currentTime = System.currentTimeMillis()
            if (forecast != null) {
                setCachedForecast(forecast)
                if (currentTime > nextUpdateTime) {
                    nextUpdateTime = currentTime + DateUtils.HOUR_IN_MILLIS
                }
                return@launch
            }
            // On failure, a held forecast older than twelve hours is dropped. Either way the next
            // attempt is due in an hour.
            val lastReferenceTime = cachedForecast?.referenceTime
            if (lastReferenceTime != null && currentTime > lastReferenceTime + 43200000) {
                setCachedForecast(null)
            }
            nextUpdateTime = currentTime + DateUtils.HOUR_IN_MILLIS
        }
    }

    private fun setAlertInfo(info: CurrentSnapshot?) {
        alertInfo = info
        alertListener?.onAlertChanged()
    }

    /**
     * Worked example: 60 minutely points with 30 at or above 0.1 give a fraction of 0.5, which
     * falls in the 0.1 to 0.9 band, so the next update comes 15 minutes after referenceTime. 3
     * such points give 0.05, which falls outside it, so the wait is an hour. A null forecast sets
     * nextUpdateTime to now.
     */
    private fun setCachedForecast(forecast: ForecastTimeline?) {
        cachedForecast = forecast
        val currentTime = System.currentTimeMillis()
        nextUpdateTime = forecast?.let {
            val minutelyWeather: List<MinutelyWeatherDataPoint> = it.forecast.minutely
            val isRainStart = if (minutelyWeather.isEmpty()) {
                false
            } else {
                val totalMinutelyRain =
                    minutelyWeather.count { point -> point.precipitation >= 0.1f }
                val rainFraction = totalMinutelyRain.toDouble() / minutelyWeather.size
                rainFraction >= 0.1 && rainFraction <= 0.9
            }
            val updateTime = if (isRainStart) DateUtils.MINUTE_IN_MILLIS * 15 else DateUtils.HOUR_IN_MILLIS
            it.referenceTime + updateTime
        } ?: currentTime
        // The snapshot is recomputed before notifying, so the alert listener fires first, then the
        // forecast listener.
        setAlertInfo(forecast?.getCurrent(currentTime))
        forecastListener?.onForecastUpdated()
    }

    /**
     * Ticks pass force as false, so only a due nextUpdateTime starts a fetch.
     */
    override fun onTimeChanged(timeMillis: Long) {
        maybeRefresh(timeMillis, false)
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        if (key == null) return
        when (key) {
            "dralalio.launcher.key.USE_METRIC_UNITS" -> {
                val currentForecast = cachedForecast ?: return
                // Applies the unit setting to the held forecast without refetching, then
                // re-derives the snapshot in the new units.
                currentForecast.preferActualTemperature = settingsProvider.useMetricUnits()
                setAlertInfo(currentForecast.getCurrent(System.currentTimeMillis()))
            }

            "dralalio.launcher.key.WEATHER_LOCATION_LONG" -> {
                // Skips the refresh when the stored location is the one last fetched for.
                if (settingsProvider.getLastLocationOrNull() == lastLocation) return
                refreshWeather()
                // After the refresh starts, the ENTER_LOCATION prompt is registered again so it
                // can reappear if no location is stored.
                requestLocation()
            }

            "dralalio.launcher.key.WEATHER_LANGUAGE" -> {
                // Only removing the language triggers a refetch, and fetchForecast then detects
                // and saves a language again. Setting a new value does not refetch here.
                val language = settingsProvider.preferences.getString("dralalio.launcher.key.WEATHER_LANGUAGE", null)
                if (language == null) {
                    refreshWeather()
                }
            }
        }
    }

    companion object {
        /**
         * Codes that fetchForecast matches against device locales in this order, where the first
         * match wins, so pt is found before pt_br.
         */
        private val LANGUAGES = arrayOf(
            "af",
            "al",
            "ar",
            "az",
            "bg",
            "ca",
            "cz",
            "da",
            "de",
            "el",
            "en",
            "es",
            "eu",
            "fa",
            "fi",
            "fr",
            "gl",
            "he",
            "hi",
            "hr",
            "hu",
            "id",
            "it",
            "ja",
            "kr",
            "la",
            "lt",
            "mk",
            "no",
            "nl",
            "pl",
            "pt",
            "pt_br",
            "ro",
            "ru",
            "se",
            "sk",
            "sl",
            "sp",
            "sr",
            "sv",
            "th",
            "tr",
            "ua",
            "uk",
            "vi",
            "zh_cn",
            "zh_tw",
            "zu"
        )
    }
}
