/*
 * Room-backed storage for SimilarApp rows grouped by their original package name, implementing
 * FontLoader's suspend methods. Inserts go through an INSERT OR REPLACE adapter and deletes
 * through two shared prepared statements. Each method hands its SQL to CoroutinesRoom.execute so
 * it runs off the main thread, and the write methods open a transaction for it. Reads return one
 * original package's rows ordered by similar_app_index. fetchFonts wraps the inherited default in
 * withTransaction, so whatever that default calls commits as one unit.
 */
package app.di;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public final class SimilarAppDaoImpl extends FontLoader {
    public final RoomDatabase database;
    /**
     * A row that collides with an existing row on a unique constraint replaces that row instead of
     * failing the insert.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * A SharedSQLiteStatement reuses one compiled statement, so every acquire must be paired with
     * a release, including on failure.
     */
    public final SharedSQLiteStatement deleteByOriginalAdapter;
    public final SharedSQLiteStatement deleteAllAdapter;

    public SimilarAppDaoImpl(RoomDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new EntityInsertionAdapter(appDatabase) {
            @Override
            public final void bind(SupportSQLiteStatement counter, Object obj) {
                // The cast assumes every entity given to the adapter is a SimilarApp; anything
                // else throws ClassCastException.
                SimilarApp similarApp = (SimilarApp) obj;
                String str = similarApp.originalAppPackageName;
                // Null package names are bound explicitly as SQL NULL instead of being passed to
                // bindString.
                if (str == null) {
                    counter.bindNull(1);
                } else {
                    counter.bindString(1, str);
                }
                String str2 = similarApp.similarAppPackageName;
                if (str2 == null) {
                    counter.bindNull(2);
                } else {
                    counter.bindString(2, str2);
                }
                // Bind indexes 1 to 5 follow the column list in createQuery, so reordering one
                // requires reordering the other.
                counter.bindLong(3, similarApp.similarAppIndex);
                counter.bindLong(4, similarApp.flags);
                counter.bindLong(5, similarApp.timestamp);
            }

            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `SimilarApp` (`original_app_package_name`,`similar_app_package_name`,`similar_app_index`,`flags`,`timestamp`) VALUES (?,?,?,?,?)";
            }
        };
        this.deleteByOriginalAdapter = new SharedSQLiteStatement(appDatabase) {
            @Override
            public final String createQuery() {
                return "DELETE FROM SimilarApp WHERE original_app_package_name = (?)";
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(appDatabase) {
            @Override
            public final String createQuery() {
                return "DELETE FROM SimilarApp";
            }
        };
    }

    @Override // app.di.FontLoader
    public final Object fetchFonts(final String str, final Collection<SimilarApp> collection, Continuation<? super Unit> continuation) {
        // Runs inside one transaction with the default fetchFonts, so the delete and the insert for str
        // apply together or not at all.
        return RoomDatabaseKt.withTransaction(this.database, (__cont) -> SimilarAppDaoImpl.super.fetchFonts(str, collection, __cont), continuation);
    }

    @Override // app.di.FontLoader
    public final Object loadFont(final String str, Continuation<? super Unit> continuation) {
        // The true flag runs the callable inside Room's transaction handling on a background
        // executor.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                SupportSQLiteStatement acquire = SimilarAppDaoImpl.this.deleteByOriginalAdapter.acquire();
                String str2 = str;
                // A null key binds NULL, and "= NULL" matches no row in SQL, so loadFont(null)
                // deletes nothing and still succeeds.
                if (str2 == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str2);
                }
                // Throws if called on the main thread, before any transaction is opened.
                SimilarAppDaoImpl.this.database.assertNotMainThread();
                SimilarAppDaoImpl.this.database.beginTransaction();
                Unit result;
                // On failure the transaction ends without setTransactionSuccessful, so the delete
                // rolls back. The statement is released and the exception rethrown. On success the
                // same two steps run after the try.
                try {
                    acquire.executeUpdateDelete();
                    SimilarAppDaoImpl.this.database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    SimilarAppDaoImpl.this.database.endTransaction();
                    SimilarAppDaoImpl.this.deleteByOriginalAdapter.release(acquire);
                    throw th;
                }
                SimilarAppDaoImpl.this.database.endTransaction();
                SharedSQLiteStatement sharedStatement = SimilarAppDaoImpl.this.deleteByOriginalAdapter;
                sharedStatement.release(acquire);
                return result;
            }
        }, continuation);
    }

    @Override // app.di.FontLoader
    public final Object queryFonts(final String str, Continuation<? super List<SimilarApp>> continuation) {
        // The query is acquired and bound on the caller's thread with one argument slot. The
        // finally block below returns it to Room's pool, so the query is not reused while the
        // callable still holds it.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n        SELECT *\n        FROM SimilarApp\n        WHERE original_app_package_name = (?)\n        ORDER BY similar_app_index\n        ", 1);
        // As with loadFont, a null key matches no row, so queryFonts(null) yields an empty list.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The false flag means no transaction is opened. The CancellationSignal lets coroutine
        // cancellation abort the running query.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                String string;
                String string2;
                Cursor query = DBUtil.query(SimilarAppDaoImpl.this.database, acquire, false, null);
                try {
                    // Columns are looked up by name once, before the loop, so SELECT * column
                    // order does not matter; a missing column throws.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "original_app_package_name");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "similar_app_package_name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "similar_app_index");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "flags");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "timestamp");
                    // The list is presized to the cursor's row count, so it does not grow while
                    // rows are added.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        if (query.isNull(columnIndexOrThrow)) {
                            string = null;
                        } else {
                            string = query.getString(columnIndexOrThrow);
                        }
                        if (query.isNull(columnIndexOrThrow2)) {
                            string2 = null;
                        } else {
                            string2 = query.getString(columnIndexOrThrow2);
                        }
                        arrayList.add(new SimilarApp(string, string2, query.getInt(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getLong(columnIndexOrThrow5)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override // app.di.FontLoader
    public final Object refresh(Continuation<? super Unit> continuation) {
        // Deletes every SimilarApp row in one transaction, using the same acquire, rollback and
        // release sequence as loadFont.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                SupportSQLiteStatement acquire = SimilarAppDaoImpl.this.deleteAllAdapter.acquire();
                SimilarAppDaoImpl.this.database.assertNotMainThread();
                SimilarAppDaoImpl.this.database.beginTransaction();
                Unit result;
                try {
                    acquire.executeUpdateDelete();
                    SimilarAppDaoImpl.this.database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    SimilarAppDaoImpl.this.database.endTransaction();
                    SimilarAppDaoImpl.this.deleteAllAdapter.release(acquire);
                    throw th;
                }
                SimilarAppDaoImpl.this.database.endTransaction();
                SharedSQLiteStatement sharedStatement = SimilarAppDaoImpl.this.deleteAllAdapter;
                sharedStatement.release(acquire);
                return result;
            }
        }, continuation);
    }

    @Override // app.di.FontLoader
    public final Object storeFonts(final Collection<SimilarApp> collection, Continuation<? super Unit> continuation) {
        // Inserts the whole collection in one transaction, so a failure on any element leaves none
        // of them stored. An empty collection commits without change.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                SimilarAppDaoImpl.this.database.assertNotMainThread();
                SimilarAppDaoImpl.this.database.beginTransaction();
                try {
                    SimilarAppDaoImpl.this.insertAdapter.insert(collection);
                    SimilarAppDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SimilarAppDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
