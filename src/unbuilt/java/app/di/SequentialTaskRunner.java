package app.di;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Helper to chain tasks to execute them sequentially in the given executor.
 */
public class SequentialTaskRunner {

    public final Executor executor;

    /**
     * Starts as a completed task, so the first submission can run without waiting.
     */
    public Task<Void> lastTask = TaskFactory.completed(null);
    public final Object lock = new Object();

    /**
     * Set only by the runnable that the constructor queues on the executor. It is thread-local, so
     * other threads read null.
     */
    public final ThreadLocal<Boolean> backgroundFlag = new ThreadLocal<>();

    public SequentialTaskRunner(Executor executor) {
        this.executor = executor;

        // Marks the executor's thread as the background worker thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                backgroundFlag.set(true);
            }
        });
    }

    /**
     * Schedules the given callable to run after the previously submitted tasks.
     */
    public <T> Task<T> submitTask(Callable<T> callable) {
        // The lock keeps the read and replace of lastTask atomic. Without it, two submitters could
        // chain onto the same predecessor and lose ordering.
        synchronized (lock) {
            Task<T> task = lastTask.continueWith(executor, new TaskCallable(this, callable));
            lastTask = task.continueWith(executor, new Browser(this));
            return task;
        }
    }

    /**
     * Like {@link #submitTask}, but for a callable that itself returns a task.
     */
    public <T> Task<T> chainTask(Callable<Task<T>> callable) {
        synchronized (lock) {
            Task<T> task = lastTask.continueWithTask(executor, new TaskCallable(this, callable));
            lastTask = task.continueWith(executor, new Browser(this));
            return task;
        }
    }

    /**
     * Passes only on a thread that ran the constructor's runnable.
     */
    public void checkOnBackgroundThread() {
        if (!Boolean.TRUE.equals(backgroundFlag.get())) {
            throw new IllegalStateException("Not running on background worker thread as intended.");
        }
    }
}
