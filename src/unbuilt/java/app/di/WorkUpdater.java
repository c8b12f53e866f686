/*
 * Updater that keeps the given Tagged and Notifier and takes its WorkDao from the WorkDatabase.
 * Its static block builds a prefixed log tag when the class loads.
 */
package app.di;

import androidx.work.impl.WorkDatabase;

public class WorkUpdater implements Updater {
    public final Tagged preferences;
    public final WorkDao workDao;
    public final Notifier notifier;

    static {
        WorkLog.prefixedTag("WMFgUpdater");
    }

    public WorkUpdater(
            WorkDatabase database,
            Tagged tagged,
            Notifier n
    ) {
        preferences = tagged;
        notifier = n;
        workDao = database.dtEFV4nqcKFoJzFJpMmJYH6V();
    }
}
