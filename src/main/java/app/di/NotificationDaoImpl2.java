/*
 * Stores and reads notification records in a `Notification` table through Room, implementing the
 * abstract operations of ActivityDao. Two write helpers are built once in the constructor: an
 * insertion adapter that binds sixteen entity fields by position, and a shared DELETE statement
 * reused across calls. Each read method acquires a pooled RoomSQLiteQuery, binds its time or key
 * arguments, and closes the cursor and releases the query in finally. The list and single-row
 * readers rebuild each row as a NotificationEntity, looking columns up by name. Both write methods
 * wrap their statement in a transaction and assert they are off the main thread.
 */
package app.di;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NotificationDaoImpl2 extends ActivityDao {
    /**
     * Used by every operation: its assertions gate each read and write, and its transaction calls
     * bracket both writes.
     */
    public final RoomDatabase database;
    /**
     * Turns one NotificationEntity into one execution of the INSERT OR REPLACE built below.
     */
    public final EntityInsertionAdapter insertAdapter;
    public final SharedSQLiteStatement deleteAdapter;

    public NotificationDaoImpl2(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            // Binds by 1-based position matching the column list in createQuery: key is 1, package
            // 2, user 3, and so on up to flags at 16. Reordering either side without the other
            // would store values in the wrong columns with no error when the types are compatible.
            @Override
            public final void bind(SupportSQLiteStatement statement, Object item) {
                // The adapter is untyped, so any item that is not a NotificationEntity fails here
                // with a ClassCastException before anything is bound.
                NotificationEntity notificationEntity = (NotificationEntity) item;
                String key = notificationEntity.key;
                // Nullable text fields are stored as SQL NULL rather than a string, so the
                // readers' isNull checks give back null for them.
                if (key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, key);
                }
                String packageName = notificationEntity.packageName;
                if (packageName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, packageName);
                }
                // Primitive fields are bound directly and can never be stored as NULL.
                statement.bindLong(3, notificationEntity.user);
                statement.bindLong(4, notificationEntity.postTime);
                statement.bindLong(5, notificationEntity.referenceTime);
                statement.bindLong(6, notificationEntity.removalTime);
                statement.bindLong(7, notificationEntity.timeZoneOffset);
                String channelId = notificationEntity.channelId;
                if (channelId == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, channelId);
                }
                String parentChannelId = notificationEntity.parentChannelId;
                if (parentChannelId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, parentChannelId);
                }
                String channelName = notificationEntity.channelName;
                if (channelName == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, channelName);
                }
                statement.bindLong(11, notificationEntity.importance);
                // The only boxed numeric field, so it is the only number that can be stored as
                // NULL; every reader mirrors this with an isNull check before getInt.
                Integer sentiment = notificationEntity.userSentiment;
                if (sentiment == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, sentiment.intValue());
                }
                statement.bindLong(13, notificationEntity.removeReason);
                String category = notificationEntity.category;
                if (category == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, category);
                }
                String shortcutId = notificationEntity.shortcutId;
                if (shortcutId == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, shortcutId);
                }
                statement.bindLong(16, notificationEntity.flags);
            }

            @Override
            public final String createQuery() {
                // On a clash with a unique or primary key constraint, the existing row is replaced
                // instead of the insert failing, so inserting the same record twice does not
                // throw.
                return "INSERT OR REPLACE INTO `Notification` (`key`,`package`,`user`,`post_time`,`reference_time`,`removed_time`,`time_zone_offset`,`channel_id`,`parent_channel_id`,`channel_name`,`importance`,`sentiment`,`removed_reason`,`category`,`shortcut_id`,`flags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        // One statement shared across calls; deleteBefore hands it back through release
        // once finished.
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM Notification WHERE post_time < (?)";
            }
        };
    }

    /**
     * Returns rows removed within an inclusive time window, oldest removal first; if startTime is
     * greater than endTime, BETWEEN matches nothing and the list is empty.
     */
    @Override
    public final List<NotificationEntity> getRemovedBetween(long startTime, long endTime) {
        String key;
        // A row qualifies if removed_reason is 1, -6 or -3, or if it is 8 with bit 0 of flags set,
        // and bit 7 (value 128) of flags is clear. Example: reason 8 with flags 3 passes, since 3
        // & 1 = 1 and 3 & 128 = 0; the same row with flags 129 is dropped, since 129 & 128 = 128.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Notification WHERE ((removed_reason IN (1, -6, -3)) or (removed_reason = 8 and flags & 1 != 0)) AND removed_time BETWEEN (?) AND (?) AND flags & 128 = 0 ORDER BY removed_time ASC", 2);
        query.bindLong(1, startTime);
        query.bindLong(2, endTime);
        // Room throws here when called inside a suspending transaction on this thread, before any
        // cursor is opened.
        this.database.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory, and null means the query cannot be
        // cancelled.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Indexes are resolved by name once, before the loop, so the mapping does not depend
            // on the column order that SELECT * returns.
            int keyIndex = CursorUtil.getColumnIndex(cursor, "key");
            int packageIndex = CursorUtil.getColumnIndex(cursor, "package");
            int userIndex = CursorUtil.getColumnIndex(cursor, "user");
            int postTimeIndex = CursorUtil.getColumnIndex(cursor, "post_time");
            int referenceTimeIndex = CursorUtil.getColumnIndex(cursor, "reference_time");
            int removedTimeIndex = CursorUtil.getColumnIndex(cursor, "removed_time");
            int timeZoneOffsetIndex = CursorUtil.getColumnIndex(cursor, "time_zone_offset");
            int channelIdIndex = CursorUtil.getColumnIndex(cursor, "channel_id");
            int parentChannelIdIndex = CursorUtil.getColumnIndex(cursor, "parent_channel_id");
            int channelNameIndex = CursorUtil.getColumnIndex(cursor, "channel_name");
            int importanceIndex = CursorUtil.getColumnIndex(cursor, "importance");
            int sentimentIndex = CursorUtil.getColumnIndex(cursor, "sentiment");
            int removedReasonIndex = CursorUtil.getColumnIndex(cursor, "removed_reason");
            int categoryIndex = CursorUtil.getColumnIndex(cursor, "category");
            int shortcutIdIndex = CursorUtil.getColumnIndex(cursor, "shortcut_id");
            int flagsIndex = CursorUtil.getColumnIndex(cursor, "flags");
            // Presized to the row count, so a window with no rows yields an empty list rather than
            // null.
            ArrayList<NotificationEntity> notifications = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String packageName = null;
                // Each nullable column is checked with isNull first, so a NULL string stays null
                // instead of being read as a value.
                if (cursor.isNull(keyIndex)) {
                    key = null;
                } else {
                    key = cursor.getString(keyIndex);
                }
                if (!cursor.isNull(packageIndex)) {
                    packageName = cursor.getString(packageIndex);
                }
                long user = cursor.getLong(userIndex);
                long postTime = cursor.getLong(postTimeIndex);
                long referenceTime = cursor.getLong(referenceTimeIndex);
                long removedTime = cursor.getLong(removedTimeIndex);
                int timeZoneOffset = cursor.getInt(timeZoneOffsetIndex);
                String channelId = cursor.isNull(channelIdIndex) ? null : cursor.getString(channelIdIndex);
                String parentChannelId = cursor.isNull(parentChannelIdIndex) ? null : cursor.getString(parentChannelIdIndex);
                String channelName = cursor.isNull(channelNameIndex) ? null : cursor.getString(channelNameIndex);
                int importance = cursor.getInt(importanceIndex);
                // Boxed to Integer so a NULL sentiment survives the round trip as null, matching
                // how bind stores it.
                Integer sentiment = cursor.isNull(sentimentIndex) ? null : Integer.valueOf(cursor.getInt(sentimentIndex));
                int removedReason = cursor.getInt(removedReasonIndex);
                String category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                String shortcutId = cursor.isNull(shortcutIdIndex) ? null : cursor.getString(shortcutIdIndex);
                int flags = cursor.getInt(flagsIndex);
                notifications.add(new NotificationEntity(key, packageName, user, postTime, referenceTime, removedTime, timeZoneOffset, channelId, parentChannelId, channelName, importance, sentiment, removedReason, category, shortcutId, flags));
            }
            return notifications;
        } finally {
            // Runs on both return and exception: the cursor is closed and the query goes back to
            // Room's pool, so it must not be used after this.
            cursor.close();
            query.release();
        }
    }

    /**
     * Deletes every row posted strictly before postTime. Example: with postTime 1000, a row at 999
     * is removed and a row at exactly 1000 is kept.
     */
    @Override
    public final void deleteBefore(long postTime) {
        this.database.assertNotSuspendingTransaction();
        // Takes the shared statement; until release in finally, no other call can use this same
        // compiled statement.
        SupportSQLiteStatement statement = this.deleteAdapter.acquire();
        statement.bindLong(1, postTime);
        // Throws on the main thread unless the database allows main-thread queries. It runs after
        // acquire, so the finally below is not reached and the statement is not handed back in
        // that case.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The delete commits only if setTransactionSuccessful is reached; if the update
            // throws, endTransaction rolls it back.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // Ends the transaction before releasing the statement, so the statement is returned
            // only after the delete has committed or rolled back.
            this.database.endTransaction();
            SharedSQLiteStatement sharedStatement = this.deleteAdapter;
            // Release the shared statement so it can be reused.
            sharedStatement.release(statement);
        }
    }

    /**
     * Writes one entity through insertAdapter inside its own transaction, so a failed bind or
     * insert leaves the table unchanged.
     */
    @Override
    public final void insert(NotificationEntity notificationEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Acquires, binds and executes the adapter's statement; a row with a conflicting key
            // replaces the existing one.
            this.insertAdapter.insert(notificationEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns rows posted at or after lowerTimeBound, newest first. Example: with bound 500, rows
     * posted at 500 and 800 come back in the order 800, 500.
     */
    @Override
    public final List<NotificationEntity> getSince(long lowerTimeBound) {
        String key;
        // Uses >=, unlike the strict < in deleteBefore, so a row posted exactly at the bound is
        // both returned here and kept by a delete with the same value.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Notification WHERE post_time >= (?) ORDER BY post_time DESC", 1);
        query.bindLong(1, lowerTimeBound);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "key");
            int packageIndex = CursorUtil.getColumnIndex(cursor, "package");
            int userIndex = CursorUtil.getColumnIndex(cursor, "user");
            int postTimeIndex = CursorUtil.getColumnIndex(cursor, "post_time");
            int referenceTimeIndex = CursorUtil.getColumnIndex(cursor, "reference_time");
            int removedTimeIndex = CursorUtil.getColumnIndex(cursor, "removed_time");
            int timeZoneOffsetIndex = CursorUtil.getColumnIndex(cursor, "time_zone_offset");
            int channelIdIndex = CursorUtil.getColumnIndex(cursor, "channel_id");
            int parentChannelIdIndex = CursorUtil.getColumnIndex(cursor, "parent_channel_id");
            int channelNameIndex = CursorUtil.getColumnIndex(cursor, "channel_name");
            int importanceIndex = CursorUtil.getColumnIndex(cursor, "importance");
            int sentimentIndex = CursorUtil.getColumnIndex(cursor, "sentiment");
            int removedReasonIndex = CursorUtil.getColumnIndex(cursor, "removed_reason");
            int categoryIndex = CursorUtil.getColumnIndex(cursor, "category");
            int shortcutIdIndex = CursorUtil.getColumnIndex(cursor, "shortcut_id");
            int flagsIndex = CursorUtil.getColumnIndex(cursor, "flags");
            // Uses the same row mapping as getRemovedBetween; both must follow any change to the
            // columns or to NotificationEntity's constructor.
            ArrayList<NotificationEntity> notifications = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String packageName = null;
                if (cursor.isNull(keyIndex)) {
                    key = null;
                } else {
                    key = cursor.getString(keyIndex);
                }
                if (!cursor.isNull(packageIndex)) {
                    packageName = cursor.getString(packageIndex);
                }
                long user = cursor.getLong(userIndex);
                long postTime = cursor.getLong(postTimeIndex);
                long referenceTime = cursor.getLong(referenceTimeIndex);
                long removedTime = cursor.getLong(removedTimeIndex);
                int timeZoneOffset = cursor.getInt(timeZoneOffsetIndex);
                String channelId = cursor.isNull(channelIdIndex) ? null : cursor.getString(channelIdIndex);
                String parentChannelId = cursor.isNull(parentChannelIdIndex) ? null : cursor.getString(parentChannelIdIndex);
                String channelName = cursor.isNull(channelNameIndex) ? null : cursor.getString(channelNameIndex);
                int importance = cursor.getInt(importanceIndex);
                Integer sentiment = cursor.isNull(sentimentIndex) ? null : Integer.valueOf(cursor.getInt(sentimentIndex));
                int removedReason = cursor.getInt(removedReasonIndex);
                String category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                String shortcutId = cursor.isNull(shortcutIdIndex) ? null : cursor.getString(shortcutIdIndex);
                int flags = cursor.getInt(flagsIndex);
                notifications.add(new NotificationEntity(key, packageName, user, postTime, referenceTime, removedTime, timeZoneOffset, channelId, parentChannelId, channelName, importance, sentiment, removedReason, category, shortcutId, flags));
            }
            return notifications;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns at most one row for the key, or null when no row has it.
     */
    @Override
    public final NotificationEntity findByKey(String key) {
        String foundKey;
        String packageName;
        NotificationEntity notificationEntity;
        // When several rows share a key, the one with the latest removed_time wins, and ties are
        // broken by the latest post_time. Example: rows (removed 0, posted 50) and (removed 0,
        // posted 90) give the second.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Notification WHERE `key` = (?) ORDER BY removed_time DESC, post_time DESC LIMIT 1", 1);
        query.bindString(1, key);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndex(cursor, "key");
            int packageIndex = CursorUtil.getColumnIndex(cursor, "package");
            int userIndex = CursorUtil.getColumnIndex(cursor, "user");
            int postTimeIndex = CursorUtil.getColumnIndex(cursor, "post_time");
            int referenceTimeIndex = CursorUtil.getColumnIndex(cursor, "reference_time");
            int removedTimeIndex = CursorUtil.getColumnIndex(cursor, "removed_time");
            int timeZoneOffsetIndex = CursorUtil.getColumnIndex(cursor, "time_zone_offset");
            int channelIdIndex = CursorUtil.getColumnIndex(cursor, "channel_id");
            int parentChannelIdIndex = CursorUtil.getColumnIndex(cursor, "parent_channel_id");
            int channelNameIndex = CursorUtil.getColumnIndex(cursor, "channel_name");
            int importanceIndex = CursorUtil.getColumnIndex(cursor, "importance");
            int sentimentIndex = CursorUtil.getColumnIndex(cursor, "sentiment");
            int removedReasonIndex = CursorUtil.getColumnIndex(cursor, "removed_reason");
            int categoryIndex = CursorUtil.getColumnIndex(cursor, "category");
            int shortcutIdIndex = CursorUtil.getColumnIndex(cursor, "shortcut_id");
            int flagsIndex = CursorUtil.getColumnIndex(cursor, "flags");
            // LIMIT 1 leaves at most one row, so moveToFirst alone tells found from not found.
            if (cursor.moveToFirst()) {
                if (cursor.isNull(keyIndex)) {
                    foundKey = null;
                } else {
                    foundKey = cursor.getString(keyIndex);
                }
                if (cursor.isNull(packageIndex)) {
                    packageName = null;
                } else {
                    packageName = cursor.getString(packageIndex);
                }
                notificationEntity = new NotificationEntity(foundKey, packageName, cursor.getLong(userIndex), cursor.getLong(postTimeIndex), cursor.getLong(referenceTimeIndex), cursor.getLong(removedTimeIndex), cursor.getInt(timeZoneOffsetIndex), cursor.isNull(channelIdIndex) ? null : cursor.getString(channelIdIndex), cursor.isNull(parentChannelIdIndex) ? null : cursor.getString(parentChannelIdIndex), cursor.isNull(channelNameIndex) ? null : cursor.getString(channelNameIndex), cursor.getInt(importanceIndex), cursor.isNull(sentimentIndex) ? null : Integer.valueOf(cursor.getInt(sentimentIndex)), cursor.getInt(removedReasonIndex), cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex), cursor.isNull(shortcutIdIndex) ? null : cursor.getString(shortcutIdIndex), cursor.getInt(flagsIndex));
            } else {
                // No matching row gives null rather than an exception; callers must check for it.
                notificationEntity = null;
            }
            return notificationEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Counts the rows that getRemovedBetween would return for the same window; both queries repeat
     * the same WHERE clause and must be kept in step.
     */
    @Override
    public final int countRemovedBetween(long startTime, long endTime) {
        int count;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM Notification WHERE ((removed_reason IN (1, -6, -3)) or (removed_reason = 8 and flags & 1 != 0)) AND removed_time BETWEEN (?) AND (?) AND flags & 128 = 0 ORDER BY removed_time ASC", 2);
        query.bindLong(1, startTime);
        query.bindLong(2, endTime);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // count(*) produces exactly one row even when nothing matches, so the cursor holds 0
            // in that case; the else branch falls back to 0 if no row arrives.
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            } else {
                count = 0;
            }
            return count;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
