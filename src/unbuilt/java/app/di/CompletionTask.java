/*
 * A task tied to a Scheduler that removes entries from the scheduler's store: canRetry removes the
 * default options and always returns true, and onEvent removes the given event's entry.
 */
package app.di;

public final class CompletionTask extends TaskBase {
    public final Scheduler owner;

    public CompletionTask(Scheduler owner, int priority) {
        super(owner, priority, null);
        this.owner = owner;
    }

    @Override
    public final boolean canRetry() {
        this.owner.store.remove(ServiceOptions.DEFAULT);
        return true;
    }

    @Override
    public final void onEvent(ServiceOptions event) {
        this.owner.store.remove(event);
        this.owner.getClass();
        System.currentTimeMillis();
    }
}
