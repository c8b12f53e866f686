/*
 * Kotlin one-argument function object that reads calendar rows from a Cursor and appends one
 * EventSource per row to the list given to its constructor. It reads the "_id",
 * "calendar_displayName" and "account_name" columns and returns Unit.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.database.Cursor;

import java.util.ArrayList;

public final class CalendarAccountLoader extends Lambda implements Function1 {
    public final ArrayList<CalendarProvider.EventSource> accounts;

    public CalendarAccountLoader(ArrayList<CalendarProvider.EventSource> list) {
        super(1);
        this.accounts = list;
    }

    @Override
    public Object invoke(Object o) {
            Cursor cursor = (Cursor) o;

            int idIdx = cursor.getColumnIndex("_id");
            int nameIdx = cursor.getColumnIndex("calendar_displayName");
            int accIdx = cursor.getColumnIndex("account_name");


            // Reads from the cursor's current position to its end. The cursor is not closed here,
            // so the caller keeps ownership of it.
            while (cursor.moveToNext()) {

                Long id = cursor.isNull(idIdx) ? null : cursor.getLong(idIdx);
                // Rows with a null id are skipped, so no entry is added for them.
                if (id != null) {
                    String calendarName = cursor.isNull(nameIdx) ? null : cursor.getString(nameIdx);
                    // A null display name or account name becomes an empty string, so EventSource
                    // never gets a null string.
                    if (calendarName == null) {
                        calendarName = "";
                    }
                    String accountName = cursor.isNull(accIdx) ? null : cursor.getString(accIdx);
                    if (accountName == null) {
                        accountName = "";
                    }
                    this.accounts.add(new CalendarProvider.EventSource(id, calendarName, accountName));

                }
            }

        return Unit.INSTANCE;
    }

}
