/*
 * Records timed spans in the Activity table and reads them back by start time. countInRange,
 * getInRange and deleteBefore block the calling thread. insert and getInRangeAsync are suspending:
 * they hand their work to CoroutinesRoom.execute and resume the caller's continuation with the
 * result. Spans are only ever matched on start_time, so a span that starts before a range but runs
 * into it is neither counted nor returned.
 */
package app.di;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style DAO over the Activity table, given out by Database.getSaveState; a span is in a
 * range when its start time is, and ranges are inclusive at both ends.
 */
public final class OcDaoImpl implements OcDao {
    public final RoomDatabase database;
    /**
     * Binds the five columns in the order of the INSERT column list.
     */
    public final EntityInsertionAdapter<OcRecord> insertAdapter;
    public final SharedSQLiteStatement deleteBeforeAdapter;

    public OcDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<OcRecord>(database) {
            @Override
            public final String createQuery() {
                // Start time and type are the primary key, so a span stored again for the same
                // start and type replaces the first.
                return "INSERT OR REPLACE INTO `Activity` (`type`,`start_time`,`duration`,`time_zone_offset`,`flags`) VALUES (?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, OcRecord record) {
                statement.bindLong(1, record.type);
                statement.bindLong(2, record.startTime);
                statement.bindLong(3, record.duration);
                statement.bindLong(4, record.timeZoneOffset);
                statement.bindLong(5, record.flags);
            }
        };
        this.deleteBeforeAdapter = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM Activity WHERE start_time < (?)";
            }
        };
    }

    @Override
    public final long countInRange(long fromTs, long toTs) {
        // count(*) always yields exactly one row, so the 0 fallback applies only if the cursor is
        // unexpectedly empty.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM Activity WHERE start_time BETWEEN (?) AND (?)", 2);
        query.bindLong(1, fromTs);
        query.bindLong(2, toTs);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final List<OcRecord> getInRange(long fromTs, long toTs) {
        // Results are sorted by start time, oldest first. getInRangeAsync uses the same SQL, so
        // both forms return the same order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Activity WHERE start_time BETWEEN (?) AND (?) ORDER BY start_time ASC", 2);
        query.bindLong(1, fromTs);
        query.bindLong(2, toTs);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            return readAll(cursor);
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void deleteBefore(long ts) {
        this.database.assertNotSuspendingTransaction();
        // The cut is strict: with ts 1000, a span starting at 1000 is kept and one starting at 999
        // is removed. A later getInRange(1000, …) therefore still sees the span at 1000.
        SupportSQLiteStatement statement = this.deleteBeforeAdapter.acquire();
        statement.bindLong(1, ts);
        // The shared statement is released in the outer finally even if the delete fails. A
        // failure skips setTransactionSuccessful, so nothing is deleted.
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteBeforeAdapter.release(statement);
        }
    }

    @Override
    public final Object insert(final OcRecord record, Continuation<? super Unit> continuation) {
        // The true flag marks this as a transactional write for CoroutinesRoom. The explicit begin
        // and end inside wrap the single insert, so the continuation resumes with Unit only after
        // the row is committed.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                OcDaoImpl.this.database.beginTransaction();
                try {
                    OcDaoImpl.this.insertAdapter.insert(record);
                    OcDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OcDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getInRangeAsync(long fromTs, long toTs, Continuation<? super List<OcRecord>> continuation) {
        // The query is acquired and bound on the calling thread before execute is called. It is
        // read and released inside the callable that CoroutinesRoom runs.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Activity WHERE start_time BETWEEN (?) AND (?) ORDER BY start_time ASC", 2);
        query.bindLong(1, fromTs);
        query.bindLong(2, toTs);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<OcRecord>>() {
            @Override
            public List<OcRecord> call() {
                Cursor cursor = DBUtil.query(OcDaoImpl.this.database, query, false, null);
                try {
                    return readAll(cursor);
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Does not close the cursor; both callers close it and release their query in their own
     * finally blocks.
     */
    private static List<OcRecord> readAll(Cursor cursor) {
        int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
        int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
        int timeZoneOffsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_zone_offset");
        int flagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
        ArrayList<OcRecord> records = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            // Column values are passed in the constructor's order: type, start_time, duration,
            // time_zone_offset, flags.
            records.add(new OcRecord(cursor.getInt(typeIndex), cursor.getLong(startTimeIndex), cursor.getLong(durationIndex), cursor.getInt(timeZoneOffsetIndex), cursor.getInt(flagsIndex)));
        }
        return records;
    }
}
