/*
 * Keeps a widget snapshot of the forecast and calendar events. It rebuilds the forecast from the
 * repository's cache when constructed and on every repository update, then forwards that update to
 * the optional listener. Construction also registers this model as the repository's forecast
 * listener and launches a coroutine that loads events on the IO dispatcher before calling onReady.
 * Presenters get this model plus the injected collaborators.
 */
package app.di

import app.di.CalendarEvent as Attendee
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers as Dispatchers2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * Weather widget model: builds the forecast snapshot from the repository's cached data
 * and loads upcoming calendar events.
 */
class WeatherWidgetModel(
    private val calendarProvider: CalendarEvents,
    private val glanceController: AtAGlanceController,
    private val repository: WeatherRepository?,
    private val calendarEnabled: Boolean,
    onReady: (WeatherWidgetModel) -> Unit,
    scope: CoroutineScope,
    private val settings: ComponentScope.FeatureFlags,
    private val connectivity: ContentIndex,
    private val store: CalendarObserver,
    private val executor: RepositoryService
) : AbstractController(), WeatherRepository.ForecastUpdateListener {

    companion object

    var forecast: WeatherForecast2? = null
        private set

    var attendees: List<Attendee> = emptyList()
        private set

    var listener: WeatherRepository.ForecastUpdateListener? = null

    init {
        rebuildForecast()
        repository?.forecastListener = this
        scope.launch {
            fetchAttendees()
            // onReady runs only after fetchAttendees returns, so the callback sees the loaded
            // attendees.
            onReady(this@WeatherWidgetModel)
        }
    }

    override fun notifyCallback() {
        // Clears the registration only if this model is still the registered listener, so a
        // listener set later by someone else is left in place.
        if (repository?.forecastListener == this) {
            repository?.forecastListener = null
        }
    }

    suspend fun fetchAttendees() {
        if (!calendarEnabled) {
            attendees = emptyList()
            return
        }
        // Look-ahead window in days: 30 when isPro is true, otherwise 3.
        val days = if (connectivity.isPro()) 30 else 3
        attendees = withContext(Dispatchers2.IO) {
            calendarProvider.fetchAttendees(days)
        }
    }

    override suspend fun createPresenter(host: PresenterHost): ComponentScope<out AbstractController> {
        return WeatherWidgetContent(
            host = host,
            controller = this,
            settings = settings,
            calendarProvider = calendarProvider,
            glanceController = glanceController,
            store = store,
            executor = executor
        )
    }

    fun rebuildForecast() {
        val now = System.currentTimeMillis()
        repository?.maybeRefresh(now, force = true)

        val cached = repository?.cachedForecast
        forecast = if (cached != null) {
            // The calendar is moved two days ahead and then truncated. This value serves as both
            // the sunset field and the exclusive upper bound for hourly points.
            val dessertMillis = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, 2)
                truncateToStartOfDay()
            }.timeInMillis

            val dayCalendar = Calendar.getInstance().apply {
                timeInMillis = now
                truncateToStartOfDay()
            }
            val todayStartMillis = dayCalendar.timeInMillis
            // tomorrowMillis is today's truncated start plus 24 hours. It is the cutoff for the
            // first daily entry.
            dayCalendar.add(Calendar.HOUR_OF_DAY, 24)
            val tomorrowMillis = dayCalendar.timeInMillis

            val computedSegments = cached.buildSegments(now, false)

            // Daily preview is only shown when it starts before tomorrow
            val limitedDaily = cached.forecast.daily
                .filter { it.time >= todayStartMillis }
                .take(8)
                .let { daily ->
                    val firstDay = daily.firstOrNull()
                    // Keeps up to 8 days from today onward, but only if the first kept day starts
                    // before tomorrowMillis; otherwise the daily list is empty.
                    if (firstDay != null && firstDay.time < tomorrowMillis) daily else emptyList()
                }

            WeatherForecast2(
                startMillis = now,
                sunset = dessertMillis,
                entries = computedSegments,
            hourlyPoints = cached.forecast.hourly.filter {
                // The range starts at now + 1, so an hourly point stamped exactly at now is
                // excluded.
                it.time in (now + 1L) until dessertMillis
            },
            dailyPoints = limitedDaily
            )
        } else {
            // The forecast is null when there is no repository or it has no cached forecast.
            null
        }
    }

    override fun onForecastUpdated() {
        // Rebuilds first so the forwarded listener reads the updated forecast.
        rebuildForecast()
        listener?.onForecastUpdated()
    }

    /** Whether the widget shows calendar events. */
    val hasCalendarEvents: Boolean
        get() = calendarEnabled

}
