/*
 * Holds a single WorkDatabase that is passed in at construction.
 */
package app.di;

import androidx.work.impl.WorkDatabase;

public class WorkDatabaseHolder {
    public final WorkDatabase workDatabase;

    public WorkDatabaseHolder(WorkDatabase db) {
        this.workDatabase = db;
    }
}
