package app.di

import android.content.Context

/**
 * The calendar reminder the At a Glance row shows (CalendarReminderReceiver builds it from the
 * events active now): [event] is the first of them, [time] its span, and [startMillis] the moment
 * the reminder's content next changes (the receiver re-evaluates once a tick passes it).
 */
class ReminderNotification(
    private val context: Context,
    private val calendarObserver: CalendarObserver,
    @JvmField val events: List<CalendarEvent>,
    @JvmField val startMillis: Long
) {
    @JvmField
    val event: CalendarEvent = events.first()

    @JvmField
    val time: EventTime = EventTime(event.startMillis, event.endMillis)

    /** The span of the shown event; once [endMillis] has passed, the tile binds it again. */
    data class EventTime(@JvmField val startMillis: Long, @JvmField val endMillis: Long)

    /**
     * The time line under the title: "start - end" in the user's time format, nothing for an
     * all-day event (as the calendar tiles show it; inferred).
     */
    fun formatTime(now: Long): CharSequence? {
        if (event.allDay) return null
        return calendarObserver.formatTime(event.startMillis) + " - " + calendarObserver.formatTime(event.endMillis)
    }

    override fun equals(other: Any?): Boolean =
        other is ReminderNotification && events == other.events && startMillis == other.startMillis

    override fun hashCode(): Int = events.hashCode() * 31 + startMillis.hashCode()
}
