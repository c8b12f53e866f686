/*
 * Deletes rows from the WorkProgress table, either those for one work spec id or all of them. Each
 * delete acquires its shared statement, runs it inside a database transaction off the main thread,
 * and in finally ends the transaction and releases the statement, whether or not the delete
 * succeeded.
 */
package app.di;

import java.util.concurrent.atomic.AtomicBoolean;

public final class WorkProgressDao implements WorkDao {
    public final AppDatabase database;
    public final SharedStatement deleteAllStatement;
    public final SharedStatement deleteStatement;

    public WorkProgressDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        new AtomicBoolean(false);
        this.deleteStatement = new SharedStatement(appDatabase) {
            @Override
            public String createQuery() {
                return "DELETE from WorkProgress where work_spec_id=?";
            }
        };
        this.deleteAllStatement = new SharedStatement(appDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM WorkProgress";
            }
        };
    }

    public void delete(String str) {
        this.database.assertNotSuspendingTransaction();
        Counter acquire = this.deleteStatement.acquire();
        // A null id is bound as SQL NULL, and "work_spec_id = NULL" matches no row, so nothing is
        // deleted.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Reached only when executeUpdateDelete returns normally, so if it throws, the
            // transaction is ended without being marked successful.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after the transaction ends, so the shared statement is returned even when
            // the delete throws.
            this.deleteStatement.release(acquire);
        }
    }

    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        Counter acquire = this.deleteAllStatement.acquire();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }
}
