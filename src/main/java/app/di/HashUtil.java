package app.di;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Runs several SQL statements on one database, one after another, in the order given.
 */
public final class HashUtil {
    private HashUtil() {
    }

    public static void executeAll(SupportSQLiteDatabase db, String... statements) {
        for (String sql : statements) {
            db.execSQL(sql);
        }
    }
}
