/*
 * Declares a closeable database handle with transaction control, compiled statements, queries
 * described by CallbackOwner objects, and SQL execution with or without bound arguments.
 */
package app.di;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface SqliteDatabase extends Closeable {
    void beginTransaction();

    SupportStatement compileStatement(String str);

    boolean inTransaction();

    void endTransaction();

    String getPath();

    List<Pair<String, String>> getAttachedDbs();

    void setTransactionSuccessful();

    boolean isOpen();

    boolean isDbLockedByCurrentThread();

    void yieldIfContended();

    Cursor query(CallbackOwner query);

    /**
     * This overload takes a CancellationSignal, so the caller can cancel a running query.
     */
    Cursor query(CallbackOwner query, CancellationSignal cancellationSignal);

    void execSQL(String sql);

    Cursor rawQuery(String str);

    void execSQL(String sql, Object[] bindArgs);
}
