/*
 * Runs one schema step on a SupportSQLiteDatabase, called as a single-argument function. It
 * creates the Notification and Activity tables, adds columns to Shortcut, Oc and Feed, and sets an
 * extra flag bit on some Shortcut rows. The statements run in order on the given database and the
 * call returns Unit.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.TimeZone;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NotificationDbMigration extends Lambda implements Function1 {
    /**
     * Shared instance; the class holds no state, so one object serves every call.
     */
    public static final NotificationDbMigration instance = new NotificationDbMigration();

    public NotificationDbMigration() {
        // The argument to super is the function's arity, one parameter.
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        SupportSQLiteDatabase sqlDatabase = (SupportSQLiteDatabase) o;
        // The key plus post_time forms the primary key, so one notification key can be stored once
        // per post time.
        sqlDatabase.execSQL("\n                        CREATE TABLE IF NOT EXISTS Notification (\n                            'key' TEXT NOT NULL,\n                            'package' TEXT NOT NULL,\n                            'user' INTEGER NOT NULL,\n                            'post_time' INTEGER NOT NULL,\n                            'reference_time' INTEGER NOT NULL,\n                            'removed_time' INTEGER NOT NULL,\n                            'time_zone_offset' INTEGER NOT NULL,\n                            'channel_id' TEXT,\n                            'parent_channel_id' TEXT,\n                            'channel_name' TEXT,\n                            'importance' INTEGER NOT NULL,\n                            'sentiment' INTEGER,\n                            'removed_reason' INTEGER NOT NULL,\n                            'category' TEXT,\n                            'shortcut_id' TEXT,\n                            'flags' INTEGER NOT NULL,\n                            PRIMARY KEY ('key', 'post_time')\n                        )\n                        ");
        // Rows with bit 2 set gain bit 512: flags 6 becomes 518, while flags 1 stays 1.
        sqlDatabase.execSQL("UPDATE Shortcut SET flags = flags | 512 WHERE  flags & 2");
        sqlDatabase.execSQL("ALTER TABLE Shortcut ADD COLUMN icon_not_badged BLOB");
        // Existing rows all get the zone offset in milliseconds at the moment of migration, for
        // example 7200000 at UTC+2.
        sqlDatabase.execSQL("ALTER TABLE Oc ADD COLUMN time_zone_offset INTEGER NOT NULL DEFAULT " + TimeZone.getDefault().getOffset(System.currentTimeMillis()));
        // A NOT NULL column added to a table that already has rows needs a default, here 0.
        sqlDatabase.execSQL("ALTER TABLE Oc ADD COLUMN duration INTEGER NOT NULL DEFAULT 0");
        sqlDatabase.execSQL("\n                        CREATE TABLE IF NOT EXISTS Activity (\n                            'type' INTEGER NOT NULL,\n                            'start_time' INTEGER NOT NULL,\n                            'duration' INTEGER NOT NULL,\n                            'time_zone_offset' INTEGER NOT NULL,\n                            'flags' INTEGER NOT NULL,\n                             PRIMARY KEY ('start_time', 'type')\n                        )\n                        ");
        // Unlike the CREATE statements, the ALTER statements have no existence guard, so this step
        // must run only once per database.
        sqlDatabase.execSQL("ALTER TABLE Feed ADD COLUMN flags INTEGER NOT NULL DEFAULT 0");
        return Unit.INSTANCE;
    }
}
