/*
 * Holds runnables in FIFO order and runs them on the calling thread while the queue is allowed to
 * run, which per canRun is when isForced is set or isEnabled is cleared.
 */
package app.di;

import java.util.ArrayDeque;
import java.util.Queue;

public final class RunnableQueue {

    public boolean isDraining;
    public boolean isForced;
    public boolean isEnabled = true;
    public final Queue<Runnable> tasks = new ArrayDeque<>();

    public final void enqueue(Runnable runnable) {
        if (this.tasks.offer(runnable)) {
            drain();
            return;
        }
        throw new IllegalStateException("cannot enqueue any more runnables");
    }

    public final boolean canRun() {
        return isForced || !isEnabled;
    }

    /**
     * The isDraining guard makes nested calls return at once, so a task that enqueues another
     * leaves it for the outer loop instead of recursing; the finally block resets the flag even
     * when a task throws.
     */
    public final void drain() {
        if (!isDraining) {
            try {
                this.isDraining = true;
                while (!tasks.isEmpty() && canRun()) {
                    Runnable task = tasks.poll();
                    if (task != null) {
                        task.run();
                    }
                }
            } finally {
                this.isDraining = false;
            }
        }
    }

}
