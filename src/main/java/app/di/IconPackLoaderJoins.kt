package app.di

/**
 * IconPackLoader's screen-on span: a row of the Activity table (OcDao, Database.getSaveState()).
 */
typealias EventEntry = OcRecord

/**
 * The span from [startTime] to [endTime] of [type] (1: the screen was on), stored with the clock's
 * current time zone offset and no flags.
 */
fun EventEntry(name: CalendarObserver, type: Int, startTime: Long, endTime: Long): EventEntry =
    OcRecord(type, startTime, endTime - startTime, name.getTimeZoneOffset(), 0)
