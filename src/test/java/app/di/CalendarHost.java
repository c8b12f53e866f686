/*
 * Serves as the device's calendar provider in tests. register installs it under
 * CalendarContract.AUTHORITY, and onCreate builds an in-memory SQLite database holding a calendars
 * table and an events table. addCalendar and addEvent fill those tables. query answers from the
 * calendars table directly, or from an instances view built by joining events to their calendars.
 * Inserts, updates and deletes through a resolver throw, so rows enter only through the two add
 * methods.
 */
package app.di;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.format.Time;

import java.util.List;
import java.util.TimeZone;

import org.robolectric.Robolectric;

/**
 * The host's calendar provider (CalendarContract's authority), as a device has it: calendars and
 * their events in a database, the instances in a time range queried with the asker's projection,
 * selection and order.
 */
public final class CalendarHost extends ContentProvider {
    /**
     * Shared by every method and null until onCreate runs, which setupContentProvider triggers.
     */
    private SQLiteDatabase db;

    /** Registers the provider under CalendarContract.AUTHORITY, as the system does. */
    public static CalendarHost register() {
        return Robolectric.setupContentProvider(CalendarHost.class, CalendarContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // A null path gives a database that lives only in memory and is lost with the provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT, calendar_color INTEGER, account_name TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, dtstart INTEGER, dtend INTEGER,"
                + " allDay INTEGER DEFAULT 0, accessLevel INTEGER DEFAULT 0, eventLocation TEXT, selfAttendeeStatus INTEGER DEFAULT 0)");
        return true;
    }

    /** Adds a calendar of [account] named [name]; answers its id. */
    public long addCalendar(String name, String account) {
        ContentValues values = new ContentValues();
        values.put("calendar_displayName", name);
        values.put("account_name", account);
        // Every calendar gets the same colour, which instances report as displayColor.
        values.put("calendar_color", 0xff3366cc);
        // SQLiteDatabase.insert answers the new row id, or -1 on failure.
        return db.insert("calendars", null, values);
    }

    /** Adds an event of [calendar] from [begin] to [end]. */
    public long addEvent(long calendar, String title, long begin, long end) {
        ContentValues values = new ContentValues();
        values.put("calendar_id", calendar);
        values.put("title", title);
        values.put("dtstart", begin);
        values.put("dtend", end);
        return db.insert("events", null, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<String> path = uri.getPathSegments();
        // Any other first segment is read as instances/when/<begin>/<end>: segment 2 is the begin
        // and segment 3 the end, both in milliseconds.
        if (path.get(0).equals("calendars")) {
            return db.query("calendars", projection, selection, args, null, null, sortOrder);
        }
        // instances/when/<begin>/<end>: each event overlapping the range, with its days.
        long offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
        // In UTC with dtstart 86400000, startDay is 1 + Time.EPOCH_JULIAN_DAY. endDay uses dtend -
        // 1, so an event ending at 172800000 stays on the same day. The overlap test is strict, so
        // an event that only touches the range's edge is left out. "end" is quoted because END is
        // an SQL keyword.
        String instances = "(SELECT events._id AS event_id, title, dtstart AS begin, dtend AS \"end\", allDay, accessLevel,"
                + " calendar_id, eventLocation, selfAttendeeStatus, calendar_color AS displayColor,"
                + " CAST((dtstart / 1000 + " + offset + ") / 86400 AS INTEGER) + " + Time.EPOCH_JULIAN_DAY + " AS startDay,"
                + " CAST(((dtend - 1) / 1000 + " + offset + ") / 86400 AS INTEGER) + " + Time.EPOCH_JULIAN_DAY + " AS endDay"
                + " FROM events JOIN calendars ON calendars._id = calendar_id"
                + " WHERE dtstart < " + Long.parseLong(path.get(3)) + " AND dtend > " + Long.parseLong(path.get(2)) + ")";
        // The asker's projection, selection and order apply to the derived instances table.
        return db.query(instances, projection, selection, args, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }
}
