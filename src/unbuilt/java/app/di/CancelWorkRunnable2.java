/*
 * Task that cancels one unit of work when the store reports it carries the given tags: it marks
 * the spec cancelled and drops its stored future.
 */
package app.di;

import java.io.IOException;
import java.util.List;

public final class CancelWorkRunnable2 extends NamedTask {
    public final WorkStore database;
    public final int taskId;
    public final List tags;

    public CancelWorkRunnable2(String name, boolean cancelable, WorkStore workStore, int taskId, List tags) {
        super(name, cancelable);
        this.database = workStore;
        this.taskId = taskId;
        this.tags = tags;
    }

    @Override
    public long getDelay() {
        WorkStore workStore = this.database;
        if (workStore.tagDao.hasTags(this.taskId, this.tags)) {
            try {
                workStore.workSpecDao.setState(this.taskId, ResetCode.CANCEL);
                // The future map is changed while holding the store's monitor. If setState throws
                // IOException this step is skipped, and every path returns -1.
                synchronized (workStore) {
                    workStore.futures.remove(this.taskId);
                }
                return -1L;
            } catch (IOException ignored) {
                return -1L;
            }
        }
        return -1L;
    }
}
