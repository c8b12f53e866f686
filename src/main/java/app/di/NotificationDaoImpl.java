/*
 * Stores and reads custom icon assignments in the CustomIcon table through prepared SQL. Each
 * write (insert, remove, deleteIcon) runs in its own transaction. The two delete statements are
 * shared compiled statements: each call acquires one, binds it, runs it through execute, which
 * commits and releases it. Single-row and ranged reads bind a pooled RoomSQLiteQuery and turn rows
 * into ShortcutIconRef objects in read. getRequests builds an IN clause with one placeholder per
 * package, so its SQL text changes with the collection size.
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
 * Room-style DAO over the CustomIcon table, built by Database_Impl for getSaveConfig. The table
 * holds at most one icon per item and launcher icon pack.
 */
public final class NotificationDaoImpl implements IconPacks {
    /**
     * Every statement and query of this DAO runs against this database, and each one first asserts
     * that it is not called inside a suspending transaction.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ShortcutIconRef> insertAdapter;
    public final SharedSQLiteStatement removeStatement;
    public final SharedSQLiteStatement deleteStatement;

    public NotificationDaoImpl(RoomDatabase database) {
        this.database = database;
        // The bind order below must follow the column list of the INSERT exactly; reordering
        // either one alone writes values into the wrong columns.
        this.insertAdapter = new EntityInsertionAdapter<ShortcutIconRef>(database) {
            @Override
            public final String createQuery() {
                // An id of 0 becomes NULL, so a new icon gets its id from the database.
                return "INSERT OR REPLACE INTO `CustomIcon` (`id`,`icon_resource_name`,`icon_package_name`,`icon_class_name`,`source_ippn`,`launcher_ippn`,`flags`,`timestamp`,`item_id`,`item_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, ShortcutIconRef icon) {
                statement.bindLong(1, icon.id);
                // Columns 2 to 4 (resource, package and class name) may be NULL and so go through
                // bindNullable. key4 and lastUpdated at 5 and 6 use bindString directly, which
                // rejects null, so both must be set before insert.
                bindNullable(statement, 2, icon.key2);
                bindNullable(statement, 3, icon.badgeComponent);
                bindNullable(statement, 4, icon.index);
                statement.bindString(5, icon.key4);
                statement.bindString(6, icon.lastUpdated);
                statement.bindLong(7, icon.tagList);
                statement.bindLong(8, icon.modifiedTime);
                // The item's id and type come from key, the same pair that read rebuilds into a
                // BoundsInfo from item_id and item_type.
                statement.bindLong(9, icon.key.id);
                statement.bindLong(10, icon.key.type);
            }
        };
        // Deletes one item's icon for one launcher icon pack; remove binds type first, then id,
        // then pack, matching the placeholder order.
        this.removeStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM CustomIcon WHERE item_type = (?) AND item_id = (?) AND launcher_ippn = (?)";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM CustomIcon WHERE id = (?)";
            }
        };
    }

    /**
     * Needed because SupportSQLiteStatement.bindString does not accept null; a null value is
     * stored as SQL NULL instead.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public final long insert(ShortcutIconRef icon) {
        // The row is committed only if setTransactionSuccessful runs before endTransaction; an
        // exception from the insert skips it, so the transaction rolls back and the exception
        // propagates. The returned id is the row id the database assigned.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long id = this.insertAdapter.insertAndReturnId(icon);
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void remove(int itemType, int itemId, String launcherIconPack) {
        // acquire hands out the shared compiled statement; execute releases it, so it must not be
        // used after that call.
        SupportSQLiteStatement statement = this.removeStatement.acquire();
        statement.bindLong(1, itemType);
        statement.bindLong(2, itemId);
        statement.bindString(3, launcherIconPack);
        execute(this.removeStatement, statement);
    }

    @Override
    public final void deleteIcon(int id) {
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        statement.bindLong(1, id);
        execute(this.deleteStatement, statement);
    }

    /**
     * The release sits in the outer finally so the shared statement goes back even when
     * beginTransaction or the update throws. A failed update skips setTransactionSuccessful, which
     * rolls the delete back.
     */
    private void execute(SharedSQLiteStatement shared, SupportSQLiteStatement statement) {
        this.database.assertNotSuspendingTransaction();
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            shared.release(statement);
        }
    }

    @Override
    public final ShortcutIconRef resolveIcon(long id) {
        // id is matched exactly, so at most one row comes back; an empty result yields null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CustomIcon WHERE id = (?)", 1);
        query.bindLong(1, id);
        List<ShortcutIconRef> icons = read(query);
        return icons.isEmpty() ? null : icons.get(0);
    }

    @Override
    public final List<ShortcutIconRef> queryIcons(long from, long to, String launcherIconPack) {
        // BETWEEN is inclusive: from 100 and to 200 also return icons stamped exactly 100 or 200.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CustomIcon WHERE timestamp BETWEEN (?) AND (?) AND launcher_ippn = (?)", 3);
        query.bindLong(1, from);
        query.bindLong(2, to);
        query.bindString(3, launcherIconPack);
        return read(query);
    }

    @Override
    public final List<RestoreRequest> getRequests(java.util.Collection<String> iconPackages) {
        // One placeholder per package: three packages give "IN (?,?,?)". The bind loop walks the
        // same collection, so its indexes 1 to n line up with the placeholders only while the
        // collection stays unchanged between the two loops.
        StringBuilder sql = new StringBuilder("SELECT item_id, item_type FROM CustomIcon WHERE icon_package_name IN (");
        for (int i = 0; i < iconPackages.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), iconPackages.size());
        int index = 1;
        for (String iconPackage : iconPackages) {
            query.bindString(index++, iconPackage);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList<RestoreRequest> requests = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are read by position: 0 is item_id and 1 is item_type, in the order of
                // the SELECT.
                requests.add(new RestoreRequest(cursor.getInt(0), cursor.getInt(1)));
            }
            return requests;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Because the query is SELECT *, columns are found by name; getColumnIndexOrThrow throws if
     * the table lacks one. The cursor is closed and the pooled query released even when mapping
     * fails.
     */
    private List<ShortcutIconRef> read(RoomSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int resourceName = CursorUtil.getColumnIndexOrThrow(cursor, "icon_resource_name");
            int packageName = CursorUtil.getColumnIndexOrThrow(cursor, "icon_package_name");
            int className = CursorUtil.getColumnIndexOrThrow(cursor, "icon_class_name");
            int sourceIppn = CursorUtil.getColumnIndexOrThrow(cursor, "source_ippn");
            int launcherIppn = CursorUtil.getColumnIndexOrThrow(cursor, "launcher_ippn");
            int flags = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
            int timestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int itemId = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
            int itemType = CursorUtil.getColumnIndexOrThrow(cursor, "item_type");
            ArrayList<ShortcutIconRef> icons = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor's order differs from the column order: the package name comes
                // before the resource name, and item_id and item_type come first, wrapped in a
                // BoundsInfo.
                icons.add(new ShortcutIconRef(cursor.getInt(id), new BoundsInfo(cursor.getInt(itemId), cursor.getInt(itemType)), cursor.getString(packageName), cursor.getString(resourceName), cursor.getString(className), cursor.getString(sourceIppn), cursor.getString(launcherIppn), cursor.getInt(flags), cursor.getLong(timestamp)));
            }
            return icons;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
