/*
 * Stores and reads item launches in the Oc table through Room's low-level API. The insert and the
 * date-cutoff delete use statements built once in the constructor, while each read acquires a
 * pooled query, binds the two date bounds and maps cursor rows to UsageEntry objects. Each method
 * checks that it is not running inside a suspending transaction before touching the database.
 * Ranges use BETWEEN, so both bounds are included, and an empty range yields an empty list, zero
 * or null.
 */
package app.di;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO over the Oc table of item launches; ranges are inclusive at both ends.
 */
public final class PostDaoImpl implements PostDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<UsageEntry> insertAdapter;
    public final SharedSQLiteStatement deleteBeforeAdapter;

    public PostDaoImpl(RoomDatabase database) {
        this.database = database;
        // Built once and reused for every insert: the adapter compiles createQuery's SQL and calls
        // bind for each entry.
        this.insertAdapter = new EntityInsertionAdapter<UsageEntry>(database) {
            @Override
            public final String createQuery() {
                // The date is the primary key, so a second launch stored for the same date
                // replaces the first.
                return "INSERT OR REPLACE INTO `Oc` (`date`,`time_zone_offset`,`duration`,`flags`,`item_id`,`item_type`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, UsageEntry entry) {
                // Values bind in the column order of the INSERT list: timestamp to date, index to
                // time_zone_offset, count to duration, fit to flags, then the bounds' id and type.
                statement.bindLong(1, entry.timestamp);
                statement.bindLong(2, entry.index);
                statement.bindLong(3, entry.count);
                statement.bindLong(4, entry.fit);
                statement.bindLong(5, entry.bounds.id);
                statement.bindLong(6, entry.bounds.type);
            }
        };
        // A shared statement is compiled once and handed out by acquire, so each deleteBefore call
        // must release it afterwards.
        this.deleteBeforeAdapter = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM Oc WHERE date < (?)";
            }
        };
    }

    @Override
    public final void insert(UsageEntry entry) {
        this.database.assertNotSuspendingTransaction();
        // Without setTransactionSuccessful, the endTransaction in finally rolls back, so an insert
        // that throws leaves the table unchanged.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(entry);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List<UsageEntry> queryRange(long from, long to) {
        // Two bind slots for the range bounds; release in finally returns the query object to
        // Room's pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Oc WHERE date BETWEEN (?) AND (?) ORDER BY date ASC", 2);
        query.bindLong(1, from);
        query.bindLong(2, to);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, and this throws if a
            // column is missing.
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int timeZoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_zone_offset");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int flagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
            int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
            int itemTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_type");
            // Presized to the row count so the list does not grow while filling.
            ArrayList<UsageEntry> entries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // UsageEntry takes flags last, after the BoundsInfo, unlike the table's column
                // order.
                entries.add(new UsageEntry(cursor.getLong(dateIndex), cursor.getInt(timeZoneOffsetIndex), cursor.getInt(durationIndex), new BoundsInfo(cursor.getInt(itemIdIndex), cursor.getInt(itemTypeIndex)), cursor.getInt(flagsIndex)));
            }
            return entries;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void deleteBefore(long time) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteBeforeAdapter.acquire();
        // The comparison is strict, so deleteBefore(100) removes a row dated 99 but keeps one
        // dated 100.
        statement.bindLong(1, time);
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Released in the outer finally so the shared statement goes back even when the
            // transaction throws.
            this.deleteBeforeAdapter.release(statement);
        }
    }

    @Override
    public final int countOpens(long from, long to) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Oc WHERE date BETWEEN (?) AND (?)", 2);
        query.bindLong(1, from);
        query.bindLong(2, to);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // COUNT(*) yields one row, and the moveToFirst guard falls back to 0 if there is none.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final UsageEntry firstUse(long from, long to) {
        // ASC with LIMIT 1 picks the oldest launch; lastUse differs only in DESC.
        return queryOne("SELECT * FROM Oc WHERE date BETWEEN (?) AND (?) ORDER BY date ASC LIMIT 1", from, to);
    }

    @Override
    public final UsageEntry lastUse(long from, long to) {
        return queryOne("SELECT * FROM Oc WHERE date BETWEEN (?) AND (?) ORDER BY date DESC LIMIT 1", from, to);
    }

    private UsageEntry queryOne(String sql, long from, long to) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
        query.bindLong(1, from);
        query.bindLong(2, to);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // No launch in the range gives null rather than an exception.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Indexes are looked up inline here because only one row is read.
            return new UsageEntry(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "date")), cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "time_zone_offset")), cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "duration")), new BoundsInfo(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "item_id")), cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "item_type"))), cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "flags")));
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void clearAll() {
        this.database.assertNotSuspendingTransaction();
        // Compiles the statement on each call and runs it without an explicit transaction, unlike
        // insert and deleteBefore.
        this.database.compileStatement("DELETE FROM Oc").executeUpdateDelete();
    }

    @Override
    public final void deleteItem(int itemType, int itemId) {
        this.database.assertNotSuspendingTransaction();
        // Parameters bind type first, then id, in the order the WHERE clause names them, the
        // reverse of the insert's item_id, item_type order.
        SupportSQLiteStatement statement = this.database.compileStatement("DELETE FROM Oc WHERE item_type = (?) AND item_id = (?)");
        statement.bindLong(1, itemType);
        statement.bindLong(2, itemId);
        statement.executeUpdateDelete();
    }
}
