package app.di

import java.util.TimeZone

/**
 * One calendar event instance as CalendarProvider reads it from CalendarContract.Instances:
 * startDay and endDay are Julian day numbers, accessLevel the event's access level and
 * description its location (empty when the query has no location column).
 */
data class CalendarEvent(
    @JvmField val id: Long,
    @JvmField val title: String,
    @JvmField val startMillis: Long,
    @JvmField val endMillis: Long,
    @JvmField val startDay: Int,
    @JvmField val endDay: Int,
    @JvmField val allDay: Boolean,
    @JvmField val accessLevel: Int,
    @JvmField val timeZone: TimeZone,
    @JvmField val description: String = "",
    @JvmField val color: Int = 0,
) {
    /** The index of the event's last day counted from its first: 0 for an event within one day. */
    @JvmField
    val dayCount: Int = endDay - startDay
}
