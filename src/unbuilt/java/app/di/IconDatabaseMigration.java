/*
 * Single shared migration step. Given a SqliteDatabase, it creates the CustomIcon and
 * ContextualProfile tables and their indexes, then returns UnitObject.instance. Every statement
 * uses IF NOT EXISTS, so running the migration on a database that already has these objects
 * changes nothing.
 */
package app.di;

public final class IconDatabaseMigration extends LambdaBase implements SingleArgFunction {
    /**
     * Built once in the static block, so callers share this one instance.
     */
    public static final IconDatabaseMigration INSTANCE;

    @Override
    public Object migrate(final Object o) {
        final SqliteDatabase sqliteDatabase = (SqliteDatabase)o;
        // CustomIcon's primary key spans item_id, item_type, launcher_icon_pack_package_name and
        // suggestion_index. This allows one row per suggestion for each item under each launcher
        // icon pack, and inserting a second row with the same four values fails. The two indexes
        // speed lookups by item and by launcher pack. ContextualProfile numbers its rows itself
        // through AUTOINCREMENT on feed_type.
        SqlExecutor.execute(sqliteDatabase,
                "\n                        CREATE TABLE IF NOT EXISTS CustomIcon (\n                            'item_id' INTEGER NOT NULL,\n                            'item_type' INTEGER NOT NULL,\n                            'flags' INTEGER NOT NULL,\n                            'icon_icon_pack_package_name' TEXT NOT NULL,\n                            'icon_resource_name' TEXT,\n                            'icon' BLOB,\n                            'icon_color' INTEGER NOT NULL,\n                            'launcher_icon_pack_package_name' TEXT NOT NULL,\n                            'suggestion_index' INTEGER NOT NULL,\n                            'version' INTEGER NOT NULL,\n                            PRIMARY KEY ('item_id', 'item_type', 'launcher_icon_pack_package_name', 'suggestion_index')\n                        )\n                        ",
                "CREATE INDEX IF NOT EXISTS index_CustomIcon_item_id_item_type ON CustomIcon ('item_id', 'item_type')",
                "CREATE INDEX IF NOT EXISTS index_CustomIcon_launcher_icon_pack_package_name ON CustomIcon ('launcher_icon_pack_package_name')",
                "\n                        CREATE TABLE IF NOT EXISTS ContextualProfile (\n                            'feed_type' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n                            'uuid' TEXT NOT NULL,\n                            'flags' INTEGER NOT NULL,\n                            'creation_time' INTEGER NOT NULL,\n                            'last_trigger_time' INTEGER NOT NULL\n                        )\n                        ");
        // Runs after ContextualProfile is created, since the index needs the table. The UNIQUE
        // constraint makes inserting a second profile with an existing uuid fail.
        sqliteDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_ContextualProfile_uuid ON ContextualProfile (uuid)");
        return UnitObject.instance;
    }

    static {
        INSTANCE = new IconDatabaseMigration();
    }

    public IconDatabaseMigration() {
        super(1);
    }
}
