/*
 * Reads event instances from the Android calendar provider, turns them into CalendarEvent lists
 * for the home screen, and manages the preferences and consent dialog that switch those home
 * events on. fetchAttendees adds a selection through withCalendarFilter and hands it to
 * loadEvents. loadEvents sorts and maps the rows that queryInstances returns for the time window.
 * The enabled flag and the comma-separated calendar filter live in the shared preferences that the
 * dialog, the setters and the queries all read. Turning the events on requests READ_CALENDAR, and
 * denial turns them off again.
 */
package app.di

import android.Manifest
import android.content.Context
import android.content.ContentUris
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.provider.CalendarContract
import app.di.CommonUtilsKt.queryCursor
import dralalio.launcher.R
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Fulfils CalendarEvents through withCalendarFilter, loadEvents, fetchAttendees and
 * onPermissionDenied.
 */
class CalendarProvider(
    private val context: Context,
    val dialogHost: DialogHost,
    private val preferences: SharedPreferences,
    private val calendarSettings: ContentIndex,
    private val dialogs: FeaturePreviewManager,
    val permissionRequester: PermissionManager2,
    private val alerts: UserResolver,
    val onboarding: OnboardingManager,
    private val analytics: CalendarObserver,
    private val coroutineScope: DialogHelper,
    val settingsStore: ComponentBundle2,
    private val ioDispatcher: WeatherManager,
    private val navigation: CoinFlipSettings,
) : CalendarEvents {

    fun queryInstances(
        startMillis: Long,
        endMillis: Long,
        projection: Array<String>,
        selection: String?,
        sortOrder: String,
        block: (Cursor) -> Unit
    ) {
        val resolver = context.contentResolver
        // The Instances URI needs the window's begin and end appended as two path ids in that
        // order; the provider then expands recurring events into the instances overlapping that
        // window.
        val builder = CalendarContract.Instances.CONTENT_URI.buildUpon()
        ContentUris.appendId(builder, startMillis)
        ContentUris.appendId(builder, endMillis)
        val uri = builder.build()
        queryCursor(resolver, uri, projection, selection, sortOrder, block)
    }

    // Extends the selection so that calendars listed in the filter preference are left out.
    override fun withCalendarFilter(selection: String): String {
        val calendarFilter = calendarIdFilter
        // An empty filter list returns the selection untouched, so no empty "NOT IN ()" clause is
        // ever produced.
        if (calendarFilter.isEmpty()) return selection
        val builder = StringBuilder()
        // Example: selection "selfAttendeeStatus != 2" with filter [3, 7] gives
        // "selfAttendeeStatus != 2 AND calendar_id NOT IN (3,7)"; an empty selection gives just
        // the NOT IN clause. The ids are Longs, so only digits are concatenated into the SQL.
        if (selection.isNotEmpty()) {
            builder.append(selection)
            builder.append(" AND ")
        }
        builder.append(CalendarContract.Instances.CALENDAR_ID)
        builder.append(" NOT IN (")
        for (index in calendarFilter.indices) {
            if (index != 0) {
                builder.append(",")
            }
            builder.append(calendarFilter[index])
        }
        builder.append(")")
        return builder.toString()
    }

    // Comma-separated calendar IDs from the preferences; an unparsable value yields no filter.
    val calendarIdFilter: List<Long>
        get() {
            val filterString = preferences.getString("dralalio.launcher.key.CALENDAR_ID_FILTER", "")
            if (filterString.isNullOrEmpty()) return emptyList()
            return try {
                // Any bad piece discards the whole list: "3,,7" fails on the empty piece, and " 7"
                // fails too because toLong does not trim.
                filterString.split(",").map { it.toLong() }
            } catch (nfe: NumberFormatException) {
                emptyList()
            }
        }

    fun showHomeEventsDialog() {
        val enabled = preferences.getBoolean("dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", false)
        // Pro decides whether the dialog offers an enable/keep button or only the item bound from
        // dialogs.
        val hasCalendarContent = calendarSettings.isPro()
        coroutineScope.show(false) {
            setTitleRes(R.string.pref_calendar_home_events)
            setMessage(
                context.getString(
                    R.string.concatenation_space,
                    context.getString(R.string.pref_calendar_home_events_explanation),
                    context.getString(R.string.pref_calendar_agenda_launch_tip_long)
                )
            )
            setCancelable()
            setContentLayout(R.layout.dialog_content_at_a_glance_preview, AgendaPreview(this@CalendarProvider))
            if (hasCalendarContent) {
                // The positive label follows the current state, "keep enabled" when already on and
                // "enable" when off, and the action is given that state.
                val labelId = if (enabled) R.string.button_keep_enabled else R.string.button_enable
                addButton(labelId, closeCallback = KeepEnabledAction(this@CalendarProvider, enabled))
            } else {
                bindItem(dialogs)
            }
            // The negative label mirrors it: "disable" when on and "keep disabled" when off.
            setNegativeButton(
                if (enabled) R.string.button_disable else R.string.button_keep_disabled,
                onClick = ToggleCalendarAction(enabled, this@CalendarProvider)
            )
        }
    }

    fun requestCalendarPermission() {
        permissionRequester.setPendingRequest(Manifest.permission.READ_CALENDAR, R.string.dialog_permission_required_calendar_appointments)
    }

    override suspend fun loadEvents(startMillis: Long, endMillis: Long, selection: String?): List<CalendarEvent> {
        val events = mutableListOf<CalendarEvent>()
        val timeZone = TimeZone.getDefault()
        val tmpStart = Calendar.getInstance()
        tmpStart.timeInMillis = startMillis
        // No calendar filter is applied here; callers such as fetchAttendees add it to the
        // selection first.
        val extendedSelection = selection

        // Events running on the start day come first, then by day, all-day flag, begin time and id.
        val julianDay = toJulianDay(tmpStart)
        // Each "startDay = N" term evaluates to 1 or 0, so DESC puts matching rows first. With
        // julianDay 2460000, an instance running from that day comes before one only ending on it.
        // Locale.ROOT keeps the digits ASCII in the SQL.
        val sortOrder = String.format(
            Locale.ROOT,
            "startDay = %d DESC, endDay = %d DESC, startDay ASC, allDay ASC, begin ASC,  event_id ASC",
            julianDay,
            julianDay
        )
        val fields = eventProjection
        queryInstances(startMillis, endMillis, fields, extendedSelection, sortOrder) { cursor ->
            val idIndex = cursor.getColumnIndex("event_id")
            val titleIndex = cursor.getColumnIndex("title")
            val startIndex = cursor.getColumnIndex("begin")
            val endIndex = cursor.getColumnIndex("end")
            val startDayIndex = cursor.getColumnIndex("startDay")
            val endDayIndex = cursor.getColumnIndex("endDay")
            val allDayIndex = cursor.getColumnIndex("allDay")
            val accessLevelIndex = cursor.getColumnIndex("accessLevel")
            while (cursor.moveToNext()) {
                val accessLevel = cursor.getInt(accessLevelIndex)
                val title = if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
                // A missing or blank title shows "busy" for private events and "no title"
                // otherwise.
                val displayTitle = when {
                    title.isNullOrBlank() -> when (accessLevel) {
                        CalendarContract.Events.ACCESS_PRIVATE -> context.getString(R.string.calendar_event_busy)
                        else -> context.getString(R.string.calendar_event_no_title)
                    }
                    else -> title
                }
                val event = CalendarEvent(
                    id = cursor.getLong(idIndex),
                    title = displayTitle,
                    startMillis = cursor.getLong(startIndex),
                    endMillis = cursor.getLong(endIndex),
                    startDay = cursor.getInt(startDayIndex),
                    endDay = cursor.getInt(endDayIndex),
                    allDay = cursor.getInt(allDayIndex) != 0,
                    timeZone = timeZone,
                    accessLevel = accessLevel
                )
                // Duplicates and confidential events are skipped.
                if (!events.contains(event) && accessLevel != CalendarContract.Events.ACCESS_CONFIDENTIAL) {
                    events.add(event)
                }
            }
        }
        return events
    }

    data class EventSource(@JvmField val id: Long, @JvmField val name: String, @JvmField val accountName: String)

    /** Events from now through the next [days] days, leaving out those the user declined. */
    override suspend fun fetchAttendees(days: Int): List<CalendarEvent> {
        val now = System.currentTimeMillis()
        /**
         * days is widened to Long by multiplying with DAY_IN_MILLIS, so 7 days adds 604,800,000 ms
         * without Int overflow. Status 2 is the provider's declined attendee status.
         */
        return loadEvents(now, now + days * android.text.format.DateUtils.DAY_IN_MILLIS,
            withCalendarFilter("selfAttendeeStatus != 2"))
    }

    /** Turns the home calendar events on or off; turning them on asks for calendar access. */
    fun setHomeEventsEnabled(enabled: Boolean) {
        // apply() writes in the background but updates the in-memory value at once, so
        // showHomeEventsDialog reads the new flag right away.
        preferences.edit().putBoolean("dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", enabled).apply()
        if (enabled) {
            requestCalendarPermission()
        }
    }

    /** Whether the home events can show: they are a Pro feature (the header builds them only with Pro). */
    fun isAvailable(): Boolean = calendarSettings.isPro()

    /** Stores the calendars the home events leave out (the calendar filter sheet's choice). */
    fun setCalendarIdFilter(ids: List<Long>) {
        // Joined with "," to match the calendarIdFilter parser; an empty list stores "" and reads
        // back as no filter.
        preferences.edit().putString("dralalio.launcher.key.CALENDAR_ID_FILTER", ids.joinToString(",")).apply()
    }

    /** Without calendar access the home events cannot show, so they are turned off (and their prompt goes). */
    override fun onPermissionDenied() = setHomeEventsEnabled(false)

    companion object {

        internal val calendarProjection = arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CalendarContract.Calendars.CALENDAR_COLOR, CalendarContract.Calendars.ACCOUNT_NAME)
        // The order and names here are the columns loadEvents reads from each row.
        private val eventProjection = arrayOf("event_id", "title", "begin", "end", "startDay", "endDay", "allDay", "accessLevel")
        internal val eventProjectionWithCalendar = arrayOf("event_id", "title", "begin", "end", "startDay", "endDay", "allDay", "accessLevel", CalendarContract.Instances.CALENDAR_ID, CalendarContract.Events.EVENT_LOCATION, CalendarContract.Events.DISPLAY_COLOR)

        // The default time is taken at each call, not once. The result is a VIEW intent on the
        // calendar provider's "time/<millis>" URI, which opens a calendar app at that moment.
        fun createTimeIntent(time: Long = Calendar.getInstance().timeInMillis): Intent {
            val contentUriBuilder = CalendarContract.CONTENT_URI.buildUpon()
            contentUriBuilder.appendPath("time")
            ContentUris.appendId(contentUriBuilder, time)
            val builtUri = contentUriBuilder.build()
            return Intent(Intent.ACTION_VIEW).setData(builtUri)
        }

    }

}
