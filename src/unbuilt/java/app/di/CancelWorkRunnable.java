/*
 * Cancels each work id the store returns for a given name, calling cancelWorkRecursively for each,
 * inside a single transaction on the context's database. When rescheduleNeeded is set, it then
 * calls WorkCanceler.cancel with the context's own name, database and tag after the transaction
 * has ended.
 */
package app.di;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;

public class CancelWorkRunnable extends AbstractWorkTask {
    public final WorkRunContext operation;
    public final String workName;
    public final boolean rescheduleNeeded;

    public CancelWorkRunnable(WorkRunContext workOperationTask, String workName, boolean rescheduleNeeded) {
        this.operation = workOperationTask;
        this.workName = workName;
        this.rescheduleNeeded = rescheduleNeeded;
    }

    @Override
    public void run() {
        WorkDatabase workDatabase = this.operation.workDatabase;
        workDatabase.WxSraNmVWb3V88HqB();
        workDatabase.dL5hZwdKhvaRxpkV80ZvL2hpFU4dU();
        // Cancel every work item registered under the name inside one transaction
        try {
            for (String id : (ArrayList<String>) ((WorkSpecStore) workDatabase.dtEFV4nqcKFoJzFJpMmJYH6V())
                    .getDependentWorkIds(this.workName)) {
                cancelWorkRecursively(this.operation, id);
            }
            // Reached only when every cancellation returns normally. If one throws, the finally
            // still ends the transaction without marking it successful, so nothing is committed.
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        // Runs outside the transaction and uses the context's workName, not this runnable's.
        if (this.rescheduleNeeded) {
            WorkRunContext operation = this.operation;
            WorkCanceler.cancel(operation.workName, operation.workDatabase, operation.tag);
        }
    }
}
