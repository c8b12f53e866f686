/*
 * Reads and writes the App table through one Room database, in the manner of a generated Room DAO.
 * The insert and update adapters and the clear statement are built once in the constructor and
 * keep their SQL for reuse, while each query is acquired per call from RoomSQLiteQuery's pool and
 * released in a finally block after its cursor is closed. Every write method runs in its own
 * transaction. Single values come back through readInteger and readBlob, id lists through
 * readIntegers, and whole rows through readRecords or readApps, which find their columns by name
 * through columns(). Every public method first asserts that it is not called from inside a
 * suspending transaction.
 */
package app.di;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Room-style DAO over the App table, built by Database_Impl for getSaveIndex. DownloadRecord is the
 * full row and AppInfo the row without rank and icon; both take their values in column order
 * (id, package_name, class_name, user, flags, icon_color, version_code, install_date,
 * added_to_db_date, last_updated_date, usage, store_cat, categories, ...). Each app is unique by
 * package, class and user, so inserting a second row for one of them fails.
 */
public final class ContextualProfileDaoImpl extends PurchaseDao {
    public final RoomDatabase database;
    /**
     * Reused insert for full rows; Room compiles it once and rebinds it for each entity.
     */
    public final EntityInsertionAdapter<DownloadRecord> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<AppInfo> updateAdapter;
    /**
     * SharedSQLiteStatement hands out one compiled statement, which must come back through release
     * after each use.
     */
    public final SharedSQLiteStatement clearStatement;

    public ContextualProfileDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<DownloadRecord>(database) {
            @Override
            public final String createQuery() {
                // An id of 0 becomes NULL, so a new record gets its id from the database; a record
                // with its id (an app refreshed or updated) replaces the stored row.
                return "INSERT OR REPLACE INTO `App` (`id`,`package_name`,`class_name`,`user`,`flags`,`icon_color`,`version_code`,`install_date`,`added_to_db_date`,`last_updated_date`,`usage`,`store_cat`,`categories`,`rank`,`custom_icon_id`,`label`,`normalized_label`,`icon`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, DownloadRecord entity) {
                // Parameters bind by position, so the order of these calls must match the column
                // list in createQuery: slot 1 goes to id (0 turns into NULL), slot 2 to
                // package_name, and so on up to icon at 18.
                statement.bindLong(1, entity.rowId);
                statement.bindString(2, entity.packageName);
                statement.bindString(3, entity.sourceUrl);
                statement.bindLong(4, entity.firstTime);
                statement.bindLong(5, entity.state);
                statement.bindLong(6, entity.flags);
                statement.bindLong(7, entity.totalBytes);
                statement.bindLong(8, entity.downloadedBytes);
                statement.bindLong(9, entity.lastModified);
                statement.bindLong(10, entity.deadline);
                statement.bindLong(11, entity.priority);
                statement.bindLong(12, entity.errorCode);
                statement.bindLong(13, entity.timestamp);
                statement.bindLong(14, entity.retryCount);
                // custom_icon_id may hold NULL, so a null parentId binds SQL NULL instead of being
                // unboxed.
                if (entity.parentId == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, entity.parentId);
                }
                statement.bindString(16, entity.localPath);
                statement.bindString(17, entity.checksum);
                // The icon blob; rank at 14 and icon at 18 are the two columns the update adapter
                // never writes.
                statement.bindBlob(18, entity.payload);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AppInfo>(database) {
            @Override
            public final String createQuery() {
                // Partial update: rank and icon keep their stored values.
                return "UPDATE OR ABORT `App` SET `id` = ?,`package_name` = ?,`class_name` = ?,`user` = ?,`flags` = ?,`icon_color` = ?,`version_code` = ?,`install_date` = ?,`added_to_db_date` = ?,`last_updated_date` = ?,`usage` = ?,`store_cat` = ?,`categories` = ?,`label` = ?,`normalized_label` = ?,`custom_icon_id` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, AppInfo entity) {
                // Slots 1 to 16 fill the SET list in order; entity.id is bound again at 17 for the
                // WHERE clause, so the row keeps its key.
                statement.bindLong(1, entity.id);
                statement.bindString(2, entity.label);
                statement.bindString(3, entity.packageName);
                statement.bindLong(4, entity.installTime);
                statement.bindLong(5, entity.iconRes);
                statement.bindLong(6, entity.targetSdk);
                statement.bindLong(7, entity.cacheSize);
                statement.bindLong(8, entity.lastUsed);
                statement.bindLong(9, entity.dataSize);
                statement.bindLong(10, entity.cacheBytes);
                statement.bindLong(11, entity.versionCode);
                statement.bindLong(12, entity.launchCount);
                statement.bindLong(13, entity.lastUpdateTime);
                statement.bindString(14, entity.iconPath);
                statement.bindString(15, entity.category);
                // Slot 16 is custom_icon_id, nullable as in the insert.
                if (entity.lastLaunch == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.lastLaunch);
                }
                statement.bindLong(17, entity.id);
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM App";
            }
        };
    }

    @Override
    public final long insert(DownloadRecord entry) {
        // Room refuses a blocking call from inside a coroutine transaction; this guard throws
        // before any work starts.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the rowid SQLite assigned, which for a new row given id 0 is the id the
            // database generated.
            long id = this.insertAdapter.insertAndReturnId(entry);
            // Marking success before endTransaction commits; an exception skips this line, so
            // endTransaction in finally rolls the insert back.
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void update(AppInfo info) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A row with no matching id changes nothing; UPDATE OR ABORT aborts the statement when
            // the new values clash with another row's unique package, class and user.
            this.updateAdapter.handle(info);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final RecordRow[] getAllRecords() {
        // Reads only the identity columns, by fixed positions 0 to 3 as listed in the SELECT.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id, package_name, class_name, user FROM App", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // The array is sized by the row count first and i advances with the cursor, so each
            // row lands at its own index; an empty table gives an empty array.
            RecordRow[] rows = new RecordRow[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) {
                rows[i] = new RecordRow(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3));
            }
            return rows;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final AppInfo[] getAllApps() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM App", 0);
        // readApps closes the cursor and releases the query; the list is then copied into an array
        // of the same length.
        return readApps(query).toArray(new AppInfo[0]);
    }

    @Override
    public final void insertAll(List<DownloadRecord> records) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All records go in under one transaction, so a failure on any of them rolls back the
            // whole batch.
            this.insertAdapter.insert(records);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final DownloadRecord[] getAllPurchases() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM App", 0);
        return readRecords(query).toArray(new DownloadRecord[0]);
    }

    /**
     * The apps of one user.
     */
    @Override
    public final List<AppInfo> findByTime(long time) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM App WHERE user = (?)", 1);
        // The argument is matched against the user column.
        query.bindLong(1, time);
        return readApps(query);
    }

    @Override
    public final Integer findId(String sku, long time) {
        // LIMIT 1 with no ORDER BY returns whichever matching row SQLite reaches first;
        // readInteger gives null when nothing matches.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM App WHERE package_name = (?) AND user = (?) LIMIT 1", 2);
        query.bindString(1, sku);
        query.bindLong(2, time);
        return readInteger(query);
    }

    @Override
    public final Integer findColor(String packageName, long user) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT icon_color FROM App WHERE package_name = (?) AND user = (?) LIMIT 1", 2);
        query.bindString(1, packageName);
        query.bindLong(2, user);
        // A stored NULL icon_color and a missing row both come back as null.
        return readInteger(query);
    }

    @Override
    public final int[] findIds(String sku, long time) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM App WHERE package_name = (?) AND user = (?)", 2);
        query.bindString(1, sku);
        query.bindLong(2, time);
        // The ids are copied into a primitive array; with no match the result is empty, not null.
        List<Integer> ids = readIntegers(query);
        int[] result = new int[ids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ids.get(i);
        }
        return result;
    }

    @Override
    public final int countBySku(String sku) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM App WHERE package_name = (?)", 1);
        query.bindString(1, sku);
        // count(*) yields exactly one row, so no match gives 0 from the query itself; the null
        // check covers the helper's empty case.
        Integer count = readInteger(query);
        return count == null ? 0 : count;
    }

    @Override
    public final Integer findIdByOrder(String sku, String orderId, long time) {
        // Matching on package, class and user picks out at most one app, given the uniqueness the
        // table keeps.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM App WHERE package_name = (?) AND class_name = (?) AND user = (?)", 3);
        query.bindString(1, sku);
        query.bindString(2, orderId);
        query.bindLong(3, time);
        return readInteger(query);
    }

    /**
     * The icon of the app with this id, or null.
     */
    @Override
    public final byte[] readBlob(int orderId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT icon FROM App WHERE id = (?)", 1);
        query.bindLong(1, orderId);
        // Goes to the private readBlob(query) overload, which returns null for no row and for a
        // NULL icon alike.
        return readBlob(query);
    }

    @Override
    public final byte[] readPayload(String sku, String orderId, long key) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT icon FROM App WHERE package_name = (?) AND class_name = (?) AND user = (?)", 3);
        query.bindString(1, sku);
        query.bindString(2, orderId);
        query.bindLong(3, key);
        return readBlob(query);
    }

    @Override
    public final DownloadRecord findRecord(String sku, String orderId, long time) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM App WHERE package_name = (?) AND class_name = (?) AND user = (?)", 3);
        query.bindString(1, sku);
        query.bindString(2, orderId);
        query.bindLong(3, time);
        List<DownloadRecord> records = readRecords(query);
        // Only the first matching row is returned, or null when none matches.
        return records.isEmpty() ? null : records.get(0);
    }

    @Override
    public final List<DownloadRecord> findAll(String sku, long time) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM App WHERE package_name = (?) AND user = (?)", 2);
        query.bindString(1, sku);
        query.bindLong(2, time);
        // Rows of one package and user, which differ by class name.
        return readRecords(query);
    }

    /**
     * The id given last, or null while the table is empty.
     */
    @Override
    public final Integer getLatestId() {
        // max(id) on an empty table still yields one row holding NULL, which readIntegers keeps as
        // a null entry and readInteger returns.
        return readInteger(RoomSQLiteQuery.acquire("SELECT max(id) FROM App", 0));
    }

    @Override
    public final List<Integer> listIds(long offset, int limit) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM App ORDER BY id LIMIT (?) OFFSET (?)", 2);
        // Placeholders follow their order in the SQL, LIMIT first and OFFSET second; offset 100
        // with limit 50 returns the 101st to 150th ids in ascending order.
        query.bindLong(1, limit);
        query.bindLong(2, offset);
        return readIntegers(query);
    }

    @Override
    public final DownloadRecord getPurchaseAt(int orderId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM App WHERE id = (?)", 1);
        query.bindLong(1, orderId);
        List<DownloadRecord> records = readRecords(query);
        return records.isEmpty() ? null : records.get(0);
    }

    @Override
    public final void clearAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released in the outer
        // finally, so it goes back even when the delete or the commit throws.
        SupportSQLiteStatement statement = this.clearStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.clearStatement.release(statement);
        }
    }

    @Override
    public final void deleteByIds(Collection<Integer> ids) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("DELETE FROM App WHERE id IN (");
        // One placeholder per id, so three ids give IN (?,?,?); the statement is compiled fresh on
        // each call because its text depends on the count.
        StringUtil.appendPlaceholders(sql, ids.size());
        sql.append(")");
        SupportSQLiteStatement statement = this.database.compileStatement(sql.toString());
        int index = 1;
        // Bind indexes start at 1 and follow the collection's iteration order; a null element
        // binds SQL NULL, which matches no id.
        for (Integer id : ids) {
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, id);
            }
            index++;
        }
        // Only the delete runs inside the transaction; compiling and binding happen before it.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    private Integer readInteger(RoomSQLiteQuery query) {
        List<Integer> values = readIntegers(query);
        // An empty result and a first cell holding NULL both give null.
        return values.isEmpty() ? null : values.get(0);
    }

    private List<Integer> readIntegers(RoomSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList<Integer> values = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL cell becomes a null entry instead of whatever getInt would return for it.
                values.add(cursor.isNull(0) ? null : cursor.getInt(0));
            }
            return values;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private byte[] readBlob(RoomSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Only the first row is read; no row and a NULL cell both give null.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getBlob(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private List<DownloadRecord> readRecords(RoomSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int[] c = columns(cursor);
            // rank and icon are looked up apart from columns() because readApps does not read
            // them.
            int rank = CursorUtil.getColumnIndexOrThrow(cursor, "rank");
            int icon = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            ArrayList<DownloadRecord> records = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Constructor order: the thirteen leading columns, then rank, then custom_icon_id
                // as a nullable Long.
                DownloadRecord record = new DownloadRecord(cursor.getInt(c[0]), cursor.getString(c[1]), cursor.getString(c[2]), cursor.getLong(c[3]), cursor.getInt(c[4]), cursor.getInt(c[5]), cursor.getLong(c[6]), cursor.getLong(c[7]), cursor.getLong(c[8]), cursor.getLong(c[9]), cursor.getInt(c[10]), cursor.getInt(c[11]), cursor.getLong(c[12]), cursor.getInt(rank), cursor.isNull(c[13]) ? null : cursor.getLong(c[13]));
                // label, normalized_label and icon are set after construction, into the fields
                // named localPath, checksum and payload.
                record.localPath = cursor.getString(c[14]);
                record.checksum = cursor.getString(c[15]);
                record.payload = cursor.getBlob(icon);
                records.add(record);
            }
            return records;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private List<AppInfo> readApps(RoomSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int[] c = columns(cursor);
            ArrayList<AppInfo> apps = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Same thirteen leading columns as readRecords, then label and normalized_label,
                // then custom_icon_id last; rank and icon are not read.
                apps.add(new AppInfo(cursor.getInt(c[0]), cursor.getString(c[1]), cursor.getString(c[2]), cursor.getLong(c[3]), cursor.getInt(c[4]), cursor.getInt(c[5]), cursor.getLong(c[6]), cursor.getLong(c[7]), cursor.getLong(c[8]), cursor.getLong(c[9]), cursor.getInt(c[10]), cursor.getInt(c[11]), cursor.getLong(c[12]), cursor.getString(c[14]), cursor.getString(c[15]), cursor.isNull(c[13]) ? null : cursor.getLong(c[13])));
            }
            return apps;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Cursor positions of the columns both row types read, in their constructor order with
     * custom_icon_id, label and normalized_label last.
     */
    private static int[] columns(Cursor cursor) {
        String[] names = {"id", "package_name", "class_name", "user", "flags", "icon_color", "version_code", "install_date", "added_to_db_date", "last_updated_date", "usage", "store_cat", "categories", "custom_icon_id", "label", "normalized_label"};
        int[] indexes = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            // getColumnIndexOrThrow throws when a name is missing, so only queries that select all
            // of these columns, as SELECT * does, can be read through here.
            indexes[i] = CursorUtil.getColumnIndexOrThrow(cursor, names[i]);
        }
        return indexes;
    }
}
