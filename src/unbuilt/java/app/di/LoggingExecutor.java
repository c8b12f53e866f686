/*
 * Executor decorator that hands each task to the wrapped executor inside SafeRunnable, so an
 * Exception thrown by a task is logged under the Executor tag instead of propagating out of run.
 */
package app.di;

import java.util.concurrent.Executor;

public class LoggingExecutor implements Executor {
    public final Executor delegate;

    public LoggingExecutor(Executor executor) {
        this.delegate = executor;
    }

    @Override
    public void execute(Runnable runnable) {
        this.delegate.execute(new SafeRunnable(runnable));
    }

    public static class SafeRunnable implements Runnable {
        public final Runnable task;

        public SafeRunnable(Runnable runnable) {
            this.task = runnable;
        }

        @Override
        public void run() {
            try {
                this.task.run();
            } catch (Exception e) {
                AppLogger.error("Executor", "Background execution failure.", e);
            }
        }
    }
}
