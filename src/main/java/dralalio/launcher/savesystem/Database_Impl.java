/*
 * Defines the launcher's SQLite schema of fourteen tables for Room and hands out one lazily built
 * DAO object per data area. RoomOpenHelper drives the lifecycle through the anonymous delegate. It
 * creates or drops the tables, turns on foreign keys and invalidation tracking when the database
 * opens, and checks each table against an expected TableInfo after creation or migration. The same
 * table list appears in createAllTables, dropAllTables, clearAllTables, createInvalidationTracker
 * and onValidateSchema, so a schema change must touch all five places. The DAO getters share the
 * database instance and rely on double-checked locking over volatile fields.
 */
package dralalio.launcher.savesystem;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.di.ActivityDao;
import app.di.ContextualProfileDaoImpl;
import app.di.CustomIconDao;
import app.di.CustomIconDaoImpl;
import app.di.FeedDao;
import app.di.FeedDaoImpl;
import app.di.FontLoader;
import app.di.IconPacks;
import app.di.NotificationDaoImpl;
import app.di.NotificationDaoImpl2;
import app.di.OcDao;
import app.di.OcDaoImpl;
import app.di.PageDao;
import app.di.PostDao;
import app.di.PostDaoImpl;
import app.di.PurchaseDao;
import app.di.PurchaseDao2;
import app.di.PurchaseDaoImpl;
import app.di.ShortcutDao;
import app.di.ShortcutDaoImpl;
import app.di.ShortcutDaoImpl2;
import app.di.SimilarAppDaoImpl;
import app.di.SqlExecutor;
import app.di.SurveyDao;
import app.di.SurveyDaoImpl;
import app.di.TableInfoUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Concrete database whose DAO getters each return one cached implementation object, built on first
 * use and bound to this instance.
 */
public final class Database_Impl extends Database {
    /**
     * Set once by getFontLoader, which stores a SimilarAppDaoImpl here. It is volatile so that the
     * unlocked first read in the getter sees a fully built object.
     */
    public volatile FontLoader fontLoader;

    /**
     * Cache for getSaveData and set only inside its synchronized block.
     */
    public volatile FeedDao feedDao;

    /**
     * Cache for getSaveLog, which stores a NotificationDaoImpl2 here.
     */
    public volatile ActivityDao activityDao;

    /**
     * Cache for getSaveIndex, which stores a ContextualProfileDaoImpl here under the PurchaseDao
     * type.
     */
    public volatile PurchaseDao contextualProfileDao;

    /**
     * Cache for getSaveState and built from OcDaoImpl.
     */
    public volatile OcDao ocDao;

    /**
     * Cache for getPageDao, which stores a ShortcutDaoImpl here.
     */
    public volatile PageDao widgetDao;

    /**
     * Cache for getSaveMeta, which stores a ShortcutDaoImpl2 here.
     */
    public volatile ShortcutDao shortcutDao;

    /**
     * Cache for getSaveStore and built from CustomIconDaoImpl.
     */
    public volatile CustomIconDao customIconDao;

    /**
     * Cache for getPurchaseDao, which stores a PurchaseDaoImpl here.
     */
    public volatile PurchaseDao2 purchaseDao;

    /**
     * Cache for getSaveHeader and built from PostDaoImpl.
     */
    public volatile PostDao postDao;

    /**
     * Cache for getSaveConfig, which stores a NotificationDaoImpl here under the IconPacks type.
     */
    public volatile IconPacks notificationDao;

    /**
     * Cache for getSaveEntries and built from SurveyDaoImpl.
     */
    public volatile SurveyDao surveyDao;

    /**
     * Builds the SupportSQLiteOpenHelper that Room uses for every connection. The delegate's
     * callbacks define how a fresh database is laid out and how an existing one is checked. Two
     * hash strings follow the delegate: RoomOpenHelper compares the stored identity hash against
     * them to tell whether the on-disk schema matches this code.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // 53 is the schema version. If it is raised without a matching Migration in the
        // configuration, RoomOpenHelper has no path from the older file.
        final RoomOpenHelper roomOpenHelperDelegate = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(53) {
            // Runs only when the file has no tables yet. Every statement uses IF NOT EXISTS, so a
            // partial earlier run does not make it fail. App and Shortcut name CustomIcon in
            // foreign keys before CustomIcon is created. SQLite accepts this because foreign keys
            // are resolved when rows change, not when a table is declared.
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // The unique index on package_name, class_name and user lets one component appear
                // once per user. The same package and class under user 0 and user 10 gives two
                // rows, and a second insert for the same triple conflicts.
                SqlExecutor.executeAll(db,
                        "CREATE TABLE IF NOT EXISTS `App` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT NOT NULL, `class_name` TEXT NOT NULL, `user` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `icon_color` INTEGER NOT NULL, `version_code` INTEGER NOT NULL, `install_date` INTEGER NOT NULL, `added_to_db_date` INTEGER NOT NULL, `last_updated_date` INTEGER NOT NULL, `usage` INTEGER NOT NULL, `store_cat` INTEGER NOT NULL, `categories` INTEGER NOT NULL, `rank` INTEGER NOT NULL, `custom_icon_id` INTEGER, `label` TEXT NOT NULL, `normalized_label` TEXT NOT NULL, `icon` BLOB NOT NULL, FOREIGN KEY(`custom_icon_id`) REFERENCES `CustomIcon`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `app_entity_pcu_index` ON `App` (`package_name`, `class_name`, `user`)",
                        "CREATE TABLE IF NOT EXISTS `Feed` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `item_index` INTEGER NOT NULL, `upload_timestamp` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `item_type` INTEGER NOT NULL, PRIMARY KEY(`id`, `type`, `item_index`))",
                        "CREATE TABLE IF NOT EXISTS `ContextualProfile` (`feed_type` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `flags` INTEGER NOT NULL, `creation_time` INTEGER NOT NULL, `last_trigger_time` INTEGER NOT NULL)");
                // ContextualProfile's uuid index is unique, so two profiles cannot share a uuid.
                // Oc's only key column is date, so it holds at most one row per date value.
                SqlExecutor.executeAll(db,
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_ContextualProfile_uuid` ON `ContextualProfile` (`uuid`)",
                        "CREATE TABLE IF NOT EXISTS `Oc` (`date` INTEGER NOT NULL, `time_zone_offset` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `item_type` INTEGER NOT NULL, PRIMARY KEY(`date`))",
                        "CREATE TABLE IF NOT EXISTS `Shortcut` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT NOT NULL, `class_name` TEXT, `user` INTEGER NOT NULL, `shortcut_id` TEXT NOT NULL, `launch_intents` TEXT NOT NULL, `categories` TEXT NOT NULL, `label` TEXT NOT NULL, `original_label` TEXT, `normalized_label` TEXT NOT NULL, `flags` INTEGER NOT NULL, `original_icon` BLOB, `time_stamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, `fallback_app_id` INTEGER NOT NULL, `app_id` INTEGER NOT NULL, `usage` INTEGER NOT NULL, `icon_res` TEXT, `long_label` TEXT, `rank` INTEGER NOT NULL, `custom_icon_id` INTEGER, `icon` BLOB, `icon_not_badged` BLOB, `original_icon_color` INTEGER NOT NULL, `icon_color` INTEGER NOT NULL, FOREIGN KEY(`custom_icon_id`) REFERENCES `CustomIcon`(`id`) ON UPDATE NO ACTION ON DELETE SET NULL )",
                        "CREATE TABLE IF NOT EXISTS `Widget` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT NOT NULL, `class_name` TEXT NOT NULL, `user` INTEGER NOT NULL, `time_stamp` INTEGER NOT NULL, `widget_id` INTEGER NOT NULL, `label` TEXT NOT NULL, `normalized_label` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `alignment` INTEGER NOT NULL, `flags` INTEGER NOT NULL)");
                // CustomIcon allows one row per item_type, item_id and launcher_ippn combination.
                // Purchase is keyed by its token text alone.
                SqlExecutor.executeAll(db,
                        "CREATE TABLE IF NOT EXISTS `CustomIcon` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icon_resource_name` TEXT, `icon_package_name` TEXT, `icon_class_name` TEXT, `source_ippn` TEXT NOT NULL, `launcher_ippn` TEXT NOT NULL, `flags` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `item_type` INTEGER NOT NULL)",
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_custom_icon_info_id_launcher_ippn` ON `CustomIcon` (`item_type`, `item_id`, `launcher_ippn`)",
                        "CREATE TABLE IF NOT EXISTS `Purchase` (`purchase_token` TEXT NOT NULL, `sku` TEXT NOT NULL, `purchase_time` INTEGER NOT NULL, `order_id` TEXT NOT NULL, `jwt` TEXT, `flags` INTEGER NOT NULL, PRIMARY KEY(`purchase_token`))",
                        "CREATE TABLE IF NOT EXISTS `Post` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `img_url` TEXT, `content` TEXT, `flags` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // VoteOption rows follow their Post: deleting a post removes its options, and
                // changing a post id rewrites them. Notification's key pairs key with post_time,
                // so one key posted at two times yields two rows.
                SqlExecutor.executeAll(db,
                        "CREATE TABLE IF NOT EXISTS `VoteOption` (`id` INTEGER NOT NULL, `post` INTEGER NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`post`) REFERENCES `Post`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                        "CREATE INDEX IF NOT EXISTS `index_VoteOption_post` ON `VoteOption` (`post`)",
                        "CREATE TABLE IF NOT EXISTS `Notification` (`key` TEXT NOT NULL, `package` TEXT NOT NULL, `user` INTEGER NOT NULL, `post_time` INTEGER NOT NULL, `reference_time` INTEGER NOT NULL, `removed_time` INTEGER NOT NULL, `time_zone_offset` INTEGER NOT NULL, `channel_id` TEXT, `parent_channel_id` TEXT, `channel_name` TEXT, `importance` INTEGER NOT NULL, `sentiment` INTEGER, `removed_reason` INTEGER NOT NULL, `category` TEXT, `shortcut_id` TEXT, `flags` INTEGER NOT NULL, PRIMARY KEY(`key`, `post_time`))",
                        "CREATE TABLE IF NOT EXISTS `Activity` (`type` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `time_zone_offset` INTEGER NOT NULL, `flags` INTEGER NOT NULL, PRIMARY KEY(`start_time`, `type`))");
                // room_master_table always has the single row id 42. INSERT OR REPLACE overwrites
                // the stored identity hash rather than adding a second row. This value must equal
                // the first hash given to RoomOpenHelper below.
                SqlExecutor.executeAll(db,
                        "CREATE TABLE IF NOT EXISTS `Survey` (`question_type` INTEGER NOT NULL, `question_reference` TEXT NOT NULL, `answer` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `time_zone_offset` INTEGER NOT NULL, `flags` INTEGER NOT NULL, PRIMARY KEY(`question_type`, `question_reference`))",
                        "CREATE TABLE IF NOT EXISTS `SimilarApp` (`original_app_package_name` TEXT NOT NULL, `similar_app_package_name` TEXT NOT NULL, `similar_app_index` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`original_app_package_name`, `similar_app_package_name`, `similar_app_index`))",
                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0cbbd8031265e0ac742e0aa14bb8f9b3')");
            }

            // Called by RoomOpenHelper for destructive recreation. It drops all fourteen tables
            // created above, and IF EXISTS keeps it from failing on tables that were never made.
            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                SqlExecutor.executeAll(db, "DROP TABLE IF EXISTS `App`", "DROP TABLE IF EXISTS `Feed`", "DROP TABLE IF EXISTS `ContextualProfile`", "DROP TABLE IF EXISTS `Oc`");
                SqlExecutor.executeAll(db, "DROP TABLE IF EXISTS `Shortcut`", "DROP TABLE IF EXISTS `Widget`", "DROP TABLE IF EXISTS `CustomIcon`", "DROP TABLE IF EXISTS `Purchase`");
                SqlExecutor.executeAll(db, "DROP TABLE IF EXISTS `Post`", "DROP TABLE IF EXISTS `VoteOption`", "DROP TABLE IF EXISTS `Notification`", "DROP TABLE IF EXISTS `Activity`");
                db.execSQL("DROP TABLE IF EXISTS `Survey`");
                db.execSQL("DROP TABLE IF EXISTS `SimilarApp`");
                // Walks the callbacks registered on the database and only checks that each entry
                // is non-null. A null entry throws NullPointerException, and no callback method is
                // invoked here.
                if (Database_Impl.this.mCallbacks != null) {
                    for (int size = Database_Impl.this.mCallbacks.size(), i = 0; i < size; ++i) {
                        Objects.requireNonNull(Database_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            // Runs once after createAllTables on a new file. As in dropAllTables, it only checks
            // that each registered callback is non-null.
            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                if (Database_Impl.this.mCallbacks != null) {
                    for (int size = Database_Impl.this.mCallbacks.size(), i = 0; i < size; ++i) {
                        Objects.requireNonNull(Database_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            // Runs on every open, after creation or migration. The order of the steps matters: the
            // database reference must be stored before the tracker is initialised and before user
            // callbacks receive it.
            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // Stores the live connection in the base class so later transactions and queries
                // use it.
                Database_Impl.this.mDatabase = db;
                // SQLite leaves foreign key enforcement off on each new connection. Without this
                // line the ON DELETE SET NULL rules on App and Shortcut, and the CASCADE rules on
                // VoteOption, would not fire.
                db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up change tracking on this connection for the tables listed in
                // createInvalidationTracker, so observers hear about writes to them.
                Database_Impl.this.internalInitInvalidationTracker(db);
                if (Database_Impl.this.mCallbacks != null) {
                    for (int size = Database_Impl.this.mCallbacks.size(), i = 0; i < size; ++i) {
                        Database_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Nothing needs preparing before migrations run.
            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
                // Runs after any migration or creation and hands the database to
                // DBUtil.dropFtsSyncTriggers.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares each table's real schema, read back from SQLite, with the shape declared
            // here. Tables are checked in a fixed order, and the first mismatch returns at once,
            // so later tables go unchecked. The failure message joins the table and entity name,
            // "Expected:", the declared TableInfo, "Found:" and the one read from disk.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // The capacity of 18 matches App's column count: seventeen put calls plus icon
                // added through TableInfoUtil.putColumn.
                final HashMap<String, TableInfo.Column> hashMap = new HashMap<>(18);
                // Column arguments are name, declared type, not-null flag, primary key position (0
                // means not part of the key), default value and creation source. A primary key
                // position of 1 marks id as the sole key column.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, 1));
                hashMap.put("class_name", new TableInfo.Column("class_name", "TEXT", true, 0, null, 1));
                hashMap.put("user", new TableInfo.Column("user", "INTEGER", true, 0, null, 1));
                hashMap.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
                hashMap.put("icon_color", new TableInfo.Column("icon_color", "INTEGER", true, 0, null, 1));
                hashMap.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, 1));
                hashMap.put("install_date", new TableInfo.Column("install_date", "INTEGER", true, 0, null, 1));
                hashMap.put("added_to_db_date", new TableInfo.Column("added_to_db_date", "INTEGER", true, 0, null, 1));
                hashMap.put("last_updated_date", new TableInfo.Column("last_updated_date", "INTEGER", true, 0, null, 1));
                hashMap.put("usage", new TableInfo.Column("usage", "INTEGER", true, 0, null, 1));
                hashMap.put("store_cat", new TableInfo.Column("store_cat", "INTEGER", true, 0, null, 1));
                hashMap.put("categories", new TableInfo.Column("categories", "INTEGER", true, 0, null, 1));
                hashMap.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
                // Nullable because the CustomIcon foreign key sets this column to NULL when the
                // referenced icon is deleted. Making it not-null here would no longer match the
                // CREATE statement.
                hashMap.put("custom_icon_id", new TableInfo.Column("custom_icon_id", "INTEGER", false, 0, null, 1));
                hashMap.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
                hashMap.put("normalized_label", new TableInfo.Column("normalized_label", "TEXT", true, 0, null, 1));
                // The last column goes in through TableInfoUtil.putColumn. The set it returns
                // becomes App's foreign key set, and the next line adds the one foreign key to it.
                final HashSet<TableInfo.ForeignKey> set = TableInfoUtil.putColumn(hashMap, "icon", new TableInfo.Column("icon", "BLOB", true, 0, null, 1), 1);
                // ForeignKey arguments run table, on-delete action, on-update action, local
                // columns, then referenced columns. They mirror ON DELETE SET NULL and ON UPDATE
                // NO ACTION in the CREATE statement.
                set.add(new TableInfo.ForeignKey("CustomIcon", "SET NULL", "NO ACTION", Arrays.asList("custom_icon_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> set2 = new HashSet<>(1);
                // Must match app_entity_pcu_index exactly: same name, unique flag, column order
                // and ascending order for each column.
                set2.add(new TableInfo.Index("app_entity_pcu_index", true, Arrays.asList("package_name", "class_name", "user"), Arrays.asList("ASC", "ASC", "ASC")));
                final StringBuilder sb = new StringBuilder();
                // This separator is reused by every table's failure message below.
                final String s = "\n Found:\n";
                sb.append("App(dralalio.launcher.app.AppEntity).\n Expected:\n");
                TableInfo tableInfo = new TableInfo("App", hashMap, set, set2);
                // TableInfo.read builds the table's actual columns, foreign keys and indices from
                // the open database. equals then compares them with the declared TableInfo.
                final TableInfo read = TableInfo.read(db, "App");
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, sb.append(tableInfo).append(s).append(read).toString());
                }
                // Feed's composite key is declared as positions 1, 2 and 3 on id, type and
                // item_index, matching PRIMARY KEY(id, type, item_index). A different order would
                // count as a mismatch.
                final HashMap hashMap2 = new HashMap(7);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, 1));
                hashMap2.put("item_index", new TableInfo.Column("item_index", "INTEGER", true, 3, null, 1));
                hashMap2.put("upload_timestamp", new TableInfo.Column("upload_timestamp", "INTEGER", true, 0, null, 1));
                hashMap2.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
                hashMap2.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, 1));
                final Set<TableInfo.ForeignKey> putColumn = TableInfoUtil.putColumn(hashMap2, "item_type", new TableInfo.Column("item_type", "INTEGER", true, 0, null, 1), 0);
                final Set<TableInfo.Index> emptySet = new HashSet<>(0);
                final StringBuilder sb2 = new StringBuilder();
                final String s2 = "Feed(dralalio.launcher.item_info.feed.FeedEntity).\n Expected:\n";
                sb2.append(s2);
                tableInfo = new TableInfo("Feed", hashMap2, putColumn, emptySet);
                final TableInfo read2 = TableInfo.read(db, "Feed");
                if (!tableInfo.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, sb2.append(tableInfo).append(s).append(read2).toString());
                }
                // feed_type is the autoincrement key. uuid is checked both as a not-null column
                // and through the unique index below.
                final HashMap hashMap3 = new HashMap(5);
                hashMap3.put("feed_type", new TableInfo.Column("feed_type", "INTEGER", true, 1, null, 1));
                hashMap3.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
                hashMap3.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
                hashMap3.put("creation_time", new TableInfo.Column("creation_time", "INTEGER", true, 0, null, 1));
                final Set<TableInfo.ForeignKey> putColumn2 = TableInfoUtil.putColumn(hashMap3, "last_trigger_time", new TableInfo.Column("last_trigger_time", "INTEGER", true, 0, null, 1), 0);
                final HashSet<TableInfo.Index> set3 = new HashSet<>(1);
                set3.add(new TableInfo.Index("index_ContextualProfile_uuid", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
                final StringBuilder sb3 = new StringBuilder();
                final String s3 = "ContextualProfile(dralalio.launcher.contextual.ContextualProfileEntity).\n Expected:\n";
                sb3.append(s3);
                tableInfo = new TableInfo("ContextualProfile", hashMap3, putColumn2, set3);
                final TableInfo read3 = TableInfo.read(db, "ContextualProfile");
                if (!tableInfo.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(false, sb3.append(tableInfo).append(s).append(read3).toString());
                }
                // Oc is keyed only by date, at position 1, and has no indices or foreign keys.
                final HashMap hashMap4 = new HashMap(6);
                hashMap4.put("date", new TableInfo.Column("date", "INTEGER", true, 1, null, 1));
                hashMap4.put("time_zone_offset", new TableInfo.Column("time_zone_offset", "INTEGER", true, 0, null, 1));
                hashMap4.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap4.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
                hashMap4.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, 1));
                final Set<TableInfo.ForeignKey> putColumn3 = TableInfoUtil.putColumn(hashMap4, "item_type", new TableInfo.Column("item_type", "INTEGER", true, 0, null, 1), 0);
                final Set<TableInfo.Index> emptySet2 = new HashSet<>(0);
                final StringBuilder sb4 = new StringBuilder();
                final String s4 = "Oc(dralalio.launcher.usage.ItemInfoLaunchEntity).\n Expected:\n";
                sb4.append(s4);
                tableInfo = new TableInfo("Oc", hashMap4, putColumn3, emptySet2);
                final TableInfo read4 = TableInfo.read(db, "Oc");
                if (!tableInfo.equals(read4)) {
                    return new RoomOpenHelper.ValidationResult(false, sb4.append(tableInfo).append(s).append(read4).toString());
                }
                // The capacity of 25 matches Shortcut's columns. Seven of them are nullable:
                // class_name, original_label, original_icon, icon_res, long_label, custom_icon_id,
                // icon and icon_not_badged are declared not-null false, mirroring the columns
                // without NOT NULL in the CREATE statement.
                final HashMap hashMap5 = new HashMap(25);
                hashMap5.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap5.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, 1));
                hashMap5.put("class_name", new TableInfo.Column("class_name", "TEXT", false, 0, null, 1));
                hashMap5.put("user", new TableInfo.Column("user", "INTEGER", true, 0, null, 1));
                hashMap5.put("shortcut_id", new TableInfo.Column("shortcut_id", "TEXT", true, 0, null, 1));
                hashMap5.put("launch_intents", new TableInfo.Column("launch_intents", "TEXT", true, 0, null, 1));
                hashMap5.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, 1));
                hashMap5.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
                hashMap5.put("original_label", new TableInfo.Column("original_label", "TEXT", false, 0, null, 1));
                hashMap5.put("normalized_label", new TableInfo.Column("normalized_label", "TEXT", true, 0, null, 1));
                hashMap5.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
                hashMap5.put("original_icon", new TableInfo.Column("original_icon", "BLOB", false, 0, null, 1));
                hashMap5.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, 1));
                hashMap5.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap5.put("fallback_app_id", new TableInfo.Column("fallback_app_id", "INTEGER", true, 0, null, 1));
                hashMap5.put("app_id", new TableInfo.Column("app_id", "INTEGER", true, 0, null, 1));
                hashMap5.put("usage", new TableInfo.Column("usage", "INTEGER", true, 0, null, 1));
                hashMap5.put("icon_res", new TableInfo.Column("icon_res", "TEXT", false, 0, null, 1));
                hashMap5.put("long_label", new TableInfo.Column("long_label", "TEXT", false, 0, null, 1));
                hashMap5.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, 1));
                hashMap5.put("custom_icon_id", new TableInfo.Column("custom_icon_id", "INTEGER", false, 0, null, 1));
                hashMap5.put("icon", new TableInfo.Column("icon", "BLOB", false, 0, null, 1));
                hashMap5.put("icon_not_badged", new TableInfo.Column("icon_not_badged", "BLOB", false, 0, null, 1));
                hashMap5.put("original_icon_color", new TableInfo.Column("original_icon_color", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> set4 = TableInfoUtil.putColumn(hashMap5, "icon_color", new TableInfo.Column("icon_color", "INTEGER", true, 0, null, 1), 1);
                // Same CustomIcon reference as App: deleting an icon clears custom_icon_id in
                // matching shortcuts.
                set4.add(new TableInfo.ForeignKey("CustomIcon", "SET NULL", "NO ACTION", Arrays.asList("custom_icon_id"), Arrays.asList("id")));
                final Set<TableInfo.Index> emptySet3 = new HashSet<>(0);
                final StringBuilder sb5 = new StringBuilder();
                final String s5 = "Shortcut(dralalio.launcher.shortcut.ShortcutEntity).\n Expected:\n";
                sb5.append(s5);
                tableInfo = new TableInfo("Shortcut", hashMap5, set4, emptySet3);
                final TableInfo read5 = TableInfo.read(db, "Shortcut");
                if (!tableInfo.equals(read5)) {
                    return new RoomOpenHelper.ValidationResult(false, sb5.append(tableInfo).append(s).append(read5).toString());
                }
                // Widget has a single id key, no foreign keys and no indices.
                final HashMap hashMap6 = new HashMap(12);
                hashMap6.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap6.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, 1));
                hashMap6.put("class_name", new TableInfo.Column("class_name", "TEXT", true, 0, null, 1));
                hashMap6.put("user", new TableInfo.Column("user", "INTEGER", true, 0, null, 1));
                hashMap6.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, 1));
                hashMap6.put("widget_id", new TableInfo.Column("widget_id", "INTEGER", true, 0, null, 1));
                hashMap6.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
                hashMap6.put("normalized_label", new TableInfo.Column("normalized_label", "TEXT", true, 0, null, 1));
                hashMap6.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
                hashMap6.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
                hashMap6.put("alignment", new TableInfo.Column("alignment", "INTEGER", true, 0, null, 1));
                final Set<TableInfo.ForeignKey> putColumn4 = TableInfoUtil.putColumn(hashMap6, "flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1), 0);
                final Set<TableInfo.Index> emptySet4 = new HashSet<>(0);
                final StringBuilder sb6 = new StringBuilder();
                final String s6 = "Widget(dralalio.launcher.widget.WidgetEntity).\n Expected:\n";
                sb6.append(s6);
                tableInfo = new TableInfo("Widget", hashMap6, putColumn4, emptySet4);
                final TableInfo read6 = TableInfo.read(db, "Widget");
                if (!tableInfo.equals(read6)) {
                    return new RoomOpenHelper.ValidationResult(false, sb6.append(tableInfo).append(s).append(read6).toString());
                }
                // Only icon_resource_name, icon_package_name and icon_class_name may be null. The
                // unique index below is checked in column order item_type, item_id, launcher_ippn.
                final HashMap hashMap7 = new HashMap(10);
                hashMap7.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap7.put("icon_resource_name", new TableInfo.Column("icon_resource_name", "TEXT", false, 0, null, 1));
                hashMap7.put("icon_package_name", new TableInfo.Column("icon_package_name", "TEXT", false, 0, null, 1));
                hashMap7.put("icon_class_name", new TableInfo.Column("icon_class_name", "TEXT", false, 0, null, 1));
                hashMap7.put("source_ippn", new TableInfo.Column("source_ippn", "TEXT", true, 0, null, 1));
                hashMap7.put("launcher_ippn", new TableInfo.Column("launcher_ippn", "TEXT", true, 0, null, 1));
                hashMap7.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
                hashMap7.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                hashMap7.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, 1));
                final Set<TableInfo.ForeignKey> putColumn5 = TableInfoUtil.putColumn(hashMap7, "item_type", new TableInfo.Column("item_type", "INTEGER", true, 0, null, 1), 0);
                final HashSet<TableInfo.Index> set5 = new HashSet<>(1);
                set5.add(new TableInfo.Index("index_custom_icon_info_id_launcher_ippn", true, Arrays.asList("item_type", "item_id", "launcher_ippn"), Arrays.asList("ASC", "ASC", "ASC")));
                final StringBuilder sb7 = new StringBuilder();
                final String s7 = "CustomIcon(dralalio.launcher.icon.icon_pack.custom_icon.CustomIconEntity).\n Expected:\n";
                sb7.append(s7);
                tableInfo = new TableInfo("CustomIcon", hashMap7, putColumn5, set5);
                final TableInfo read7 = TableInfo.read(db, "CustomIcon");
                if (!tableInfo.equals(read7)) {
                    return new RoomOpenHelper.ValidationResult(false, sb7.append(tableInfo).append(s).append(read7).toString());
                }
                // Purchase uses a TEXT primary key, purchase_token. jwt is its only nullable
                // column.
                final HashMap hashMap8 = new HashMap(6);
                hashMap8.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", true, 1, null, 1));
                hashMap8.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, 1));
                hashMap8.put("purchase_time", new TableInfo.Column("purchase_time", "INTEGER", true, 0, null, 1));
                hashMap8.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0, null, 1));
                hashMap8.put("jwt", new TableInfo.Column("jwt", "TEXT", false, 0, null, 1));
                final Set<TableInfo.ForeignKey> putColumn6 = TableInfoUtil.putColumn(hashMap8, "flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1), 0);
                final Set<TableInfo.Index> emptySet5 = new HashSet<>(0);
                final StringBuilder sb8 = new StringBuilder();
                final String s8 = "Purchase(dralalio.launcher.purchase.PurchaseEntity).\n Expected:\n";
                sb8.append(s8);
                tableInfo = new TableInfo("Purchase", hashMap8, putColumn6, emptySet5);
                final TableInfo read8 = TableInfo.read(db, "Purchase");
                if (!tableInfo.equals(read8)) {
                    return new RoomOpenHelper.ValidationResult(false, sb8.append(tableInfo).append(s).append(read8).toString());
                }
                // Post's id is not autoincrement, so ids come from the inserting code. img_url and
                // content are nullable.
                final HashMap hashMap9 = new HashMap(7);
                hashMap9.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap9.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap9.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap9.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                hashMap9.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, 1));
                hashMap9.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                final Set<TableInfo.ForeignKey> putColumn7 = TableInfoUtil.putColumn(hashMap9, "flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1), 0);
                final Set<TableInfo.Index> emptySet6 = new HashSet<>(0);
                final StringBuilder sb9 = new StringBuilder();
                final String s9 = "Post(dralalio.launcher.stream.PostEntity).\n Expected:\n";
                sb9.append(s9);
                tableInfo = new TableInfo("Post", hashMap9, putColumn7, emptySet6);
                final TableInfo read9 = TableInfo.read(db, "Post");
                if (!tableInfo.equals(read9)) {
                    return new RoomOpenHelper.ValidationResult(false, sb9.append(tableInfo).append(s).append(read9).toString());
                }
                // VoteOption has three columns, with id as the key.
                final HashMap hashMap10 = new HashMap(3);
                hashMap10.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap10.put("post", new TableInfo.Column("post", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> set6 = TableInfoUtil.putColumn(hashMap10, "data", new TableInfo.Column("data", "TEXT", true, 0, null, 1), 1);
                // Both actions are CASCADE, matching ON UPDATE CASCADE ON DELETE CASCADE toward
                // Post.id.
                set6.add(new TableInfo.ForeignKey("Post", "CASCADE", "CASCADE", Arrays.asList("post"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> set7 = new HashSet<>(1);
                // The false flag marks this as a plain, non-unique index, so many options may
                // share one post.
                set7.add(new TableInfo.Index("index_VoteOption_post", false, Arrays.asList("post"), Arrays.asList("ASC")));
                final StringBuilder sb10 = new StringBuilder();
                final String s10 = "VoteOption(dralalio.launcher.stream.VoteOptionEntity).\n Expected:\n";
                sb10.append(s10);
                tableInfo = new TableInfo("VoteOption", hashMap10, set6, set7);
                final TableInfo read10 = TableInfo.read(db, "VoteOption");
                if (!tableInfo.equals(read10)) {
                    return new RoomOpenHelper.ValidationResult(false, sb10.append(tableInfo).append(s).append(read10).toString());
                }
                // The key is split across two positions: key at 1 and post_time at 2. sentiment is
                // the only nullable INTEGER column.
                final HashMap hashMap11 = new HashMap(16);
                hashMap11.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                hashMap11.put("package", new TableInfo.Column("package", "TEXT", true, 0, null, 1));
                hashMap11.put("user", new TableInfo.Column("user", "INTEGER", true, 0, null, 1));
                hashMap11.put("post_time", new TableInfo.Column("post_time", "INTEGER", true, 2, null, 1));
                hashMap11.put("reference_time", new TableInfo.Column("reference_time", "INTEGER", true, 0, null, 1));
                hashMap11.put("removed_time", new TableInfo.Column("removed_time", "INTEGER", true, 0, null, 1));
                hashMap11.put("time_zone_offset", new TableInfo.Column("time_zone_offset", "INTEGER", true, 0, null, 1));
                hashMap11.put("channel_id", new TableInfo.Column("channel_id", "TEXT", false, 0, null, 1));
                hashMap11.put("parent_channel_id", new TableInfo.Column("parent_channel_id", "TEXT", false, 0, null, 1));
                hashMap11.put("channel_name", new TableInfo.Column("channel_name", "TEXT", false, 0, null, 1));
                hashMap11.put("importance", new TableInfo.Column("importance", "INTEGER", true, 0, null, 1));
                hashMap11.put("sentiment", new TableInfo.Column("sentiment", "INTEGER", false, 0, null, 1));
                hashMap11.put("removed_reason", new TableInfo.Column("removed_reason", "INTEGER", true, 0, null, 1));
                hashMap11.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                hashMap11.put("shortcut_id", new TableInfo.Column("shortcut_id", "TEXT", false, 0, null, 1));
                final Set<TableInfo.ForeignKey> putColumn8 = TableInfoUtil.putColumn(hashMap11, "flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1), 0);
                final Set<TableInfo.Index> emptySet7 = new HashSet<>(0);
                final StringBuilder sb11 = new StringBuilder();
                final String s11 = "Notification(dralalio.launcher.notification.NotificationEntity).\n Expected:\n";
                sb11.append(s11);
                tableInfo = new TableInfo("Notification", hashMap11, putColumn8, emptySet7);
                final TableInfo read11 = TableInfo.read(db, "Notification");
                if (!tableInfo.equals(read11)) {
                    return new RoomOpenHelper.ValidationResult(false, sb11.append(tableInfo).append(s).append(read11).toString());
                }
                // The map lists type first, but the key positions follow the CREATE order.
                // start_time is position 1 and type is position 2, matching PRIMARY
                // KEY(start_time, type). Swapping the two numbers would fail validation against an
                // existing file.
                final HashMap hashMap12 = new HashMap(5);
                hashMap12.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, 1));
                hashMap12.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 1, null, 1));
                hashMap12.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap12.put("time_zone_offset", new TableInfo.Column("time_zone_offset", "INTEGER", true, 0, null, 1));
                final Set<TableInfo.ForeignKey> putColumn9 = TableInfoUtil.putColumn(hashMap12, "flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1), 0);
                final Set<TableInfo.Index> emptySet8 = new HashSet<>(0);
                final StringBuilder sb12 = new StringBuilder();
                final String s12 = "Activity(dralalio.launcher.usage.activity.ActivityEntity).\n Expected:\n";
                sb12.append(s12);
                tableInfo = new TableInfo("Activity", hashMap12, putColumn9, emptySet8);
                final TableInfo read12 = TableInfo.read(db, "Activity");
                if (!tableInfo.equals(read12)) {
                    return new RoomOpenHelper.ValidationResult(false, sb12.append(tableInfo).append(s).append(read12).toString());
                }
                // Survey is keyed by question_type (position 1) and question_reference (position
                // 2), so each question has one answer row.
                final HashMap hashMap13 = new HashMap(6);
                hashMap13.put("question_type", new TableInfo.Column("question_type", "INTEGER", true, 1, null, 1));
                hashMap13.put("question_reference", new TableInfo.Column("question_reference", "TEXT", true, 2, null, 1));
                hashMap13.put("answer", new TableInfo.Column("answer", "INTEGER", true, 0, null, 1));
                hashMap13.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                hashMap13.put("time_zone_offset", new TableInfo.Column("time_zone_offset", "INTEGER", true, 0, null, 1));
                final Set<TableInfo.ForeignKey> putColumn10 = TableInfoUtil.putColumn(hashMap13, "flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1), 0);
                final Set<TableInfo.Index> emptySet9 = new HashSet<>(0);
                final StringBuilder sb13 = new StringBuilder();
                final String s13 = "Survey(dralalio.launcher.usage.survey.SurveyEntity).\n Expected:\n";
                sb13.append(s13);
                tableInfo = new TableInfo("Survey", hashMap13, putColumn10, emptySet9);
                final TableInfo read13 = TableInfo.read(db, "Survey");
                if (!tableInfo.equals(read13)) {
                    return new RoomOpenHelper.ValidationResult(false, sb13.append(tableInfo).append(s).append(read13).toString());
                }
                // SimilarApp's three-part key lets one original package list the same similar
                // package at several indices.
                final HashMap hashMap14 = new HashMap(5);
                hashMap14.put("original_app_package_name", new TableInfo.Column("original_app_package_name", "TEXT", true, 1, null, 1));
                hashMap14.put("similar_app_package_name", new TableInfo.Column("similar_app_package_name", "TEXT", true, 2, null, 1));
                hashMap14.put("similar_app_index", new TableInfo.Column("similar_app_index", "INTEGER", true, 3, null, 1));
                hashMap14.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
                final Set<TableInfo.ForeignKey> putColumn11 = TableInfoUtil.putColumn(hashMap14, "timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1), 0);
                final Set<TableInfo.Index> emptySet10 = new HashSet<>(0);
                StringBuilder sb14 = new StringBuilder();
                final String s14 = "SimilarApp(dralalio.launcher.icon.icon_pack.custom_icon.SimilarAppEntity).\n Expected:\n";
                sb14.append(s14);
                tableInfo = new TableInfo("SimilarApp", hashMap14, putColumn11, emptySet10);
                final TableInfo read14 = TableInfo.read(db, "SimilarApp");
                if (!tableInfo.equals(read14)) {
                    return new RoomOpenHelper.ValidationResult(false, sb14.append(tableInfo).append(s).append(read14).toString());
                }
                // Reached only when all fourteen tables matched. No message is needed on success.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "0cbbd8031265e0ac742e0aa14bb8f9b3", "70e298c52b91e18ff1687e5370362264");
        // The context and name come from the configuration Room was built with.
        final Context context = configuration.context;
        final String name = configuration.name;
        // A missing context throws IllegalArgumentException below instead of building the helper.
        if (context != null) {
            return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, name, roomOpenHelperDelegate, false, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    /**
     * Empties every table but keeps the schema. It must run off the main thread.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes, checkpoint and VACUUM below
        // can take a long time.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes happen in one transaction, so either every table is emptied or, if any
            // statement throws, none are.
            super.beginTransaction();
            // Deferred, so the rows can go in any order while App and Shortcut still reference
            // CustomIcon and VoteOption references Post.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // All fourteen tables are listed. The delete order is free because of the deferred
            // checks above.
            SqlExecutor.executeAll(db, "DELETE FROM `App`", "DELETE FROM `Feed`", "DELETE FROM `ContextualProfile`", "DELETE FROM `Oc`");
            SqlExecutor.executeAll(db, "DELETE FROM `Shortcut`", "DELETE FROM `Widget`", "DELETE FROM `CustomIcon`", "DELETE FROM `Purchase`");
            SqlExecutor.executeAll(db, "DELETE FROM `Post`", "DELETE FROM `VoteOption`", "DELETE FROM `Notification`", "DELETE FROM `Activity`");
            SqlExecutor.executeAll(db, "DELETE FROM `Survey`", "DELETE FROM `SimilarApp`");
            // Without this mark, endTransaction in the finally block rolls back every delete.
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs even after a failed delete, so the checkpoint and VACUUM are
            // attempted either way.
            super.endTransaction();
            // Forces write-ahead log content back into the main file. The returned cursor is
            // closed at once because only the side effect matters.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. This check skips it when an outer
            // transaction is still open on this thread, and otherwise rebuilds the file to reclaim
            // the space freed by the deletes.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Both maps are empty because there are no shadow tables and no views to link. The fourteen
     * names given are the tables whose writes notify observers.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> hashMap = new HashMap<>(0);
        final HashMap<String, Set<String>> hashMap2 = new HashMap<>(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "App", "Feed", "ContextualProfile", "Oc", "Shortcut", "Widget", "CustomIcon", "Purchase", "Post", "VoteOption", "Notification", "Activity", "Survey", "SimilarApp");
    }

    /**
     * Each DAO type is mapped to an empty list, meaning none of them needs a type converter
     * supplied at build time.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(OcDao.class, Collections.<Class<?>>emptyList());
        hashMap.put(PurchaseDao.class, Collections.<Class<?>>emptyList());
        hashMap.put(IconPacks.class, Collections.<Class<?>>emptyList());
        hashMap.put(PurchaseDao2.class, Collections.<Class<?>>emptyList());
        hashMap.put(ActivityDao.class, Collections.<Class<?>>emptyList());
        hashMap.put(PostDao.class, Collections.<Class<?>>emptyList());
        hashMap.put(ShortcutDao.class, Collections.<Class<?>>emptyList());
        hashMap.put(PageDao.class, Collections.<Class<?>>emptyList());
        hashMap.put(CustomIconDao.class, Collections.<Class<?>>emptyList());
        hashMap.put(FeedDao.class, Collections.<Class<?>>emptyList());
        hashMap.put(SurveyDao.class, Collections.<Class<?>>emptyList());
        hashMap.put(FontLoader.class, Collections.<Class<?>>emptyList());
        return hashMap;
    }

    /**
     * No auto-migration specs are required, so an empty set is returned.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    /**
     * Returns an empty list, so moving between versions relies only on migrations supplied in the
     * configuration.
     */
    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Returns the single FeedDaoImpl for this database. The unlocked read returns quickly once the
     * field is set. The second check inside the lock stops two threads that both saw null from
     * each building an instance.
     */
    @Override
    public FeedDao getSaveData() {
        if (feedDao != null) {
            return this.feedDao;
        }
        synchronized (this) {
            if (this.feedDao == null) {
                this.feedDao = new FeedDaoImpl(this);
            }
            return this.feedDao;
        }
    }

    /**
     * Same lazy pattern as getSaveData. The object built and cached is a NotificationDaoImpl2,
     * returned as ActivityDao.
     */
    @Override
    public ActivityDao getSaveLog() {
        if (activityDao != null) {
            return this.activityDao;
        }
        synchronized (this) {
            if (this.activityDao == null) {
                this.activityDao = new NotificationDaoImpl2(this);
            }
            return this.activityDao;
        }
    }

    /**
     * Builds and caches a ContextualProfileDaoImpl under the PurchaseDao type, locking on this
     * database instance.
     */
    @Override
    public PurchaseDao getSaveIndex() {
        if (contextualProfileDao != null) {
            return this.contextualProfileDao;
        }
        synchronized (this) {
            if (this.contextualProfileDao == null) {
                this.contextualProfileDao = new ContextualProfileDaoImpl(this);
            }
            return this.contextualProfileDao;
        }
    }

    /**
     * Builds OcDaoImpl on first call. Later calls return the cached instance without taking the
     * lock.
     */
    @Override
    public OcDao getSaveState() {
        if (ocDao != null) {
            return this.ocDao;
        }
        synchronized (this) {
            if (this.ocDao == null) {
                this.ocDao = new OcDaoImpl(this);
            }
            return this.ocDao;
        }
    }

    /**
     * Caches a ShortcutDaoImpl2 in shortcutDao using the same check, lock and recheck steps as the
     * other getters.
     */
    @Override
    public ShortcutDao getSaveMeta() {
        if (shortcutDao != null) {
            return this.shortcutDao;
        }
        synchronized (this) {
            if (this.shortcutDao == null) {
                // Shortcut access uses ShortcutDaoImpl2, while getPageDao below builds
                // ShortcutDaoImpl. The two are not interchangeable here.
                this.shortcutDao = new ShortcutDaoImpl2(this);
            }
            return this.shortcutDao;
        }
    }

    /**
     * Builds a ShortcutDaoImpl on first call and keeps it in widgetDao. It is returned as PageDao.
     */
    @Override
    public PageDao getPageDao() {
        if (widgetDao != null) {
            return this.widgetDao;
        }
        synchronized (this) {
            if (this.widgetDao == null) {
                this.widgetDao = new ShortcutDaoImpl(this);
            }
            return this.widgetDao;
        }
    }

    /**
     * Lazily builds CustomIconDaoImpl. Every getter locks on this same object, so building one DAO
     * briefly blocks first-time building of the others.
     */
    @Override
    public CustomIconDao getSaveStore() {
        if (customIconDao != null) {
            return this.customIconDao;
        }
        synchronized (this) {
            if (this.customIconDao == null) {
                this.customIconDao = new CustomIconDaoImpl(this);
            }
            return this.customIconDao;
        }
    }

    /**
     * Builds SurveyDaoImpl once, then returns the cached object.
     */
    @Override
    public SurveyDao getSaveEntries() {
        if (surveyDao != null) {
            return this.surveyDao;
        }
        synchronized (this) {
            if (this.surveyDao == null) {
                this.surveyDao = new SurveyDaoImpl(this);
            }
            return this.surveyDao;
        }
    }

    /**
     * Builds a PurchaseDaoImpl and keeps it in purchaseDao. It is returned as PurchaseDao2.
     */
    @Override
    public PurchaseDao2 getPurchaseDao() {
        if (purchaseDao != null) {
            return this.purchaseDao;
        }
        synchronized (this) {
            if (this.purchaseDao == null) {
                this.purchaseDao = new PurchaseDaoImpl(this);
            }
            return this.purchaseDao;
        }
    }

    /**
     * The object cached in fontLoader is a SimilarAppDaoImpl, built on first call under the lock.
     */
    @Override
    public FontLoader getFontLoader() {
        if (fontLoader != null) {
            return this.fontLoader;
        }
        synchronized (this) {
            if (this.fontLoader == null) {
                this.fontLoader = new SimilarAppDaoImpl(this);
            }
            return this.fontLoader;
        }
    }

    /**
     * Builds PostDaoImpl once per database instance. The volatile field makes the finished object
     * visible to threads that skip the lock.
     */
    @Override
    public PostDao getSaveHeader() {
        if (postDao != null) {
            return this.postDao;
        }
        synchronized (this) {
            if (this.postDao == null) {
                this.postDao = new PostDaoImpl(this);
            }
            return this.postDao;
        }
    }

    /**
     * Builds a NotificationDaoImpl and caches it in notificationDao. It is returned as IconPacks.
     */
    @Override
    public IconPacks getSaveConfig() {
        if (notificationDao != null) {
            return this.notificationDao;
        }
        synchronized (this) {
            if (this.notificationDao == null) {
                this.notificationDao = new NotificationDaoImpl(this);
            }
            return this.notificationDao;
        }
    }
}
