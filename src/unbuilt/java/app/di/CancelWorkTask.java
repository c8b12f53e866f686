package app.di;

import java.util.UUID;

public class CancelWorkTask extends AbstractWorkTask {
    public final WorkRunContext runContext;
    public final UUID workSpecId;

    public CancelWorkTask(WorkRunContext runContext, UUID workSpecId) {
        this.runContext = runContext;
        this.workSpecId = workSpecId;
    }

    @Override
    public void run() {
        WorkRunContext context = this.runContext;
        AppDatabase database = context.database;
        // This must run off the main thread because the database rejects use of it there.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            cancelWorkById(this.runContext, this.workSpecId.toString());
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        WorkRunContext context2 = this.runContext;
        // Scheduling happens only after the transaction has ended, so the schedulers see the
        // committed cancellation.
        WorkCanceler.schedule(context2.configuration, context2.database, context2.schedulers);
    }
}
