/*
 * Runnable whose action is chosen by an integer type: type 0 clears a pending task's count and
 * pending reference and reposts the task on the main scheduler, and any other type schedules a
 * holder's queue there.
 */
package app.di;

public final class ActionRunnable2 implements Runnable {
    public final int type;
    public final Object target;

    public ActionRunnable2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target is cast according to type, so a type that does not match the target's class
        // throws ClassCastException.
        switch (type) {
            case 0:
                PendingTask pendingTask = (PendingTask) target;
                pendingTask.pendingState.count = 0;
                pendingTask.pendingState.pending = null;
                pendingTask.post(Schedulers.MAIN);
                break;
            default:
                TaskHolder taskHolder = (TaskHolder) target;
                taskHolder.queue.schedule(Schedulers.MAIN);
                break;
        }
    }
}
