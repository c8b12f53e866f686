/*
 * Runs two batches of SQL against the database passed in as the function argument. The first
 * creates the Post, VoteOption and Purchase tables, using IF NOT EXISTS, plus an index on
 * VoteOption. The second rebuilds the Shortcut table: it copies the rows into a new table with
 * extra columns, drops the old table and renames the copy.
 */
package app.di;

import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class SchemaCreator extends Lambda implements Function1 {

    public static final SchemaCreator instance = new SchemaCreator();

    public SchemaCreator() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        SupportSQLiteDatabase executeNonQueryBatch = (SupportSQLiteDatabase) obj;
        // VoteOption rows follow their Post on update and delete through the cascading foreign
        // key, and the index on post serves lookups of options by post.
        SqlExecutor.executeAll(executeNonQueryBatch,
                "CREATE TABLE IF NOT EXISTS Post ('id' INTEGER NOT NULL, 'title' TEXT NOT NULL, 'type' TEXT NOT NULL, 'timestamp' INTEGER NOT NULL, 'img_url' TEXT, 'content' TEXT, 'flags' INTEGER NOT NULL, PRIMARY KEY('id'))",
                "CREATE TABLE IF NOT EXISTS VoteOption ('id' INTEGER NOT NULL, 'post' INTEGER NOT NULL, 'data' TEXT NOT NULL, PRIMARY KEY('id'), FOREIGN KEY('post') REFERENCES 'Post'('id') ON UPDATE CASCADE ON DELETE CASCADE)",
                "CREATE INDEX index_VoteOption_post ON VoteOption ('post')",
                "CREATE TABLE IF NOT EXISTS Purchase ('purchase_token' TEXT NOT NULL,'sku' TEXT NOT NULL, 'purchase_time' INTEGER NOT NULL, 'order_id' TEXT NOT NULL, 'jwt' TEXT, 'flags' INTEGER NOT NULL, PRIMARY KEY('purchase_token'))");
        // Order matters here: the copy must run while Shortcut still exists, and the rename only
        // after the drop frees the name. For every copied row, the new original_label and
        // original_icon columns start as NULL and original_icon_color starts as 0. The copy
        // expects Shortcut to already have all the other listed columns.
        SqlExecutor.executeAll(executeNonQueryBatch, "CREATE TABLE IF NOT EXISTS ShortcutNew (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT NOT NULL, `class_name` TEXT, `user` INTEGER NOT NULL, `shortcut_id` TEXT NOT NULL, `launch_intents` TEXT NOT NULL, `categories` TEXT NOT NULL, `label` TEXT NOT NULL, `original_label` TEXT, `normalized_label` TEXT NOT NULL, `flags` INTEGER NOT NULL, `icon` BLOB, `icon_color` INTEGER NOT NULL, `original_icon` BLOB, `original_icon_color` INTEGER NOT NULL, `time_stamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, `fallback_app_id` INTEGER NOT NULL, `app_id` INTEGER NOT NULL, `usage` INTEGER NOT NULL, `icon_res` TEXT, `long_label` TEXT, `rank` INTEGER NOT NULL)", "INSERT INTO ShortcutNew (id, package_name, class_name, user, shortcut_id, launch_intents, categories, label, original_label, normalized_label, flags, icon, icon_color, original_icon, original_icon_color, time_stamp, type, fallback_app_id, app_id, usage, icon_res, long_label, rank) SELECT id, package_name, class_name, user, shortcut_id, launch_intents, categories, label, NULL,           normalized_label, flags, icon, icon_color, NULL,          0,                   time_stamp, type, fallback_app_id, app_id, usage, icon_res, long_label, rank FROM Shortcut", "DROP TABLE Shortcut", "ALTER TABLE ShortcutNew RENAME TO Shortcut");
        return Unit.INSTANCE;
    }
}
