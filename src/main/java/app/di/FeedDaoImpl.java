/*
 * Runs two statements against the Survey table. The first is an inclusive timestamp range read,
 * mapped row by row into SurveyRecord objects. The second is a delete of rows older than a time,
 * done inside its own transaction.
 */
package app.di;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO over the Survey table, built by Database_Impl for getSaveData.
 */
public final class FeedDaoImpl implements FeedDao {
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteBeforeStatement;

    public FeedDaoImpl(RoomDatabase database) {
        this.database = database;
        // The compiled delete is kept and reused between calls; each call acquires it and releases
        // it again.
        this.deleteBeforeStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM Survey WHERE timestamp < (?)";
            }
        };
    }

    @Override
    public final List<SurveyRecord> getRange(long from, long to) {
        // BETWEEN is inclusive: for from=100 and to=200, rows stamped 100 and 200 are both
        // returned. If from is greater than to, the list comes back empty.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Survey WHERE timestamp BETWEEN (?) AND (?) ORDER BY timestamp ASC", 2);
        query.bindLong(1, from);
        query.bindLong(2, to);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // The column indices are looked up once, before the loop; a missing column throws.
            int questionType = CursorUtil.getColumnIndexOrThrow(cursor, "question_type");
            int questionReference = CursorUtil.getColumnIndexOrThrow(cursor, "question_reference");
            int answer = CursorUtil.getColumnIndexOrThrow(cursor, "answer");
            int timestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int timeZoneOffset = CursorUtil.getColumnIndexOrThrow(cursor, "time_zone_offset");
            int flags = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
            ArrayList<SurveyRecord> records = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A null question_reference comes through as null.
                records.add(new SurveyRecord(cursor.getInt(questionType), cursor.getString(questionReference), cursor.getInt(answer), cursor.getLong(timestamp), cursor.getInt(timeZoneOffset), cursor.getInt(flags)));
            }
            return records;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void deleteBefore(long time) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteBeforeStatement.acquire();
        // The bound value persists on the reused statement, so it is rebound on every call.
        statement.bindLong(1, time);
        try {
            this.database.beginTransaction();
            try {
                // The comparison is strict: deleteBefore(100) keeps rows stamped exactly 100.
                statement.executeUpdateDelete();
                // Only reached if the delete succeeds; an exception skips this, and endTransaction
                // then rolls the delete back.
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteBeforeStatement.release(statement);
        }
    }
}
