package app.di

import java.util.Calendar

/**
 * The clock service (DateTimeDisplay implements it): formats dates and times in the user's 12/24-hour
 * setting and tells listeners when the minute ticks, the clock is set or the time zone changes.
 */
interface CalendarObserver {

    interface Listener {
        fun onTimeChanged(timeMillis: Long)
    }

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    /** Offset of the current time zone from UTC in milliseconds, daylight saving included. */
    fun getTimeZoneOffset(): Int

    fun getCurrentTime(): CharSequence

    /** Switches the fixed demo hour (for screenshots) on or off. */
    fun updateHourMode()

    fun formatCalendarDate(): CharSequence

    /** The current time as WeatherSectionBinder's clock names it. */
    fun getTime(): CharSequence = getCurrentTime()

    /** Today's date as WeatherSectionBinder's clock names it. */
    fun getDate(): CharSequence = formatCalendarDate()

    fun formatDate(millis: Long): CharSequence

    fun formatDate(calendar: Calendar): CharSequence

    fun formatTime(calendar: Calendar): CharSequence

    fun formatTimeWithAmPm(millis: Long): CharSequence

    /** The time of day of [millis] (an event's start or end) in the user's 12/24-hour setting. */
    fun formatTime(millis: Long): String
}
