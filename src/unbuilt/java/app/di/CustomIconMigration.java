/*
 * A one-argument migration step run against a SqlDatabase. It adds custom_icon_id links from App
 * and Shortcut to CustomIcon and creates the SimilarApp table. It then rebuilds CustomIcon with a
 * new column layout and a unique index, copying only icons still in use by items flagged with bit
 * 64. Order matters. The '~none~' pack names are rewritten to empty strings before the copy, so
 * copied rows carry the new form. The copy reads bit 64, so that bit is cleared only at the very
 * end.
 */
package app.di;

import android.database.SQLException;

public final class CustomIconMigration extends LambdaBase implements Function1 {
    public static final CustomIconMigration INSTANCE = new CustomIconMigration();

    public CustomIconMigration() {
        super(1);
    }

    @Override // app.di.Function1
    public Object invoke(Object obj) {
        SqlDatabase sqlDatabase = (SqlDatabase) obj;
        HashUtil.executeAll(sqlDatabase, "ALTER TABLE App ADD COLUMN custom_icon_id INTEGER DEFAULT NULL REFERENCES CustomIcon(id) ON DELETE SET NULL", "ALTER TABLE Shortcut ADD COLUMN custom_icon_id INTEGER DEFAULT NULL REFERENCES CustomIcon(id) ON DELETE SET NULL", "\n                        CREATE TABLE IF NOT EXISTS SimilarApp (\n                            'timestamp' INTEGER NOT NULL,\n                            'original_app_package_name' TEXT NOT NULL,\n                            'similar_app_package_name' TEXT NOT NULL,\n                            'similar_app_index' INTEGER NOT NULL,\n                            'flags' INTEGER NOT NULL,\n                             PRIMARY KEY ('original_app_package_name', 'similar_app_package_name', 'similar_app_index')\n                        )\n                        ", "UPDATE CustomIcon SET launcher_icon_pack_package_name = '' WHERE launcher_icon_pack_package_name = '~none~'");
        sqlDatabase.execSQL("UPDATE CustomIcon SET icon_icon_pack_package_name = '' WHERE icon_icon_pack_package_name = '~none~'");
        sqlDatabase.execSQL("\n                        CREATE TABLE IF NOT EXISTS CustomIconTemp (\n                            'id' INTEGER NOT NULL,\n                            'item_id' INTEGER NOT NULL,\n                            'item_type' INTEGER NOT NULL,\n                            'flags' INTEGER NOT NULL,\n                            'source_ippn' TEXT NOT NULL,\n                            'icon_package_name' TEXT,\n                            'icon_resource_name' TEXT,\n                            'launcher_ippn' TEXT NOT NULL,\n                            'timestamp' INTEGER NOT NULL,\n                            PRIMARY KEY ('id')\n                        )\n                        ");
        // Together with INSERT OR IGNORE, this unique index keeps only the first copied row for
        // each item type, item id and launcher pack. The index moves with the table when it is
        // renamed.
        sqlDatabase.execSQL("CREATE UNIQUE INDEX index_custom_icon_info_id_launcher_ippn ON CustomIconTemp ('item_type', 'item_id', 'launcher_ippn')");
        // All copied rows share this one timestamp, concatenated into the SQL as a plain number.
        long timeInMillis = System.currentTimeMillis();
        // Below Oreo no rows are copied. The rebuilt CustomIcon is then empty, and every
        // custom_icon_id ends up NULL because the later subqueries match nothing.
        if (AndroidVersions.isAtLeastOreo) {
            ExceptionLogger exceptionLogger = ExceptionLogger.instance;
            try {
                // Copies a row only when its type, id and icon match an App (type 0) or Shortcut
                // (type 2) that has flag bit 64 set. flags is reset to 0, icon_package_name to
                // null, and id is assigned fresh as the INTEGER PRIMARY KEY.
                sqlDatabase.execSQL("INSERT OR IGNORE INTO CustomIconTemp (item_id, item_type, flags, source_ippn,        icon_package_name, icon_resource_name, launcher_ippn,        timestamp) SELECT item_id, item_type, 0,            icon_icon_pack_package_name, null,                     icon_resource_name, launcher_icon_pack_package_name, " + timeInMillis + "              FROM CustomIcon WHERE (item_type, item_id, icon) IN (  SELECT 0, id, icon FROM App WHERE flags & 64 != 0  UNION  SELECT 2, id, icon FROM Shortcut WHERE flags & 64 != 0)");
            } catch (SQLException e) {
                // A failed copy is reported and the migration carries on, leaving the new table
                // without the copied rows.
                exceptionLogger.reportException(e, null);
            }
        }
        // The old table is dropped and the new one takes its name before the links are filled. The
        // UPDATE subqueries therefore resolve against the rebuilt table and its new ids.
        HashUtil.executeAll(sqlDatabase, "DROP TABLE CustomIcon", "ALTER TABLE CustomIconTemp RENAME TO CustomIcon", "UPDATE App SET custom_icon_id = (SELECT CustomIcon.id FROM CustomIcon WHERE CustomIcon.item_type = 0 AND CustomIcon.item_id = App.id)", "UPDATE Shortcut SET custom_icon_id = (SELECT CustomIcon.id FROM CustomIcon WHERE CustomIcon.item_type = 2 AND CustomIcon.item_id = Shortcut.id)");
        // Clears bit 64 (mask ~64) on every App and Shortcut row.
        sqlDatabase.execSQL("UPDATE App SET flags = flags & ~64");
        sqlDatabase.execSQL("UPDATE Shortcut SET flags = flags & ~64");
        return UnitObject.instance;
    }
}
