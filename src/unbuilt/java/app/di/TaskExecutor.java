/*
 * Provides a process-wide task executor as a lazily created singleton. It forwards leniency
 * checks, posting and enqueuing to a replaceable delegate, which starts as a DefaultTaskExecutor.
 * The static executor looks up the singleton's current delegate on every call, so replacing
 * delegate also redirects the executor.
 */
package app.di;

import java.util.concurrent.Executor;

public class TaskExecutor extends AbstractStreamCodec {

    public static volatile TaskExecutor instance;
    public static final Executor executor = new Executor() {
       @Override
       public void execute(Runnable runnable) {
           getInstance().delegate.postRunnable(runnable);
       }
   };

    public AbstractStreamCodec delegate = new DefaultTaskExecutor();

    /**
     * Double-checked locking on the volatile field: the lock is taken only while instance is null,
     * and the second check stops two threads from each creating one.
     */
    public static TaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (TaskExecutor.class) {
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }
        return instance;
    }

    @Override
    public boolean isLenient() {
        return delegate.isLenient();
    }

    @Override
    public void postRunnable(Runnable runnable) {
        delegate.postRunnable(runnable);
    }

    @Override
    public void enqueueTask(Runnable runnable) {
        delegate.enqueueTask(runnable);
    }
}
