/*
 * Reads and writes the Widget table of a Room database through hand-written SQL. getAll maps every
 * row to a WidgetEntity, insert upserts one entity, clearAll empties the table and deleteByIds
 * removes a set of ids. Each method first checks that it is not running inside a suspending
 * transaction, then acquires or compiles its statement on the one RoomDatabase held in the field.
 * The interface's findIds filters the result of getAll.
 */
package app.di;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dralalio.launcher.widget.WidgetEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Generated-style implementation of SurveyDao, over the Widget table.
 */
public final class SurveyDaoImpl implements SurveyDao {
    public final RoomDatabase database;

    public SurveyDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public final List<WidgetEntity> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Widget", 0);
        // Room rejects this blocking access from inside a suspending transaction, and this check
        // makes such a call fail at once.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, so the table's column
            // order does not matter. A missing column throws IllegalArgumentException.
            int id = cursor.getColumnIndexOrThrow("id");
            int packageName = cursor.getColumnIndexOrThrow("package_name");
            int className = cursor.getColumnIndexOrThrow("class_name");
            int user = cursor.getColumnIndexOrThrow("user");
            int timeStamp = cursor.getColumnIndexOrThrow("time_stamp");
            int widgetId = cursor.getColumnIndexOrThrow("widget_id");
            int label = cursor.getColumnIndexOrThrow("label");
            int normalizedLabel = cursor.getColumnIndexOrThrow("normalized_label");
            int width = cursor.getColumnIndexOrThrow("width");
            int height = cursor.getColumnIndexOrThrow("height");
            int alignment = cursor.getColumnIndexOrThrow("alignment");
            int flags = cursor.getColumnIndexOrThrow("flags");
            ArrayList<WidgetEntity> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Argument order must follow the WidgetEntity constructor: id, package, class,
                // user, time stamp, widget id, label, normalized label, width, height, alignment,
                // flags.
                rows.add(new WidgetEntity(cursor.getInt(id), cursor.getString(packageName), cursor.getString(className),
                        cursor.getLong(user), cursor.getLong(timeStamp), cursor.getInt(widgetId), cursor.getString(label),
                        cursor.getString(normalizedLabel), cursor.getInt(width), cursor.getInt(height),
                        cursor.getInt(alignment), cursor.getInt(flags)));
            }
            return rows;
        } finally {
            // The cursor and the pooled query are released even when reading a row throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final long insert(WidgetEntity widget) {
        this.database.assertNotSuspendingTransaction();
        // nullif(?, 0) sends an id of 0 as NULL, which SQLite fills with a fresh rowid. INSERT OR
        // REPLACE then overwrites any existing row that holds a given nonzero id.
        SupportSQLiteStatement statement = this.database.compileStatement(
                "INSERT OR REPLACE INTO `Widget` (`id`,`package_name`,`class_name`,`user`,`time_stamp`,`widget_id`,`label`,`normalized_label`,`width`,`height`,`alignment`,`flags`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)");
        statement.bindLong(1, widget.id);
        statement.bindString(2, widget.packageName);
        statement.bindString(3, widget.className);
        statement.bindLong(4, widget.user);
        statement.bindLong(5, widget.timeStamp);
        statement.bindLong(6, widget.widgetId);
        statement.bindString(7, widget.label);
        statement.bindString(8, widget.normalizedLabel);
        statement.bindLong(9, widget.width);
        statement.bindLong(10, widget.height);
        statement.bindLong(11, widget.alignment);
        statement.bindLong(12, widget.flags);
        // executeInsert yields the rowid of the written row, or -1 when the insert fails.
        return statement.executeInsert();
    }

    @Override
    public final void clearAll() {
        this.database.assertNotSuspendingTransaction();
        this.database.compileStatement("DELETE FROM Widget").executeUpdateDelete();
    }

    @Override
    public final void deleteByIds(List<Integer> ids) {
        // An empty list would produce the invalid SQL "IN ()", so the method returns before
        // building any statement.
        if (ids.isEmpty()) {
            return;
        }
        StringBuilder sql = new StringBuilder("DELETE FROM Widget WHERE id IN (");
        // One placeholder per id, so three ids give "IN (?,?,?)". The ids are bound to the
        // placeholders, not spliced into the SQL text.
        for (int i = 0; i < ids.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(')');
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.database.compileStatement(sql.toString());
        for (int i = 0; i < ids.size(); i++) {
            // Bind indexes start at 1, so list entry i goes to placeholder i + 1.
            statement.bindLong(i + 1, ids.get(i));
        }
        statement.executeUpdateDelete();
    }
}
