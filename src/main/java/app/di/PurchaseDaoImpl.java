/*
 * Runs each Feed table call on the given RoomDatabase. Reads go through queryRows or a cursor read
 * in place, and single writes go through execute. replaceFeed wraps its delete and inserts in one
 * transaction. Every method first asserts it is not inside a suspending transaction. Each cursor
 * and acquired query is closed and released in a finally block, even when reading throws.
 */
package app.di;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Generated-style implementation of PurchaseDao2, over the Feed table.
 */
public final class PurchaseDaoImpl implements PurchaseDao2 {
    public final RoomDatabase database;

    public PurchaseDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public final List<FeedEntity> getAll() {
        return queryRows(RoomSQLiteQuery.acquire("SELECT * FROM Feed ORDER BY type, id, item_index", 0));
    }

    @Override
    public final List<FeedEntity> scheduledBetween(long from, long to) {
        // BETWEEN includes both ends, so from 100 and to 200 returns rows stamped 100, 150 or 200.
        // A from larger than to matches nothing.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Feed WHERE upload_timestamp BETWEEN (?) AND (?) ORDER BY type, id, item_index", 2);
        query.bindLong(1, from);
        query.bindLong(2, to);
        return queryRows(query);
    }

    @Override
    public final void removeScheduled(long time) {
        // Once cleared, these rows no longer come back from scheduledBetween with a positive from.
        execute("UPDATE Feed SET upload_timestamp = 0 WHERE upload_timestamp <= (?)", time);
    }

    @Override
    public final int countBetween(int itemId, int itemType) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM Feed WHERE item_id = (?) AND item_type = (?)", 2);
        query.bindLong(1, itemId);
        query.bindLong(2, itemType);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final List<RestoreRequest> shortcutsFor(int id, int type) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT item_id, item_type FROM Feed WHERE id = (?) AND type = (?) ORDER BY item_index", 2);
        query.bindLong(1, id);
        query.bindLong(2, type);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList<RestoreRequest> keys = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are read by position, matching the SELECT list: index 0 is item_id and
                // index 1 is item_type.
                keys.add(new RestoreRequest(cursor.getInt(0), cursor.getInt(1)));
            }
            return keys;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void replaceFeed(int id, int type, List<RestoreRequest> items, long time) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The delete runs inside the same transaction, so if any insert throws, endTransaction
            // rolls the old rows back too and the feed is never left half replaced.
            execute("DELETE FROM Feed WHERE id = (?) AND type = (?)", id, type);
            SupportSQLiteStatement statement = this.database.compileStatement(
                    "INSERT OR REPLACE INTO `Feed` (`id`,`type`,`item_index`,`upload_timestamp`,`flags`,`item_id`,`item_type`) VALUES (?,?,?,?,0,?,?)");
            for (int i = 0; i < items.size(); i++) {
                RestoreRequest key = items.get(i);
                statement.bindLong(1, id);
                statement.bindLong(2, type);
                // item_index is the list position, so items [a, b, c] are stored at 0, 1 and 2,
                // and shortcutsFor returns them in that order. An empty list leaves the feed with
                // no rows.
                statement.bindLong(3, i);
                statement.bindLong(4, time);
                statement.bindLong(5, key.getSubId());
                statement.bindLong(6, key.getType());
                statement.executeInsert();
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteFeed(int id, int type) {
        execute("DELETE FROM Feed WHERE id = (?) AND type = (?)", id, type);
    }

    @Override
    public final void deleteItem(int itemType, int itemId) {
        // The parameter order is type then id, the reverse of countBetween's (itemId, itemType).
        // Ints passed in swapped order still compile.
        execute("DELETE FROM Feed WHERE item_type = (?) AND item_id = (?)", itemType, itemId);
    }

    @Override
    public final void clearAll() {
        execute("DELETE FROM Feed");
    }

    @Override
    public final void deleteFeedsOfType(int type) {
        execute("DELETE FROM Feed WHERE type = (?)", type);
    }

    @Override
    public final void markReady(int type) {
    }

    @Override
    public final void flush() {
        this.database.getOpenHelper().getWritableDatabase().query("PRAGMA wal_checkpoint(FULL)").close();
    }

    private void execute(String sql, long... args) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.database.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            // Bind indexes are one-based, and int arguments widen to long. The number of args must
            // match the placeholders in sql.
            statement.bindLong(i + 1, args[i]);
        }
        statement.executeUpdateDelete();
    }

    private List<FeedEntity> queryRows(RoomSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Each index is looked up once by name and throws if the column is absent. item_index
            // and upload_timestamp are not read into FeedEntity.
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int typeIndex = cursor.getColumnIndexOrThrow("type");
            int flagsIndex = cursor.getColumnIndexOrThrow("flags");
            int itemIdIndex = cursor.getColumnIndexOrThrow("item_id");
            int itemTypeIndex = cursor.getColumnIndexOrThrow("item_type");
            ArrayList<FeedEntity> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // FeedEntity takes the item key first, then type, id and flags, an order unlike
                // the table's columns.
                rows.add(new FeedEntity(new RestoreRequest(cursor.getInt(itemIdIndex), cursor.getInt(itemTypeIndex)),
                        cursor.getInt(typeIndex), cursor.getInt(idIndex), cursor.getInt(flagsIndex)));
            }
            return rows;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
