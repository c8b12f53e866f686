/*
 * Stores and reads shortcut rows in the SQLite table Shortcut through Room, implementing PageDao.
 * Each read acquires a pooled RoomSQLiteQuery, binds its arguments and runs it with DBUtil.query.
 * It then maps every cursor row into a ShortcutEntity, ShortcutSummary, ShortcutStamp or bare id,
 * and closes the cursor and releases the query in a finally block. Each write runs between
 * beginTransaction, setTransactionSuccessful and endTransaction, so an exception thrown part way
 * rolls the change back. The constructor builds five shared fields once and every call reuses
 * them: two insert adapters that differ only in conflict handling, an update adapter keyed on id,
 * and a reusable DELETE statement. Every query and write method first checks that it is not
 * running on the main thread, so callers are expected to run them on a background thread.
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
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Column order matters throughout this class. The insert SQL lists 25 columns, and each bind call
 * uses the 1-based position of its column in that list. The fixed-index reads in listEntries,
 * findChunks and listChunks depend on the order of their own SELECT lists, so a column added or
 * moved has to be updated in every place that names it.
 */
public final class ShortcutDaoImpl implements PageDao {
   /**
    * The database that compiles every statement and runs every transaction, and whose thread
    * checks each method calls. It is set once by the constructor and never replaced.
    */
   public final RoomDatabase database;

   /**
    * Writes a full ShortcutEntity with INSERT OR REPLACE. A row that clashes with the new one on a
    * unique key is deleted, and the new row is stored in its place instead of the call failing.
    * Only insertPage uses it.
    */
   public final EntityInsertionAdapter insertionAdapter;

   /**
    * Uses the same column list and binding as insertionAdapter but with INSERT OR ABORT, so a
    * conflicting row makes the insert throw instead of being replaced. Only updatePages uses it.
    */
   public final EntityInsertionAdapter insertionAdapter_1;

   /**
    * Writes a ShortcutSummary back onto the row with the same id, changing only the 13 columns a
    * summary carries. Only insertEntry uses it.
    */
   public final EntityDeletionOrUpdateAdapter updateAdapter;

   /**
    * A reusable, argument-free statement that empties the table. clearAll acquires it and hands it
    * back after each run.
    */
   public final SharedSQLiteStatement clearStatement;

   /**
    * Builds the four statement holders against the given database. No SQL runs here; the holders
    * run their statements only when a DAO method calls them.
    */
   public ShortcutDaoImpl(RoomDatabase database) {
      this.database = database;
      // The first insert adapter, which replaces on conflict and backs insertPage.
      this.insertionAdapter = new EntityInsertionAdapter(database) {
         @Override
         public String createQuery() {
            // Placeholder 1 is wrapped in nullif(?, 0), so an entity whose id is 0 reaches the id
            // column as NULL rather than 0. Any other id is written as given, and under OR REPLACE
            // a stored row that conflicts with it on a unique key is removed first.
            return "INSERT OR REPLACE INTO `Shortcut` (`id`,`package_name`,`class_name`,`user`,`shortcut_id`,`launch_intents`,`categories`,`label`,`original_label`,`normalized_label`,`flags`,`original_icon`,`time_stamp`,`type`,`fallback_app_id`,`app_id`,`usage`,`icon_res`,`long_label`,`rank`,`custom_icon_id`,`icon`,`icon_not_badged`,`original_icon_color`,`icon_color`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Fills the 25 placeholders in the order of the column list above. A null reference field
         // is bound with bindNull so the column stores SQL NULL, and numeric fields without a null
         // branch are bound as longs. For example, an entity with a null label and flags 18 binds
         // NULL at position 8 and 18 at position 11.
         @Override
         public void bind(SupportSQLiteStatement statement, Object o) {
            // The adapter hands over an untyped Object, so anything other than a ShortcutEntity
            // fails here with ClassCastException before any value is bound.
            ShortcutEntity entity = (ShortcutEntity) o;
            statement.bindLong(1, (long)entity.id);
            if (entity.packageName == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.packageName);
            }

            if (entity.className == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.className);
            }

            statement.bindLong(4, entity.user);
            if (entity.shortcutId == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.shortcutId);
            }

            if (entity.launchIntents == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.launchIntents);
            }

            if (entity.categories == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.categories);
            }

            if (entity.label == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.label);
            }

            if (entity.originalLabel == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.originalLabel);
            }

            if (entity.normalizedLabel == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.normalizedLabel);
            }

            // flags is stored as one integer. The queries in this class test it with bit masks: 2
            // in getAllPages, listEntries and findPagesByParent, 16 in the ORDER BY clauses, and
            // 20 in searchPages.
            statement.bindLong(11, (long)entity.flags);
            if (entity.originalIcon == null) {
               statement.bindNull(12);
            } else {
               // Icon data is written as a raw byte array with bindBlob; this class applies no
               // encoding or size check to it.
               statement.bindBlob(12, entity.originalIcon);
            }

            statement.bindLong(13, entity.timeStamp);
            // type, fallbackAppId, appId and usage are bound as plain numbers. The reads in this
            // class filter on type 0 (findPage, findPageId, the chunk readers, listRecentPages)
            // and type 1 (findPages).
            statement.bindLong(14, (long)entity.type);
            statement.bindLong(15, (long)entity.fallbackAppId);
            statement.bindLong(16, (long)entity.appId);
            statement.bindLong(17, (long)entity.usage);
            if (entity.iconRes == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, entity.iconRes);
            }

            if (entity.longLabel == null) {
               statement.bindNull(19);
            } else {
               statement.bindString(19, entity.longLabel);
            }

            statement.bindLong(20, (long)entity.rank);
            // customIconId is the one numeric field checked for null. A null value stores SQL
            // NULL, and any other value is unboxed into a long.
            if (entity.customIconId == null) {
               statement.bindNull(21);
            } else {
               statement.bindLong(21, entity.customIconId);
            }

            // icon and iconNotBadged are separate blobs, and either one may be NULL independently
            // of the other and of originalIcon.
            if (entity.icon == null) {
               statement.bindNull(22);
            } else {
               statement.bindBlob(22, entity.icon);
            }

            if (entity.iconNotBadged == null) {
               statement.bindNull(23);
            } else {
               statement.bindBlob(23, entity.iconNotBadged);
            }

            // Both colours are stored as plain integers. original_icon_color is written here but
            // is not part of the ShortcutSummary update, so insertEntry never changes it.
            statement.bindLong(24, (long)entity.originalIconColor);
            statement.bindLong(25, (long)entity.iconColor);
         }
      };
      // The second insert adapter, identical to the first apart from its conflict clause.
      // updatePages depends on its abort-on-conflict behaviour.
      this.insertionAdapter_1 = new EntityInsertionAdapter(database) {
         @Override
         public String createQuery() {
            // With INSERT OR ABORT, a unique-key clash undoes only the failing statement and
            // throws. updatePages lets that exception escape its transaction, which discards the
            // rest of the batch too.
            return "INSERT OR ABORT INTO `Shortcut` (`id`,`package_name`,`class_name`,`user`,`shortcut_id`,`launch_intents`,`categories`,`label`,`original_label`,`normalized_label`,`flags`,`original_icon`,`time_stamp`,`type`,`fallback_app_id`,`app_id`,`usage`,`icon_res`,`long_label`,`rank`,`custom_icon_id`,`icon`,`icon_not_badged`,`original_icon_color`,`icon_color`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         // This binding mirrors insertionAdapter.bind position for position. A schema change has
         // to be made in both SQL strings and both binders together, or values land in the wrong
         // columns of one adapter.
         @Override
         public void bind(SupportSQLiteStatement statement, Object o) {
            ShortcutEntity entity = (ShortcutEntity) o;
            statement.bindLong(1, (long)entity.id);
            if (entity.packageName == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.packageName);
            }

            if (entity.className == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.className);
            }

            statement.bindLong(4, entity.user);
            if (entity.shortcutId == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.shortcutId);
            }

            if (entity.launchIntents == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.launchIntents);
            }

            if (entity.categories == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.categories);
            }

            if (entity.label == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.label);
            }

            if (entity.originalLabel == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, entity.originalLabel);
            }

            if (entity.normalizedLabel == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, entity.normalizedLabel);
            }

            statement.bindLong(11, (long)entity.flags);
            if (entity.originalIcon == null) {
               statement.bindNull(12);
            } else {
               statement.bindBlob(12, entity.originalIcon);
            }

            statement.bindLong(13, entity.timeStamp);
            statement.bindLong(14, (long)entity.type);
            statement.bindLong(15, (long)entity.fallbackAppId);
            statement.bindLong(16, (long)entity.appId);
            statement.bindLong(17, (long)entity.usage);
            if (entity.iconRes == null) {
               statement.bindNull(18);
            } else {
               statement.bindString(18, entity.iconRes);
            }

            if (entity.longLabel == null) {
               statement.bindNull(19);
            } else {
               statement.bindString(19, entity.longLabel);
            }

            statement.bindLong(20, (long)entity.rank);
            if (entity.customIconId == null) {
               statement.bindNull(21);
            } else {
               statement.bindLong(21, entity.customIconId);
            }

            if (entity.icon == null) {
               statement.bindNull(22);
            } else {
               statement.bindBlob(22, entity.icon);
            }

            if (entity.iconNotBadged == null) {
               statement.bindNull(23);
            } else {
               statement.bindBlob(23, entity.iconNotBadged);
            }

            statement.bindLong(24, (long)entity.originalIconColor);
            statement.bindLong(25, (long)entity.iconColor);
         }
      };
      new AtomicBoolean(false);
      // The update adapter works on ShortcutSummary, the narrower type that listEntries returns.
      // Its SET list names exactly the 13 columns that query selects.
      this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
         @Override
         public String createQuery() {
            // The columns absent from SET keep their stored values: categories, original_label,
            // original_icon, time_stamp, fallback_app_id, app_id, icon_res, long_label, rank,
            // icon, icon_not_badged and original_icon_color. A summary whose id matches no row
            // updates nothing and raises no error. OR ABORT makes a constraint failure throw.
            return "UPDATE OR ABORT `Shortcut` SET `id` = ?,`package_name` = ?,`class_name` = ?,`user` = ?,`shortcut_id` = ?,`launch_intents` = ?,`label` = ?,`normalized_label` = ?,`flags` = ?,`type` = ?,`usage` = ?,`custom_icon_id` = ?,`icon_color` = ? WHERE `id` = ?";
         }

         // Fourteen placeholders are filled. The first 13 follow the SET order, which puts
         // custom_icon_id before icon_color, the reverse of the listEntries SELECT. Positions 1
         // and 14 both receive entity.id, so SET id = ? writes back the id the row already has.
         @Override
         public void bind(SupportSQLiteStatement statement, Object o) {
            // handle passes each object to this method, so an argument that is not a
            // ShortcutSummary fails here with ClassCastException.
            ShortcutSummary entity = (ShortcutSummary) o;
            statement.bindLong(1, (long)entity.id);
            if (entity.packageName == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.packageName);
            }

            if (entity.className == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.className);
            }

            statement.bindLong(4, entity.user);
            if (entity.shortcutId == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.shortcutId);
            }

            if (entity.launchIntents == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.launchIntents);
            }

            if (entity.label == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, entity.label);
            }

            if (entity.normalizedLabel == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, entity.normalizedLabel);
            }

            // flags is written back whole. Any bits the caller did not mean to change must still
            // be present in the summary, as read by listEntries, or the update clears them.
            statement.bindLong(9, (long)entity.flags);
            statement.bindLong(10, (long)entity.type);
            statement.bindLong(11, (long)entity.usage);
            // A null customIconId writes NULL, clearing any custom icon id the row held before.
            if (entity.customIconId == null) {
               statement.bindNull(12);
            } else {
               statement.bindLong(12, entity.customIconId);
            }

            statement.bindLong(13, (long)entity.iconColor);
            // the last parameter is the id of the WHERE clause
            statement.bindLong(14, (long)entity.id);
         }
      };
      new AtomicBoolean(false);
      // The shared DELETE statement used by clearAll.
      this.clearStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // A DELETE without WHERE removes every row in Shortcut. It binds no arguments, so the
            // one statement can be reused unchanged on every call.
            return "DELETE FROM Shortcut";
         }
      };
   }

   /**
    * Returns the type-1 rows for one package, class and user, where a row whose class_name is NULL
    * matches any cn. Rows whose flags include 16 come first, then higher rank. For example, a row
    * with flags 16 and rank 1 sorts ahead of one with flags 0 and rank 9, because 16 & 16 = 16
    * beats 0 before rank is compared.
    */
   @Override
   public List<ShortcutEntity> findPages(String pn, String cn, long username) {
      // acquire takes a query object with three argument slots from Room's shared pool. The
      // finally block below gives it back, so the object must not be kept or used after this
      // method returns.
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Shortcut WHERE type == 1 AND package_name = (?) AND (class_name = (?) OR class_name IS NULL) AND user = (?) ORDER BY (flags & 16) DESC, rank DESC", 3);
      int _argIndex = 1;
      statement.bindString(_argIndex, pn);
      _argIndex = 2;
      statement.bindString(_argIndex, cn);
      _argIndex = 3;
      statement.bindLong(_argIndex, username);
      // Throws if called on the main thread, unless the database was built to allow that, and this
      // happens before any cursor is opened.
      this.database.assertNotMainThread();
      // Declared outside the loop but set on every row before the entity is built, so a NULL
      // custom_icon_id on one row never takes the value from the row before it.
      Long _tmpCustom_icon_id;
      // The query runs here. Everything after it sits inside try/finally, so the cursor is closed
      // and the query released even if a column lookup or a read throws.
      final Cursor _cursor = DBUtil.query(this.database, statement, false, null);

      try {
         // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
         // fails at once when a column is missing, rather than letting the code read the wrong
         // position.
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
         final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
         final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
         final int _cursorIndexOfShortcutId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut_id");
         final int _cursorIndexOfLaunchIntents = CursorUtil.getColumnIndexOrThrow(_cursor, "launch_intents");
         final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
         final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
         final int _cursorIndexOfOriginalLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "original_label");
         final int _cursorIndexOfNormalizedLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_label");
         final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
         final int _cursorIndexOfOriginalIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "original_icon");
         final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfFallbackAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_app_id");
         final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
         final int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
         final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_res");
         final int _cursorIndexOfLongLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "long_label");
         final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
         final int _cursorIndexOfCustomIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_icon_id");
         final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
         final int _cursorIndexOfIconNotBadged = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_not_badged");
         final int _cursorIndexOfOriginalIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "original_icon_color");
         final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_color");
         // The list capacity is the row count, so the list never regrows while it is filled.
         final List<ShortcutEntity> _result = new ArrayList<ShortcutEntity>(_cursor.getCount());

         // The cursor starts before the first row, so an empty result skips the loop and an empty
         // list is returned, never null.
         while(_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPackage_name;
            // Each nullable text column is tested with isNull before it is read, so an SQL NULL
            // becomes a Java null.
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
               _tmpPackage_name = null;
            } else {
               _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }

            final String _tmpClass_name;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
               _tmpClass_name = null;
            } else {
               _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            }

            final long _tmpUser;
            _tmpUser = _cursor.getLong(_cursorIndexOfUser);
            final String _tmpShortcut_id;
            if (_cursor.isNull(_cursorIndexOfShortcutId)) {
               _tmpShortcut_id = null;
            } else {
               _tmpShortcut_id = _cursor.getString(_cursorIndexOfShortcutId);
            }

            final String _tmpLaunch_intents;
            if (_cursor.isNull(_cursorIndexOfLaunchIntents)) {
               _tmpLaunch_intents = null;
            } else {
               _tmpLaunch_intents = _cursor.getString(_cursorIndexOfLaunchIntents);
            }

            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
               _tmpCategories = null;
            } else {
               _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }

            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
               _tmpLabel = null;
            } else {
               _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }

            final String _tmpOriginal_label;
            if (_cursor.isNull(_cursorIndexOfOriginalLabel)) {
               _tmpOriginal_label = null;
            } else {
               _tmpOriginal_label = _cursor.getString(_cursorIndexOfOriginalLabel);
            }

            final String _tmpNormalized_label;
            if (_cursor.isNull(_cursorIndexOfNormalizedLabel)) {
               _tmpNormalized_label = null;
            } else {
               _tmpNormalized_label = _cursor.getString(_cursorIndexOfNormalizedLabel);
            }

            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final byte[] _tmpOriginal_icon;
            if (_cursor.isNull(_cursorIndexOfOriginalIcon)) {
               _tmpOriginal_icon = null;
            } else {
               _tmpOriginal_icon = _cursor.getBlob(_cursorIndexOfOriginalIcon);
            }

            final long _tmpTime_stamp;
            _tmpTime_stamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpFallback_app_id;
            _tmpFallback_app_id = _cursor.getInt(_cursorIndexOfFallbackAppId);
            final int _tmpApp_id;
            _tmpApp_id = _cursor.getInt(_cursorIndexOfAppId);
            final int _tmpUsage;
            _tmpUsage = _cursor.getInt(_cursorIndexOfUsage);
            final String _tmpIcon_res;
            if (_cursor.isNull(_cursorIndexOfIconRes)) {
               _tmpIcon_res = null;
            } else {
               _tmpIcon_res = _cursor.getString(_cursorIndexOfIconRes);
            }

            final String _tmpLong_label;
            if (_cursor.isNull(_cursorIndexOfLongLabel)) {
               _tmpLong_label = null;
            } else {
               _tmpLong_label = _cursor.getString(_cursorIndexOfLongLabel);
            }

            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            if (_cursor.isNull(_cursorIndexOfCustomIconId)) {
               _tmpCustom_icon_id = null;
            } else {
               _tmpCustom_icon_id = _cursor.getLong(_cursorIndexOfCustomIconId);
            }

            // The entity constructor takes 21 values. icon, iconNotBadged, originalIconColor and
            // iconColor are not among them, so they are assigned on the new object just below.
            final ShortcutEntity _item = new ShortcutEntity(_tmpId, _tmpPackage_name, _tmpClass_name, _tmpUser, _tmpShortcut_id, _tmpLaunch_intents, _tmpCategories, _tmpLabel, _tmpOriginal_label, _tmpNormalized_label, _tmpFlags, _tmpOriginal_icon, _tmpTime_stamp, _tmpType, _tmpFallback_app_id, _tmpApp_id, _tmpUsage, _tmpIcon_res, _tmpLong_label, _tmpRank, _tmpCustom_icon_id);
            final byte[] _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
               _tmpIcon = null;
            } else {
               _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon);
            }

            // icon is set after construction from its own blob column, separately from the
            // original icon that went into the constructor.
            _item.icon = _tmpIcon;
            final byte[] _tmpIcon_not_badged;
            if (_cursor.isNull(_cursorIndexOfIconNotBadged)) {
               _tmpIcon_not_badged = null;
            } else {
               _tmpIcon_not_badged = _cursor.getBlob(_cursorIndexOfIconNotBadged);
            }

            _item.iconNotBadged = _tmpIcon_not_badged;
            final int _tmpOriginal_icon_color;
            _tmpOriginal_icon_color = _cursor.getInt(_cursorIndexOfOriginalIconColor);
            _item.originalIconColor = _tmpOriginal_icon_color;
            final int _tmpIcon_color;
            _tmpIcon_color = _cursor.getInt(_cursorIndexOfIconColor);
            _item.iconColor = _tmpIcon_color;
            // Entities are appended in cursor order, which the ORDER BY on the bit-16 test and
            // rank fixes for this query.
            _result.add(_item);
         }

         // The list is returned only after the loop finishes; if a read throws part way, the
         // caller gets the exception and no partial list.
         return _result;
      } finally {
         // The cursor is closed first, then the query object goes back to the pool. Neither is
         // used after this point.
         _cursor.close();
         statement.release();
      }
   }

   /**
    * Looks up one type-0 row by package, shortcut id and user. A null pn or id is bound as SQL
    * NULL, and because package_name = NULL is never true in SQL, such a call finds nothing and
    * returns null. The query has no ORDER BY, so when several rows match, only the first one the
    * cursor yields is mapped.
    */
   @Override
   public ShortcutEntity findPage(String pn, String id, long username) {
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Shortcut WHERE type == 0 AND package_name = (?) AND shortcut_id = (?) AND user = (?)", 3);
      int _argIndex = 1;
      // Both string arguments take a null branch like this one; the long user argument needs none.
      if (pn == null) {
         statement.bindNull(_argIndex);
      } else {
         statement.bindString(_argIndex, pn);
      }

      _argIndex = 2;
      if (id == null) {
         statement.bindNull(_argIndex);
      } else {
         statement.bindString(_argIndex, id);
      }

      _argIndex = 3;
      statement.bindLong(_argIndex, username);
      this.database.assertNotMainThread();
      Long _tmpCustom_icon_id;
      final Cursor _cursor = DBUtil.query(this.database, statement, false, null);

      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
         final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
         final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
         final int _cursorIndexOfShortcutId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut_id");
         final int _cursorIndexOfLaunchIntents = CursorUtil.getColumnIndexOrThrow(_cursor, "launch_intents");
         final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
         final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
         final int _cursorIndexOfOriginalLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "original_label");
         final int _cursorIndexOfNormalizedLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_label");
         final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
         final int _cursorIndexOfOriginalIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "original_icon");
         final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfFallbackAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_app_id");
         final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
         final int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
         final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_res");
         final int _cursorIndexOfLongLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "long_label");
         final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
         final int _cursorIndexOfCustomIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_icon_id");
         final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
         final int _cursorIndexOfIconNotBadged = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_not_badged");
         final int _cursorIndexOfOriginalIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "original_icon_color");
         final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_color");
         // Declared final without a value, so each branch below has to assign it exactly once.
         final ShortcutEntity _result;
         // moveToFirst is false on an empty result, which leads to the null return below.
         // Otherwise only the first row is read and any further rows are ignored.
         if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
               _tmpPackage_name = null;
            } else {
               _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }

            final String _tmpClass_name;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
               _tmpClass_name = null;
            } else {
               _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            }

            final long _tmpUser;
            _tmpUser = _cursor.getLong(_cursorIndexOfUser);
            final String _tmpShortcut_id;
            if (_cursor.isNull(_cursorIndexOfShortcutId)) {
               _tmpShortcut_id = null;
            } else {
               _tmpShortcut_id = _cursor.getString(_cursorIndexOfShortcutId);
            }

            final String _tmpLaunch_intents;
            if (_cursor.isNull(_cursorIndexOfLaunchIntents)) {
               _tmpLaunch_intents = null;
            } else {
               _tmpLaunch_intents = _cursor.getString(_cursorIndexOfLaunchIntents);
            }

            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
               _tmpCategories = null;
            } else {
               _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }

            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
               _tmpLabel = null;
            } else {
               _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }

            final String _tmpOriginal_label;
            if (_cursor.isNull(_cursorIndexOfOriginalLabel)) {
               _tmpOriginal_label = null;
            } else {
               _tmpOriginal_label = _cursor.getString(_cursorIndexOfOriginalLabel);
            }

            final String _tmpNormalized_label;
            if (_cursor.isNull(_cursorIndexOfNormalizedLabel)) {
               _tmpNormalized_label = null;
            } else {
               _tmpNormalized_label = _cursor.getString(_cursorIndexOfNormalizedLabel);
            }

            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final byte[] _tmpOriginal_icon;
            if (_cursor.isNull(_cursorIndexOfOriginalIcon)) {
               _tmpOriginal_icon = null;
            } else {
               _tmpOriginal_icon = _cursor.getBlob(_cursorIndexOfOriginalIcon);
            }

            final long _tmpTime_stamp;
            _tmpTime_stamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpFallback_app_id;
            _tmpFallback_app_id = _cursor.getInt(_cursorIndexOfFallbackAppId);
            final int _tmpApp_id;
            _tmpApp_id = _cursor.getInt(_cursorIndexOfAppId);
            final int _tmpUsage;
            _tmpUsage = _cursor.getInt(_cursorIndexOfUsage);
            final String _tmpIcon_res;
            if (_cursor.isNull(_cursorIndexOfIconRes)) {
               _tmpIcon_res = null;
            } else {
               _tmpIcon_res = _cursor.getString(_cursorIndexOfIconRes);
            }

            final String _tmpLong_label;
            if (_cursor.isNull(_cursorIndexOfLongLabel)) {
               _tmpLong_label = null;
            } else {
               _tmpLong_label = _cursor.getString(_cursorIndexOfLongLabel);
            }

            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            if (_cursor.isNull(_cursorIndexOfCustomIconId)) {
               _tmpCustom_icon_id = null;
            } else {
               _tmpCustom_icon_id = _cursor.getLong(_cursorIndexOfCustomIconId);
            }

            // This uses the same 21-argument constructor call as the list readers, with the four
            // remaining columns filled in afterwards.
            _result = new ShortcutEntity(_tmpId, _tmpPackage_name, _tmpClass_name, _tmpUser, _tmpShortcut_id, _tmpLaunch_intents, _tmpCategories, _tmpLabel, _tmpOriginal_label, _tmpNormalized_label, _tmpFlags, _tmpOriginal_icon, _tmpTime_stamp, _tmpType, _tmpFallback_app_id, _tmpApp_id, _tmpUsage, _tmpIcon_res, _tmpLong_label, _tmpRank, _tmpCustom_icon_id);
            final byte[] _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
               _tmpIcon = null;
            } else {
               _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon);
            }

            _result.icon = _tmpIcon;
            final byte[] _tmpIcon_not_badged;
            if (_cursor.isNull(_cursorIndexOfIconNotBadged)) {
               _tmpIcon_not_badged = null;
            } else {
               _tmpIcon_not_badged = _cursor.getBlob(_cursorIndexOfIconNotBadged);
            }

            _result.iconNotBadged = _tmpIcon_not_badged;
            final int _tmpOriginal_icon_color;
            _tmpOriginal_icon_color = _cursor.getInt(_cursorIndexOfOriginalIconColor);
            _result.originalIconColor = _tmpOriginal_icon_color;
            final int _tmpIcon_color;
            _tmpIcon_color = _cursor.getInt(_cursorIndexOfIconColor);
            _result.iconColor = _tmpIcon_color;
         } else {
            // When no row matches, the caller receives null rather than an exception.
            _result = null;
         }

         return _result;
      } finally {
         _cursor.close();
         statement.release();
      }
   }

   /**
    * Returns every row whose flags include bit 2, of any type and user, in no defined order.
    * SQLite treats the bare expression flags & 2 as a condition: flags 3 gives 2 and the row is
    * kept, while flags 5 gives 0 and the row is dropped.
    */
   @Override
   public List<ShortcutEntity> getAllPages() {
      // There are zero argument slots, so nothing is bound before the query runs.
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Shortcut WHERE flags & 2", 0);
      this.database.assertNotMainThread();
      Long _tmpCustom_icon_id;
      final Cursor _cursor = DBUtil.query(this.database, statement, false, null);

      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
         final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
         final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
         final int _cursorIndexOfShortcutId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut_id");
         final int _cursorIndexOfLaunchIntents = CursorUtil.getColumnIndexOrThrow(_cursor, "launch_intents");
         final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
         final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
         final int _cursorIndexOfOriginalLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "original_label");
         final int _cursorIndexOfNormalizedLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_label");
         final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
         final int _cursorIndexOfOriginalIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "original_icon");
         final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfFallbackAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_app_id");
         final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
         final int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
         final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_res");
         final int _cursorIndexOfLongLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "long_label");
         final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
         final int _cursorIndexOfCustomIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_icon_id");
         final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
         final int _cursorIndexOfIconNotBadged = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_not_badged");
         final int _cursorIndexOfOriginalIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "original_icon_color");
         final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_color");
         final List<ShortcutEntity> _result = new ArrayList<ShortcutEntity>(_cursor.getCount());

         // Rows are read in full, every blob column included, so the memory this method needs
         // grows with the number and size of the icons that match.
         while(_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
               _tmpPackage_name = null;
            } else {
               _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }

            final String _tmpClass_name;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
               _tmpClass_name = null;
            } else {
               _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            }

            final long _tmpUser;
            _tmpUser = _cursor.getLong(_cursorIndexOfUser);
            final String _tmpShortcut_id;
            if (_cursor.isNull(_cursorIndexOfShortcutId)) {
               _tmpShortcut_id = null;
            } else {
               _tmpShortcut_id = _cursor.getString(_cursorIndexOfShortcutId);
            }

            final String _tmpLaunch_intents;
            if (_cursor.isNull(_cursorIndexOfLaunchIntents)) {
               _tmpLaunch_intents = null;
            } else {
               _tmpLaunch_intents = _cursor.getString(_cursorIndexOfLaunchIntents);
            }

            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
               _tmpCategories = null;
            } else {
               _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }

            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
               _tmpLabel = null;
            } else {
               _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }

            final String _tmpOriginal_label;
            if (_cursor.isNull(_cursorIndexOfOriginalLabel)) {
               _tmpOriginal_label = null;
            } else {
               _tmpOriginal_label = _cursor.getString(_cursorIndexOfOriginalLabel);
            }

            final String _tmpNormalized_label;
            if (_cursor.isNull(_cursorIndexOfNormalizedLabel)) {
               _tmpNormalized_label = null;
            } else {
               _tmpNormalized_label = _cursor.getString(_cursorIndexOfNormalizedLabel);
            }

            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final byte[] _tmpOriginal_icon;
            if (_cursor.isNull(_cursorIndexOfOriginalIcon)) {
               _tmpOriginal_icon = null;
            } else {
               _tmpOriginal_icon = _cursor.getBlob(_cursorIndexOfOriginalIcon);
            }

            final long _tmpTime_stamp;
            _tmpTime_stamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpFallback_app_id;
            _tmpFallback_app_id = _cursor.getInt(_cursorIndexOfFallbackAppId);
            final int _tmpApp_id;
            _tmpApp_id = _cursor.getInt(_cursorIndexOfAppId);
            final int _tmpUsage;
            _tmpUsage = _cursor.getInt(_cursorIndexOfUsage);
            final String _tmpIcon_res;
            if (_cursor.isNull(_cursorIndexOfIconRes)) {
               _tmpIcon_res = null;
            } else {
               _tmpIcon_res = _cursor.getString(_cursorIndexOfIconRes);
            }

            final String _tmpLong_label;
            if (_cursor.isNull(_cursorIndexOfLongLabel)) {
               _tmpLong_label = null;
            } else {
               _tmpLong_label = _cursor.getString(_cursorIndexOfLongLabel);
            }

            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            if (_cursor.isNull(_cursorIndexOfCustomIconId)) {
               _tmpCustom_icon_id = null;
            } else {
               _tmpCustom_icon_id = _cursor.getLong(_cursorIndexOfCustomIconId);
            }

            final ShortcutEntity _item = new ShortcutEntity(_tmpId, _tmpPackage_name, _tmpClass_name, _tmpUser, _tmpShortcut_id, _tmpLaunch_intents, _tmpCategories, _tmpLabel, _tmpOriginal_label, _tmpNormalized_label, _tmpFlags, _tmpOriginal_icon, _tmpTime_stamp, _tmpType, _tmpFallback_app_id, _tmpApp_id, _tmpUsage, _tmpIcon_res, _tmpLong_label, _tmpRank, _tmpCustom_icon_id);
            final byte[] _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
               _tmpIcon = null;
            } else {
               _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon);
            }

            _item.icon = _tmpIcon;
            final byte[] _tmpIcon_not_badged;
            if (_cursor.isNull(_cursorIndexOfIconNotBadged)) {
               _tmpIcon_not_badged = null;
            } else {
               _tmpIcon_not_badged = _cursor.getBlob(_cursorIndexOfIconNotBadged);
            }

            _item.iconNotBadged = _tmpIcon_not_badged;
            final int _tmpOriginal_icon_color;
            _tmpOriginal_icon_color = _cursor.getInt(_cursorIndexOfOriginalIconColor);
            _item.originalIconColor = _tmpOriginal_icon_color;
            final int _tmpIcon_color;
            _tmpIcon_color = _cursor.getInt(_cursorIndexOfIconColor);
            _item.iconColor = _tmpIcon_color;
            _result.add(_item);
         }

         return _result;
      } finally {
         _cursor.close();
         statement.release();
      }
   }

   /**
    * Inserts or replaces one full entity inside a transaction and returns the row id SQLite
    * reports for it. If the insert throws, setTransactionSuccessful is skipped and endTransaction
    * rolls the write back, so the exception reaches the caller and no value is returned.
    */
   @Override
   public long insertPage(ShortcutEntity shortcut) {
      this.database.assertNotMainThread();
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      long _insertedId;
      try {
         // insertAndReturnId runs the OR REPLACE insert and yields the inserted row's rowid, which
         // is held here until the transaction is marked successful.
         long _result = this.insertionAdapter.insertAndReturnId(shortcut);
         // This must run before endTransaction. Without it, endTransaction would roll the insert
         // back even though no exception occurred.
         this.database.setTransactionSuccessful();
         _insertedId = _result;
      } finally {
         // Reached on both success and failure, so the transaction is never left open on this
         // thread.
         this.database.endTransaction();
      }

      return _insertedId;
   }

   /**
    * Reads the 13 columns that make up a ShortcutSummary for rows with bit 2 of flags set, sorted
    * by ascending id. The result pairs with insertEntry, whose UPDATE writes the same 13 columns
    * back. A caller can therefore read summaries, change them and store them without loading any
    * icon blobs.
    */
   @Override
   public List<ShortcutSummary> listEntries() {
      // Only named columns are selected, so their positions are fixed by this list and are read by
      // number below rather than by name.
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id, package_name, class_name, user, shortcut_id, launch_intents, label, normalized_label, flags, type, usage, icon_color, custom_icon_id FROM Shortcut WHERE flags & 2 ORDER BY id ASC", 0);
      this.database.assertNotMainThread();
      Long _tmpCustom_icon_id;
      final Cursor _cursor = DBUtil.query(this.database, statement, false, null);

      try {
         // These indices follow the SELECT list, so icon_color is 11 and custom_icon_id is 12.
         // Reordering the SELECT without renumbering them makes values come from the wrong columns
         // without any error.
         final int _cursorIndexOfId = 0;
         final int _cursorIndexOfPackageName = 1;
         final int _cursorIndexOfClassName = 2;
         final int _cursorIndexOfUser = 3;
         final int _cursorIndexOfShortcutId = 4;
         final int _cursorIndexOfLaunchIntents = 5;
         final int _cursorIndexOfLabel = 6;
         final int _cursorIndexOfNormalizedLabel = 7;
         final int _cursorIndexOfFlags = 8;
         final int _cursorIndexOfType = 9;
         final int _cursorIndexOfUsage = 10;
         final int _cursorIndexOfCustomIconId = 12;
         final int _cursorIndexOfIconColor = 11;
         final List<ShortcutSummary> _result = new ArrayList<ShortcutSummary>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
               _tmpPackage_name = null;
            } else {
               _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }

            final String _tmpClass_name;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
               _tmpClass_name = null;
            } else {
               _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            }

            final long _tmpUser;
            _tmpUser = _cursor.getLong(_cursorIndexOfUser);
            final String _tmpShortcut_id;
            if (_cursor.isNull(_cursorIndexOfShortcutId)) {
               _tmpShortcut_id = null;
            } else {
               _tmpShortcut_id = _cursor.getString(_cursorIndexOfShortcutId);
            }

            final String _tmpLaunch_intents;
            if (_cursor.isNull(_cursorIndexOfLaunchIntents)) {
               _tmpLaunch_intents = null;
            } else {
               _tmpLaunch_intents = _cursor.getString(_cursorIndexOfLaunchIntents);
            }

            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
               _tmpLabel = null;
            } else {
               _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }

            final String _tmpNormalized_label;
            if (_cursor.isNull(_cursorIndexOfNormalizedLabel)) {
               _tmpNormalized_label = null;
            } else {
               _tmpNormalized_label = _cursor.getString(_cursorIndexOfNormalizedLabel);
            }

            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpUsage;
            _tmpUsage = _cursor.getInt(_cursorIndexOfUsage);
            if (_cursor.isNull(_cursorIndexOfCustomIconId)) {
               _tmpCustom_icon_id = null;
            } else {
               _tmpCustom_icon_id = _cursor.getLong(_cursorIndexOfCustomIconId);
            }

            // The summary constructor takes 12 values. iconColor is not one of them, so it is read
            // and set on the object just after.
            final ShortcutSummary _item = new ShortcutSummary(_tmpId, _tmpPackage_name, _tmpClass_name, _tmpUser, _tmpShortcut_id, _tmpLaunch_intents, _tmpLabel, _tmpNormalized_label, _tmpFlags, _tmpType, _tmpUsage, _tmpCustom_icon_id);
            final int _tmpIcon_color;
            _tmpIcon_color = _cursor.getInt(_cursorIndexOfIconColor);
            _item.iconColor = _tmpIcon_color;
            _result.add(_item);
         }

         return _result;
      } finally {
         _cursor.close();
         statement.release();
      }
   }

   /**
    * Returns every row in the table with no filter and no order, each fully mapped including all
    * three blob columns.
    */
   @Override
   public List<ShortcutEntity> listPages() {
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Shortcut", 0);
      this.database.assertNotMainThread();
      Long _tmpCustom_icon_id;
      final Cursor _cursor = DBUtil.query(this.database, statement, false, null);

      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
         final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
         final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
         final int _cursorIndexOfShortcutId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut_id");
         final int _cursorIndexOfLaunchIntents = CursorUtil.getColumnIndexOrThrow(_cursor, "launch_intents");
         final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
         final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
         final int _cursorIndexOfOriginalLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "original_label");
         final int _cursorIndexOfNormalizedLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_label");
         final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
         final int _cursorIndexOfOriginalIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "original_icon");
         final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfFallbackAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_app_id");
         final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
         final int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
         final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_res");
         final int _cursorIndexOfLongLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "long_label");
         final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
         final int _cursorIndexOfCustomIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_icon_id");
         final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
         final int _cursorIndexOfIconNotBadged = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_not_badged");
         final int _cursorIndexOfOriginalIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "original_icon_color");
         final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_color");
         final List<ShortcutEntity> _result = new ArrayList<ShortcutEntity>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
               _tmpPackage_name = null;
            } else {
               _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }

            final String _tmpClass_name;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
               _tmpClass_name = null;
            } else {
               _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            }

            final long _tmpUser;
            _tmpUser = _cursor.getLong(_cursorIndexOfUser);
            final String _tmpShortcut_id;
            if (_cursor.isNull(_cursorIndexOfShortcutId)) {
               _tmpShortcut_id = null;
            } else {
               _tmpShortcut_id = _cursor.getString(_cursorIndexOfShortcutId);
            }

            final String _tmpLaunch_intents;
            if (_cursor.isNull(_cursorIndexOfLaunchIntents)) {
               _tmpLaunch_intents = null;
            } else {
               _tmpLaunch_intents = _cursor.getString(_cursorIndexOfLaunchIntents);
            }

            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
               _tmpCategories = null;
            } else {
               _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }

            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
               _tmpLabel = null;
            } else {
               _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }

            final String _tmpOriginal_label;
            if (_cursor.isNull(_cursorIndexOfOriginalLabel)) {
               _tmpOriginal_label = null;
            } else {
               _tmpOriginal_label = _cursor.getString(_cursorIndexOfOriginalLabel);
            }

            final String _tmpNormalized_label;
            if (_cursor.isNull(_cursorIndexOfNormalizedLabel)) {
               _tmpNormalized_label = null;
            } else {
               _tmpNormalized_label = _cursor.getString(_cursorIndexOfNormalizedLabel);
            }

            final int _tmpFlags;
            // flags is read as an int holding all its bits. The bit tests used by the other
            // queries here are not applied, so callers can see rows with any combination.
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final byte[] _tmpOriginal_icon;
            if (_cursor.isNull(_cursorIndexOfOriginalIcon)) {
               _tmpOriginal_icon = null;
            } else {
               _tmpOriginal_icon = _cursor.getBlob(_cursorIndexOfOriginalIcon);
            }

            final long _tmpTime_stamp;
            _tmpTime_stamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpFallback_app_id;
            _tmpFallback_app_id = _cursor.getInt(_cursorIndexOfFallbackAppId);
            final int _tmpApp_id;
            _tmpApp_id = _cursor.getInt(_cursorIndexOfAppId);
            final int _tmpUsage;
            _tmpUsage = _cursor.getInt(_cursorIndexOfUsage);
            final String _tmpIcon_res;
            if (_cursor.isNull(_cursorIndexOfIconRes)) {
               _tmpIcon_res = null;
            } else {
               _tmpIcon_res = _cursor.getString(_cursorIndexOfIconRes);
            }

            final String _tmpLong_label;
            if (_cursor.isNull(_cursorIndexOfLongLabel)) {
               _tmpLong_label = null;
            } else {
               _tmpLong_label = _cursor.getString(_cursorIndexOfLongLabel);
            }

            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            if (_cursor.isNull(_cursorIndexOfCustomIconId)) {
               _tmpCustom_icon_id = null;
            } else {
               _tmpCustom_icon_id = _cursor.getLong(_cursorIndexOfCustomIconId);
            }

            // This constructor call appears in all eight full-row readers: findPages, findPage,
            // getAllPages, listPages, findPagesByParent, searchPages, getPageById and
            // listRecentPages. A change to ShortcutEntity's constructor has to be made in each of
            // them.
            final ShortcutEntity _item = new ShortcutEntity(_tmpId, _tmpPackage_name, _tmpClass_name, _tmpUser, _tmpShortcut_id, _tmpLaunch_intents, _tmpCategories, _tmpLabel, _tmpOriginal_label, _tmpNormalized_label, _tmpFlags, _tmpOriginal_icon, _tmpTime_stamp, _tmpType, _tmpFallback_app_id, _tmpApp_id, _tmpUsage, _tmpIcon_res, _tmpLong_label, _tmpRank, _tmpCustom_icon_id);
            final byte[] _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
               _tmpIcon = null;
            } else {
               _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon);
            }

            _item.icon = _tmpIcon;
            final byte[] _tmpIcon_not_badged;
            if (_cursor.isNull(_cursorIndexOfIconNotBadged)) {
               _tmpIcon_not_badged = null;
            } else {
               _tmpIcon_not_badged = _cursor.getBlob(_cursorIndexOfIconNotBadged);
            }

            _item.iconNotBadged = _tmpIcon_not_badged;
            final int _tmpOriginal_icon_color;
            _tmpOriginal_icon_color = _cursor.getInt(_cursorIndexOfOriginalIconColor);
            _item.originalIconColor = _tmpOriginal_icon_color;
            final int _tmpIcon_color;
            _tmpIcon_color = _cursor.getInt(_cursorIndexOfIconColor);
            _item.iconColor = _tmpIcon_color;
            _result.add(_item);
         }

         return _result;
      } finally {
         _cursor.close();
         statement.release();
      }
   }

   /**
    * Deletes the rows whose ids are in the list, using one statement built for exactly that many
    * ids. For ids [4, 9] the SQL becomes DELETE FROM Shortcut WHERE id IN (?,?), with 4 bound at
    * position 1 and 9 at position 2. Ids that match no row are ignored, and a duplicate id only
    * repeats a placeholder.
    */
   @Override
   public void deleteByIds(List<Integer> ids) {
      this.database.assertNotMainThread();
      StringBuilder _stringBuilder = new StringBuilder();
      _stringBuilder.append("DELETE FROM Shortcut WHERE id IN (");
      int _inputSize = ids.size();
      // appendPlaceholders writes one comma-separated question mark per element, so the
      // placeholder count equals the list size and the loop below fills each one.
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      // This statement is compiled on every call instead of being held like clearStatement,
      // because its text changes with the size of the list.
      SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
      int _argIndex = 1;

      for (Integer _item : ids) {
         // intValue unboxes each element, so a null in the list throws NullPointerException here.
         // That happens before the transaction begins, so nothing is deleted.
         _stmt.bindLong(_argIndex, (long)_item.intValue());
         ++_argIndex;
      }

      // Compiling and binding take place outside the transaction; only the execution is wrapped,
      // so a failure during the delete leaves the table as it was.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         // executeUpdateDelete returns the number of rows removed, which this method discards.
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * Inserts every entity in the list in one transaction using the OR ABORT adapter, so either the
    * whole list is stored or none of it is. An entity that clashes with an existing row makes
    * insert throw, setTransactionSuccessful is skipped, and endTransaction discards the rows
    * already inserted in this call. Entities with id 0 reach the table with a NULL id, as in
    * insertPage.
    */
   @Override
   public void updatePages(List<ShortcutEntity> entries) {
      this.database.assertNotMainThread();
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         // insert walks the list in order on the OR ABORT statement, and the ids produced are not
         // returned to the caller.
         this.insertionAdapter_1.insert(entries);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * Returns the id of every row for one package and user as an int array in cursor order, with no
    * type or flag filter. An empty array is returned when nothing matches. A null packageName is
    * bound as NULL, which no row equals, so it also yields an empty array.
    */
   @Override
   public int[] getSizes(String packageName, long user) {
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id FROM Shortcut WHERE package_name = (?) AND user = (?)", 2);
      int _argIndex = 1;
      if (packageName == null) {
         statement.bindNull(_argIndex);
      } else {
         statement.bindString(_argIndex, packageName);
      }

      _argIndex = 2;
      statement.bindLong(_argIndex, user);
      this.database.assertNotMainThread();
      final Cursor _cursor = DBUtil.query(this.database, statement, false, null);

      try {
         // The array is sized from getCount before the loop, and _index advances once per row, so
         // each slot is filled exactly once.
         final int[] _result = new int[_cursor.getCount()];
         int _index = 0;

         while(_cursor.moveToNext()) {
            final int _item;
            // Column 0 is id, the only column selected.
            _item = _cursor.getInt(0);
            _result[_index] = _item;
            ++_index;
         }

         return _result;
      } finally {
         _cursor.close();
         statement.release();
      }
   }

   /**
    * Returns the type-0 rows that belong to any user other than parentUserId and whose flags lack
    * bit 2, sorted by the bit-16 test and then rank. SQLite reads flags & 2 = 0 as (flags & 2) = 0
    * because & binds tighter than =. So flags 18 gives 2 and the row is excluded, while flags 16
    * gives 0 and the row is kept, ahead of any flags-0 row whatever its rank.
    */
   @Override
   public List<ShortcutEntity> findPagesByParent(long parentUserId) {
      // This bit-2 filter is the inverse of the one in getAllPages and listEntries, which keep
      // only the rows where bit 2 is set.
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Shortcut WHERE type == 0 AND user != (?) AND  flags & 2 = 0 ORDER BY  (flags & 16) DESC, rank DESC", 1);
      int _argIndex = 1;
      // The bound user is excluded rather than matched: user != (?) keeps the rows of every other
      // user.
      statement.bindLong(_argIndex, parentUserId);
      this.database.assertNotMainThread();
      Long _tmpCustom_icon_id;
      final Cursor _cursor = DBUtil.query(this.database, statement, false, null);

      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
         final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
         final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
         final int _cursorIndexOfShortcutId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut_id");
         final int _cursorIndexOfLaunchIntents = CursorUtil.getColumnIndexOrThrow(_cursor, "launch_intents");
         final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
         final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
         final int _cursorIndexOfOriginalLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "original_label");
         final int _cursorIndexOfNormalizedLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_label");
         final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
         final int _cursorIndexOfOriginalIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "original_icon");
         final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfFallbackAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_app_id");
         final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
         final int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
         final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_res");
         final int _cursorIndexOfLongLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "long_label");
         final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
         final int _cursorIndexOfCustomIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_icon_id");
         final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
         final int _cursorIndexOfIconNotBadged = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_not_badged");
         final int _cursorIndexOfOriginalIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "original_icon_color");
         final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_color");
         final List<ShortcutEntity> _result = new ArrayList<ShortcutEntity>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
               _tmpPackage_name = null;
            } else {
               _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }

            final String _tmpClass_name;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
               _tmpClass_name = null;
            } else {
               _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            }

            final long _tmpUser;
            _tmpUser = _cursor.getLong(_cursorIndexOfUser);
            final String _tmpShortcut_id;
            if (_cursor.isNull(_cursorIndexOfShortcutId)) {
               _tmpShortcut_id = null;
            } else {
               _tmpShortcut_id = _cursor.getString(_cursorIndexOfShortcutId);
            }

            final String _tmpLaunch_intents;
            if (_cursor.isNull(_cursorIndexOfLaunchIntents)) {
               _tmpLaunch_intents = null;
            } else {
               _tmpLaunch_intents = _cursor.getString(_cursorIndexOfLaunchIntents);
            }

            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
               _tmpCategories = null;
            } else {
               _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }

            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
               _tmpLabel = null;
            } else {
               _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }

            final String _tmpOriginal_label;
            if (_cursor.isNull(_cursorIndexOfOriginalLabel)) {
               _tmpOriginal_label = null;
            } else {
               _tmpOriginal_label = _cursor.getString(_cursorIndexOfOriginalLabel);
            }

            final String _tmpNormalized_label;
            if (_cursor.isNull(_cursorIndexOfNormalizedLabel)) {
               _tmpNormalized_label = null;
            } else {
               _tmpNormalized_label = _cursor.getString(_cursorIndexOfNormalizedLabel);
            }

            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final byte[] _tmpOriginal_icon;
            if (_cursor.isNull(_cursorIndexOfOriginalIcon)) {
               _tmpOriginal_icon = null;
            } else {
               _tmpOriginal_icon = _cursor.getBlob(_cursorIndexOfOriginalIcon);
            }

            final long _tmpTime_stamp;
            _tmpTime_stamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpFallback_app_id;
            _tmpFallback_app_id = _cursor.getInt(_cursorIndexOfFallbackAppId);
            final int _tmpApp_id;
            _tmpApp_id = _cursor.getInt(_cursorIndexOfAppId);
            final int _tmpUsage;
            _tmpUsage = _cursor.getInt(_cursorIndexOfUsage);
            final String _tmpIcon_res;
            if (_cursor.isNull(_cursorIndexOfIconRes)) {
               _tmpIcon_res = null;
            } else {
               _tmpIcon_res = _cursor.getString(_cursorIndexOfIconRes);
            }

            final String _tmpLong_label;
            if (_cursor.isNull(_cursorIndexOfLongLabel)) {
               _tmpLong_label = null;
            } else {
               _tmpLong_label = _cursor.getString(_cursorIndexOfLongLabel);
            }

            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            if (_cursor.isNull(_cursorIndexOfCustomIconId)) {
               _tmpCustom_icon_id = null;
            } else {
               _tmpCustom_icon_id = _cursor.getLong(_cursorIndexOfCustomIconId);
            }

            final ShortcutEntity _item = new ShortcutEntity(_tmpId, _tmpPackage_name, _tmpClass_name, _tmpUser, _tmpShortcut_id, _tmpLaunch_intents, _tmpCategories, _tmpLabel, _tmpOriginal_label, _tmpNormalized_label, _tmpFlags, _tmpOriginal_icon, _tmpTime_stamp, _tmpType, _tmpFallback_app_id, _tmpApp_id, _tmpUsage, _tmpIcon_res, _tmpLong_label, _tmpRank, _tmpCustom_icon_id);
            final byte[] _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
               _tmpIcon = null;
            } else {
               _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon);
            }

            _item.icon = _tmpIcon;
            final byte[] _tmpIcon_not_badged;
            if (_cursor.isNull(_cursorIndexOfIconNotBadged)) {
               _tmpIcon_not_badged = null;
            } else {
               _tmpIcon_not_badged = _cursor.getBlob(_cursorIndexOfIconNotBadged);
            }

            _item.iconNotBadged = _tmpIcon_not_badged;
            final int _tmpOriginal_icon_color;
            _tmpOriginal_icon_color = _cursor.getInt(_cursorIndexOfOriginalIconColor);
            _item.originalIconColor = _tmpOriginal_icon_color;
            final int _tmpIcon_color;
            _tmpIcon_color = _cursor.getInt(_cursorIndexOfIconColor);
            _item.iconColor = _tmpIcon_color;
            _result.add(_item);
         }

         return _result;
      } finally {
         _cursor.close();
         statement.release();
      }
   }

   /**
    * Returns the ids of all rows whose type equals the argument, boxed into a list in cursor
    * order. The list is empty when there are none.
    */
   @Override
   public List<Integer> getPageIds(int type) {
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id FROM Shortcut WHERE type = (?)", 1);
      int _argIndex = 1;
      // type is widened to long for binding. Passing 0 selects the rows that findPage, findPageId
      // and the chunk readers work on, and passing 1 selects those that findPages reads.
      statement.bindLong(_argIndex, type);
      this.database.assertNotMainThread();
      final Cursor _cursor = DBUtil.query(this.database, statement, false, null);

      try {
         final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            _result.add(Integer.valueOf(_cursor.getInt(0)));
         }

         return _result;
      } finally {
         _cursor.close();
         statement.release();
      }
   }

   /**
    * Uses the same match as findPage (type 0, package, shortcut id, user) but returns only the id,
    * so no blob is read. It returns null when no row matches, when either string argument is null
    * (SQL NULL never compares equal), or when the first row's id is NULL.
    */
   @Override
   public Integer findPageId(String packageName, String shortcutId, long user) {
      // Selecting only id keeps every other column, blobs included, out of the cursor.
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id FROM Shortcut WHERE type == 0 AND package_name = (?) AND shortcut_id = (?) AND user = (?)", 3);
      int _argIndex = 1;
      if (packageName == null) {
         statement.bindNull(_argIndex);
      } else {
         statement.bindString(_argIndex, packageName);
      }

      _argIndex = 2;
      if (shortcutId == null) {
         statement.bindNull(_argIndex);
      } else {
         statement.bindString(_argIndex, shortcutId);
      }

      _argIndex = 3;
      statement.bindLong(_argIndex, user);
      this.database.assertNotMainThread();
      final Cursor _cursor = DBUtil.query(this.database, statement, false, null);

      try {
         final Integer _result;
         if (_cursor.moveToFirst()) {
            // The result is a boxed Integer, so a NULL id column comes back as null rather than
            // being read as a number.
            if (_cursor.isNull(0)) {
               _result = null;
            } else {
               _result = _cursor.getInt(0);
            }
         } else {
            _result = null;
         }

         return _result;
      } finally {
         _cursor.close();
         statement.release();
      }
   }

   /**
    * Returns lightweight ShortcutStamp records for the type-0 rows of one package and user, in no
    * set order. Each record holds the id, shortcut id, time stamp, package, user and flags. The
    * six columns are read by fixed position, so the SELECT list and the indices below must change
    * together.
    */
   @Override
   public List<ShortcutStamp> findChunks(String packageName, long user) {
      // The outer parentheses around the WHERE terms do not change their meaning; all three
      // conditions must hold for a row to be returned.
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id, shortcut_id, time_stamp, package_name, user, flags FROM Shortcut WHERE (package_name = (?) AND user = (?) AND type = 0)", 2);
      int _argIndex = 1;
      if (packageName == null) {
         statement.bindNull(_argIndex);
      } else {
         statement.bindString(_argIndex, packageName);
      }

      _argIndex = 2;
      statement.bindLong(_argIndex, user);
      this.database.assertNotMainThread();
      final Cursor _cursor = DBUtil.query(this.database, statement, false, null);

      try {
         // Positions 0 to 5 follow the SELECT list, and the ShortcutStamp constructor below takes
         // its arguments in that same order.
         final int _cursorIndexOfId = 0;
         final int _cursorIndexOfShortcutId = 1;
         final int _cursorIndexOfTimeStamp = 2;
         final int _cursorIndexOfPackageName = 3;
         final int _cursorIndexOfUser = 4;
         final int _cursorIndexOfFlags = 5;
         final List<ShortcutStamp> _result = new ArrayList<ShortcutStamp>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpShortcut_id;
            if (_cursor.isNull(_cursorIndexOfShortcutId)) {
               _tmpShortcut_id = null;
            } else {
               _tmpShortcut_id = _cursor.getString(_cursorIndexOfShortcutId);
            }

            // time_stamp is read with getLong so its full 64-bit value is kept. user is the only
            // other column here read as a long.
            final long _tmpTime_stamp;
            _tmpTime_stamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
               _tmpPackage_name = null;
            } else {
               _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }

            final long _tmpUser;
            _tmpUser = _cursor.getLong(_cursorIndexOfUser);
            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final ShortcutStamp _item = new ShortcutStamp(_tmpId, _tmpShortcut_id, _tmpTime_stamp, _tmpPackage_name, _tmpUser, _tmpFlags);
            _result.add(_item);
         }

         return _result;
      } finally {
         _cursor.close();
         statement.release();
      }
   }

   /**
    * Returns the rows for one package, class and user whose flags include 4 or 16, of any type and
    * in no order. flags & 20 != 0 is read as (flags & 20) != 0, and 20 is 4 + 16: flags 4 gives 4
    * and flags 16 gives 16, so both are kept, while flags 2 gives 0 and is dropped. As in
    * findPages, a row with a NULL class_name matches any cn.
    */
   @Override
   public List<ShortcutEntity> searchPages(String pn, String cn, long username) {
      // Unlike findPages, this query has no type filter and no ORDER BY.
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Shortcut WHERE package_name = (?) AND (class_name = (?) OR class_name IS NULL) AND user = (?) AND  flags & 20 != 0 ", 3);
      int _argIndex = 1;
      statement.bindString(_argIndex, pn);
      _argIndex = 2;
      statement.bindString(_argIndex, cn);
      _argIndex = 3;
      statement.bindLong(_argIndex, username);
      this.database.assertNotMainThread();
      Long _tmpCustom_icon_id;
      final Cursor _cursor = DBUtil.query(this.database, statement, false, null);

      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
         final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
         final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
         final int _cursorIndexOfShortcutId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut_id");
         final int _cursorIndexOfLaunchIntents = CursorUtil.getColumnIndexOrThrow(_cursor, "launch_intents");
         final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
         final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
         final int _cursorIndexOfOriginalLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "original_label");
         final int _cursorIndexOfNormalizedLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_label");
         final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
         final int _cursorIndexOfOriginalIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "original_icon");
         final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfFallbackAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_app_id");
         final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
         final int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
         final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_res");
         final int _cursorIndexOfLongLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "long_label");
         final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
         final int _cursorIndexOfCustomIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_icon_id");
         final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
         final int _cursorIndexOfIconNotBadged = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_not_badged");
         final int _cursorIndexOfOriginalIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "original_icon_color");
         final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_color");
         final List<ShortcutEntity> _result = new ArrayList<ShortcutEntity>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
               _tmpPackage_name = null;
            } else {
               _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }

            final String _tmpClass_name;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
               _tmpClass_name = null;
            } else {
               _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            }

            final long _tmpUser;
            _tmpUser = _cursor.getLong(_cursorIndexOfUser);
            final String _tmpShortcut_id;
            if (_cursor.isNull(_cursorIndexOfShortcutId)) {
               _tmpShortcut_id = null;
            } else {
               _tmpShortcut_id = _cursor.getString(_cursorIndexOfShortcutId);
            }

            final String _tmpLaunch_intents;
            if (_cursor.isNull(_cursorIndexOfLaunchIntents)) {
               _tmpLaunch_intents = null;
            } else {
               _tmpLaunch_intents = _cursor.getString(_cursorIndexOfLaunchIntents);
            }

            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
               _tmpCategories = null;
            } else {
               _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }

            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
               _tmpLabel = null;
            } else {
               _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }

            final String _tmpOriginal_label;
            if (_cursor.isNull(_cursorIndexOfOriginalLabel)) {
               _tmpOriginal_label = null;
            } else {
               _tmpOriginal_label = _cursor.getString(_cursorIndexOfOriginalLabel);
            }

            final String _tmpNormalized_label;
            if (_cursor.isNull(_cursorIndexOfNormalizedLabel)) {
               _tmpNormalized_label = null;
            } else {
               _tmpNormalized_label = _cursor.getString(_cursorIndexOfNormalizedLabel);
            }

            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final byte[] _tmpOriginal_icon;
            if (_cursor.isNull(_cursorIndexOfOriginalIcon)) {
               _tmpOriginal_icon = null;
            } else {
               _tmpOriginal_icon = _cursor.getBlob(_cursorIndexOfOriginalIcon);
            }

            final long _tmpTime_stamp;
            _tmpTime_stamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpFallback_app_id;
            _tmpFallback_app_id = _cursor.getInt(_cursorIndexOfFallbackAppId);
            final int _tmpApp_id;
            _tmpApp_id = _cursor.getInt(_cursorIndexOfAppId);
            final int _tmpUsage;
            _tmpUsage = _cursor.getInt(_cursorIndexOfUsage);
            final String _tmpIcon_res;
            if (_cursor.isNull(_cursorIndexOfIconRes)) {
               _tmpIcon_res = null;
            } else {
               _tmpIcon_res = _cursor.getString(_cursorIndexOfIconRes);
            }

            final String _tmpLong_label;
            if (_cursor.isNull(_cursorIndexOfLongLabel)) {
               _tmpLong_label = null;
            } else {
               _tmpLong_label = _cursor.getString(_cursorIndexOfLongLabel);
            }

            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            if (_cursor.isNull(_cursorIndexOfCustomIconId)) {
               _tmpCustom_icon_id = null;
            } else {
               _tmpCustom_icon_id = _cursor.getLong(_cursorIndexOfCustomIconId);
            }

            final ShortcutEntity _item = new ShortcutEntity(_tmpId, _tmpPackage_name, _tmpClass_name, _tmpUser, _tmpShortcut_id, _tmpLaunch_intents, _tmpCategories, _tmpLabel, _tmpOriginal_label, _tmpNormalized_label, _tmpFlags, _tmpOriginal_icon, _tmpTime_stamp, _tmpType, _tmpFallback_app_id, _tmpApp_id, _tmpUsage, _tmpIcon_res, _tmpLong_label, _tmpRank, _tmpCustom_icon_id);
            final byte[] _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
               _tmpIcon = null;
            } else {
               _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon);
            }

            _item.icon = _tmpIcon;
            final byte[] _tmpIcon_not_badged;
            if (_cursor.isNull(_cursorIndexOfIconNotBadged)) {
               _tmpIcon_not_badged = null;
            } else {
               _tmpIcon_not_badged = _cursor.getBlob(_cursorIndexOfIconNotBadged);
            }

            _item.iconNotBadged = _tmpIcon_not_badged;
            final int _tmpOriginal_icon_color;
            _tmpOriginal_icon_color = _cursor.getInt(_cursorIndexOfOriginalIconColor);
            _item.originalIconColor = _tmpOriginal_icon_color;
            final int _tmpIcon_color;
            _tmpIcon_color = _cursor.getInt(_cursorIndexOfIconColor);
            _item.iconColor = _tmpIcon_color;
            _result.add(_item);
         }

         return _result;
      } finally {
         _cursor.close();
         statement.release();
      }
   }

   /**
    * Fetches one row by id with every column mapped, or returns null when no row has that id.
    */
   @Override
   public ShortcutEntity getPageById(int itemId) {
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Shortcut WHERE id = (?)", 1);
      int _argIndex = 1;
      // itemId is widened to long and compared numerically, so an itemId of 7 finds the row whose
      // id is stored as 7.
      statement.bindLong(_argIndex, itemId);
      this.database.assertNotMainThread();
      Long _tmpCustom_icon_id;
      final Cursor _cursor = DBUtil.query(this.database, statement, false, null);

      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
         final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
         final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
         final int _cursorIndexOfShortcutId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut_id");
         final int _cursorIndexOfLaunchIntents = CursorUtil.getColumnIndexOrThrow(_cursor, "launch_intents");
         final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
         final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
         final int _cursorIndexOfOriginalLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "original_label");
         final int _cursorIndexOfNormalizedLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_label");
         final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
         final int _cursorIndexOfOriginalIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "original_icon");
         final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfFallbackAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_app_id");
         final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
         final int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
         final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_res");
         final int _cursorIndexOfLongLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "long_label");
         final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
         final int _cursorIndexOfCustomIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_icon_id");
         final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
         final int _cursorIndexOfIconNotBadged = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_not_badged");
         final int _cursorIndexOfOriginalIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "original_icon_color");
         final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_color");
         final ShortcutEntity _result;
         // Only the first row is mapped; any further row with the same id would be ignored.
         if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
               _tmpPackage_name = null;
            } else {
               _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }

            final String _tmpClass_name;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
               _tmpClass_name = null;
            } else {
               _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            }

            final long _tmpUser;
            _tmpUser = _cursor.getLong(_cursorIndexOfUser);
            final String _tmpShortcut_id;
            if (_cursor.isNull(_cursorIndexOfShortcutId)) {
               _tmpShortcut_id = null;
            } else {
               _tmpShortcut_id = _cursor.getString(_cursorIndexOfShortcutId);
            }

            final String _tmpLaunch_intents;
            if (_cursor.isNull(_cursorIndexOfLaunchIntents)) {
               _tmpLaunch_intents = null;
            } else {
               _tmpLaunch_intents = _cursor.getString(_cursorIndexOfLaunchIntents);
            }

            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
               _tmpCategories = null;
            } else {
               _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }

            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
               _tmpLabel = null;
            } else {
               _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }

            final String _tmpOriginal_label;
            if (_cursor.isNull(_cursorIndexOfOriginalLabel)) {
               _tmpOriginal_label = null;
            } else {
               _tmpOriginal_label = _cursor.getString(_cursorIndexOfOriginalLabel);
            }

            final String _tmpNormalized_label;
            if (_cursor.isNull(_cursorIndexOfNormalizedLabel)) {
               _tmpNormalized_label = null;
            } else {
               _tmpNormalized_label = _cursor.getString(_cursorIndexOfNormalizedLabel);
            }

            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final byte[] _tmpOriginal_icon;
            if (_cursor.isNull(_cursorIndexOfOriginalIcon)) {
               _tmpOriginal_icon = null;
            } else {
               _tmpOriginal_icon = _cursor.getBlob(_cursorIndexOfOriginalIcon);
            }

            final long _tmpTime_stamp;
            _tmpTime_stamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpFallback_app_id;
            _tmpFallback_app_id = _cursor.getInt(_cursorIndexOfFallbackAppId);
            final int _tmpApp_id;
            _tmpApp_id = _cursor.getInt(_cursorIndexOfAppId);
            final int _tmpUsage;
            _tmpUsage = _cursor.getInt(_cursorIndexOfUsage);
            final String _tmpIcon_res;
            if (_cursor.isNull(_cursorIndexOfIconRes)) {
               _tmpIcon_res = null;
            } else {
               _tmpIcon_res = _cursor.getString(_cursorIndexOfIconRes);
            }

            final String _tmpLong_label;
            if (_cursor.isNull(_cursorIndexOfLongLabel)) {
               _tmpLong_label = null;
            } else {
               _tmpLong_label = _cursor.getString(_cursorIndexOfLongLabel);
            }

            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            if (_cursor.isNull(_cursorIndexOfCustomIconId)) {
               _tmpCustom_icon_id = null;
            } else {
               _tmpCustom_icon_id = _cursor.getLong(_cursorIndexOfCustomIconId);
            }

            _result = new ShortcutEntity(_tmpId, _tmpPackage_name, _tmpClass_name, _tmpUser, _tmpShortcut_id, _tmpLaunch_intents, _tmpCategories, _tmpLabel, _tmpOriginal_label, _tmpNormalized_label, _tmpFlags, _tmpOriginal_icon, _tmpTime_stamp, _tmpType, _tmpFallback_app_id, _tmpApp_id, _tmpUsage, _tmpIcon_res, _tmpLong_label, _tmpRank, _tmpCustom_icon_id);
            final byte[] _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
               _tmpIcon = null;
            } else {
               _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon);
            }

            _result.icon = _tmpIcon;
            final byte[] _tmpIcon_not_badged;
            if (_cursor.isNull(_cursorIndexOfIconNotBadged)) {
               _tmpIcon_not_badged = null;
            } else {
               _tmpIcon_not_badged = _cursor.getBlob(_cursorIndexOfIconNotBadged);
            }

            _result.iconNotBadged = _tmpIcon_not_badged;
            final int _tmpOriginal_icon_color;
            _tmpOriginal_icon_color = _cursor.getInt(_cursorIndexOfOriginalIconColor);
            _result.originalIconColor = _tmpOriginal_icon_color;
            final int _tmpIcon_color;
            _tmpIcon_color = _cursor.getInt(_cursorIndexOfIconColor);
            _result.iconColor = _tmpIcon_color;
         } else {
            // An absent id produces null here, and the caller decides how to handle that.
            _result = null;
         }

         return _result;
      } finally {
         _cursor.close();
         statement.release();
      }
   }

   /**
    * Deletes every row in a single transaction, using the shared statement built in the
    * constructor.
    */
   @Override
   public void clearAll() {
      this.database.assertNotMainThread();
      // acquire hands out the prepared DELETE statement, which the finally block below gives back
      // on every path.
      SupportSQLiteStatement _stmt = this.clearStatement.acquire();
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // Released only after endTransaction, so the statement stays held for the whole write
         // before it goes back to clearStatement for the next call.
         this.clearStatement.release(_stmt);
      }

   }

   /**
    * Returns all type-0 rows for every user. Rows whose flags include 16 come first, and rows are
    * sorted by descending rank within each group. For example, of two rows without bit 16, the one
    * with rank 8 comes before the one with rank 3.
    */
   @Override
   public List<ShortcutEntity> listRecentPages() {
      // There is no user or bit-2 filter here, unlike findPagesByParent, which otherwise shares
      // this type and this ordering.
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Shortcut WHERE type == 0 ORDER BY  (flags & 16) DESC,rank DESC", 0);
      this.database.assertNotMainThread();
      Long _tmpCustom_icon_id;
      final Cursor _cursor = DBUtil.query(this.database, statement, false, null);

      try {
         final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
         final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
         final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
         final int _cursorIndexOfShortcutId = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut_id");
         final int _cursorIndexOfLaunchIntents = CursorUtil.getColumnIndexOrThrow(_cursor, "launch_intents");
         final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
         final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
         final int _cursorIndexOfOriginalLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "original_label");
         final int _cursorIndexOfNormalizedLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "normalized_label");
         final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
         final int _cursorIndexOfOriginalIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "original_icon");
         final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfFallbackAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "fallback_app_id");
         final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
         final int _cursorIndexOfUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "usage");
         final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_res");
         final int _cursorIndexOfLongLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "long_label");
         final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
         final int _cursorIndexOfCustomIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_icon_id");
         final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
         final int _cursorIndexOfIconNotBadged = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_not_badged");
         final int _cursorIndexOfOriginalIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "original_icon_color");
         final int _cursorIndexOfIconColor = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_color");
         final List<ShortcutEntity> _result = new ArrayList<ShortcutEntity>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
               _tmpPackage_name = null;
            } else {
               _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }

            final String _tmpClass_name;
            if (_cursor.isNull(_cursorIndexOfClassName)) {
               _tmpClass_name = null;
            } else {
               _tmpClass_name = _cursor.getString(_cursorIndexOfClassName);
            }

            final long _tmpUser;
            _tmpUser = _cursor.getLong(_cursorIndexOfUser);
            final String _tmpShortcut_id;
            if (_cursor.isNull(_cursorIndexOfShortcutId)) {
               _tmpShortcut_id = null;
            } else {
               _tmpShortcut_id = _cursor.getString(_cursorIndexOfShortcutId);
            }

            final String _tmpLaunch_intents;
            if (_cursor.isNull(_cursorIndexOfLaunchIntents)) {
               _tmpLaunch_intents = null;
            } else {
               _tmpLaunch_intents = _cursor.getString(_cursorIndexOfLaunchIntents);
            }

            final String _tmpCategories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
               _tmpCategories = null;
            } else {
               _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
            }

            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
               _tmpLabel = null;
            } else {
               _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }

            final String _tmpOriginal_label;
            if (_cursor.isNull(_cursorIndexOfOriginalLabel)) {
               _tmpOriginal_label = null;
            } else {
               _tmpOriginal_label = _cursor.getString(_cursorIndexOfOriginalLabel);
            }

            final String _tmpNormalized_label;
            if (_cursor.isNull(_cursorIndexOfNormalizedLabel)) {
               _tmpNormalized_label = null;
            } else {
               _tmpNormalized_label = _cursor.getString(_cursorIndexOfNormalizedLabel);
            }

            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            final byte[] _tmpOriginal_icon;
            if (_cursor.isNull(_cursorIndexOfOriginalIcon)) {
               _tmpOriginal_icon = null;
            } else {
               _tmpOriginal_icon = _cursor.getBlob(_cursorIndexOfOriginalIcon);
            }

            final long _tmpTime_stamp;
            _tmpTime_stamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpFallback_app_id;
            _tmpFallback_app_id = _cursor.getInt(_cursorIndexOfFallbackAppId);
            final int _tmpApp_id;
            _tmpApp_id = _cursor.getInt(_cursorIndexOfAppId);
            final int _tmpUsage;
            _tmpUsage = _cursor.getInt(_cursorIndexOfUsage);
            final String _tmpIcon_res;
            if (_cursor.isNull(_cursorIndexOfIconRes)) {
               _tmpIcon_res = null;
            } else {
               _tmpIcon_res = _cursor.getString(_cursorIndexOfIconRes);
            }

            final String _tmpLong_label;
            if (_cursor.isNull(_cursorIndexOfLongLabel)) {
               _tmpLong_label = null;
            } else {
               _tmpLong_label = _cursor.getString(_cursorIndexOfLongLabel);
            }

            final int _tmpRank;
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            if (_cursor.isNull(_cursorIndexOfCustomIconId)) {
               _tmpCustom_icon_id = null;
            } else {
               _tmpCustom_icon_id = _cursor.getLong(_cursorIndexOfCustomIconId);
            }

            final ShortcutEntity _item = new ShortcutEntity(_tmpId, _tmpPackage_name, _tmpClass_name, _tmpUser, _tmpShortcut_id, _tmpLaunch_intents, _tmpCategories, _tmpLabel, _tmpOriginal_label, _tmpNormalized_label, _tmpFlags, _tmpOriginal_icon, _tmpTime_stamp, _tmpType, _tmpFallback_app_id, _tmpApp_id, _tmpUsage, _tmpIcon_res, _tmpLong_label, _tmpRank, _tmpCustom_icon_id);
            final byte[] _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
               _tmpIcon = null;
            } else {
               _tmpIcon = _cursor.getBlob(_cursorIndexOfIcon);
            }

            _item.icon = _tmpIcon;
            final byte[] _tmpIcon_not_badged;
            if (_cursor.isNull(_cursorIndexOfIconNotBadged)) {
               _tmpIcon_not_badged = null;
            } else {
               _tmpIcon_not_badged = _cursor.getBlob(_cursorIndexOfIconNotBadged);
            }

            _item.iconNotBadged = _tmpIcon_not_badged;
            final int _tmpOriginal_icon_color;
            _tmpOriginal_icon_color = _cursor.getInt(_cursorIndexOfOriginalIconColor);
            _item.originalIconColor = _tmpOriginal_icon_color;
            final int _tmpIcon_color;
            _tmpIcon_color = _cursor.getInt(_cursorIndexOfIconColor);
            _item.iconColor = _tmpIcon_color;
            _result.add(_item);
         }

         return _result;
      } finally {
         _cursor.close();
         statement.release();
      }
   }

   /**
    * Writes a ShortcutSummary over the existing row with the same id, through updateAdapter and
    * inside a transaction. It never creates a row: a summary whose id is absent changes nothing.
    * Only the 13 summary columns change, so icons, rank, the time stamp and the row's other
    * columns survive.
    */
   @Override
   public void insertEntry(ShortcutSummary shortcut) {
      this.database.assertNotMainThread();
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         // handle runs the UPDATE once for this object, and the count of rows it affected is not
         // used.
         this.updateAdapter.handle(shortcut);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * Uses the same projection and mapping as findChunks, but over every type-0 row regardless of
    * package or user.
    */
   @Override
   public List<ShortcutStamp> listChunks() {
      // There are no arguments; the WHERE clause is fixed to type 0, so nothing is bound.
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id, shortcut_id, time_stamp, package_name, user, flags FROM Shortcut WHERE type = 0", 0);
      this.database.assertNotMainThread();
      final Cursor _cursor = DBUtil.query(this.database, statement, false, null);

      try {
         final int _cursorIndexOfId = 0;
         final int _cursorIndexOfShortcutId = 1;
         final int _cursorIndexOfTimeStamp = 2;
         final int _cursorIndexOfPackageName = 3;
         final int _cursorIndexOfUser = 4;
         final int _cursorIndexOfFlags = 5;
         final List<ShortcutStamp> _result = new ArrayList<ShortcutStamp>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpShortcut_id;
            if (_cursor.isNull(_cursorIndexOfShortcutId)) {
               _tmpShortcut_id = null;
            } else {
               _tmpShortcut_id = _cursor.getString(_cursorIndexOfShortcutId);
            }

            final long _tmpTime_stamp;
            _tmpTime_stamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final String _tmpPackage_name;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
               _tmpPackage_name = null;
            } else {
               _tmpPackage_name = _cursor.getString(_cursorIndexOfPackageName);
            }

            final long _tmpUser;
            _tmpUser = _cursor.getLong(_cursorIndexOfUser);
            final int _tmpFlags;
            _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
            // Each record is built straight from the six values read above, and none of its fields
            // is set after construction.
            final ShortcutStamp _item = new ShortcutStamp(_tmpId, _tmpShortcut_id, _tmpTime_stamp, _tmpPackage_name, _tmpUser, _tmpFlags);
            _result.add(_item);
         }

         return _result;
      } finally {
         _cursor.close();
         statement.release();
      }
   }
}
