/*
 * QueueBase of PeriodicTask, built with its boolean flag set to false; it adds no behaviour of its
 * own.
 */
package app.di;

public final class DefaultQueue extends QueueBase<PeriodicTask> {
    public DefaultQueue() {
        super(false);
    }
}
