/*
 * Reads each remaining row of a cursor of calendar event rows into a CalendarEvent and appends it
 * to the shared events list, using the provider's context for placeholder titles and the given
 * time zone for every event.
 */
package app.di;

import android.database.Cursor;

import java.util.List;
import java.util.TimeZone;

public final class CalendarEventReader extends LambdaBase implements OneArgFunction {
    /**
     * Shared output list; rows are appended to it rather than to a new list, so whatever it
     * already holds counts for the duplicate check.
     */
    public final List<CalendarEvent> events;
    public final TimeZone timeZone;
    public final CalendarProvider provider;

    public CalendarEventReader(TimeZone timeZone, List<CalendarEvent> list, CalendarProvider calendarProvider) {
        super(1);
        this.timeZone = timeZone;
        this.events = list;
        this.provider = calendarProvider;
    }

    @Override
    public Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        // Column indexes are looked up once by name and reused for every row.
        int columnIndex = cursor.getColumnIndex("event_id");
        int columnIndex2 = cursor.getColumnIndex("title");
        int columnIndex3 = cursor.getColumnIndex("begin");
        int columnIndex4 = cursor.getColumnIndex("end");
        int columnIndex5 = cursor.getColumnIndex("startDay");
        int columnIndex6 = cursor.getColumnIndex("endDay");
        int columnIndex7 = cursor.getColumnIndex("allDay");
        int columnIndex8 = cursor.getColumnIndex("accessLevel");
        int columnIndex9 = cursor.getColumnIndex("eventLocation");
        int columnIndex10 = cursor.getColumnIndex("displayColor");
        while (cursor.moveToNext()) {
            int i = cursor.getInt(columnIndex8);
            // A null title becomes an empty string, as does a null location below, so the blank
            // check and the constructor never see null.
            String string = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
            if (string == null) {
                string = "";
            }
            CalendarProvider calendarProvider = this.provider;
            // events without a title get a placeholder that depends on the access level
            if (StringChecks.isBlank(string)) {
                // Access level 2 gets the busy string; any other level gets the no-title string.
                if (i == 2) {
                    string = calendarProvider.context.getString(dralalio.launcher.R.string.calendar_event_busy);
                } else {
                    string = calendarProvider.context.getString(dralalio.launcher.R.string.calendar_event_no_title);
                }
            }
            String location = cursor.isNull(columnIndex9) ? null : cursor.getString(columnIndex9);
            if (location == null) {
                location = "";
            }
            // allDay is stored as an integer and turned into a boolean, with any nonzero value
            // meaning true.
            CalendarEvent event = new CalendarEvent(cursor.getLong(columnIndex), string, cursor.getLong(columnIndex3), cursor.getLong(columnIndex4), cursor.getInt(columnIndex5), cursor.getInt(columnIndex6), cursor.getInt(columnIndex7) != 0, i, this.timeZone, location, cursor.getInt(columnIndex10));
            // A row is not added if an equal event is already in the list (by equals) or if its
            // access level is 1.
            if (!this.events.contains(event) && i != 1) {
                this.events.add(event);
            }
        }
        return UnitObject.instance;
    }
}
