package app.di

import android.content.Intent

/**
 * The calendar events source (implemented by CalendarProvider): events between two times, the
 * selection limited to the calendars the user picked, the coming days' events, and the intent that
 * opens the calendar app at a time.
 */
interface CalendarEvents {

    suspend fun loadEvents(startMillis: Long, endMillis: Long, selection: String?): List<CalendarEvent>

    fun withCalendarFilter(selection: String): String

    suspend fun fetchAttendees(days: Int): List<CalendarEvent>

    /** The user refused calendar access asked for by the home calendar prompt. */
    fun onPermissionDenied()

    companion object {
        /** Opens the calendar app at [millis]. */
        fun viewEventIntent(millis: Long): Intent = CalendarProvider.createTimeIntent(millis)
    }
}
