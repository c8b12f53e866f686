package app.di;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Runs a batch of SQL statements, in the order given, on one database.
 */
public final class SqlExecutor {

    public static void executeAll(SupportSQLiteDatabase db, String... statements) {
        for (String statement : statements) {
            db.execSQL(statement);
        }
    }
}
