package app.di

import android.text.format.Time
import java.util.Calendar

/** Moves the calendar back to the start (midnight) of its day. */
fun Calendar.truncateToStartOfDay() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/** The Julian day number of the calendar's time in its own time zone (CalendarContract's startDay/endDay). */
@Suppress("DEPRECATION")
fun toJulianDay(calendar: Calendar): Int {
    val millis = calendar.timeInMillis
    return Time.getJulianDay(millis, calendar.timeZone.getOffset(millis) / 1000L)
}
