/*
 * Forwards each event to the executor as a DispatchTask unless no delegate is set.
 */
package app.di;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher2 implements EventSink {
  public final Executor executor;
  public final DispatchListener delegate;
  public final Object lock = new Object();

  public ExecutorDispatcher2(Executor executor, DispatchListener delegate) {
    this.executor = executor;
    this.delegate = delegate;
  }

  @Override
  public final void dispatch(DispatchedEvent event) {
    // Only the null check is guarded by the lock, which is released before execute is called.
    synchronized (lock) {
      if (delegate == null) {
        return;
      }
    }
    executor.execute(new DispatchTask(this, event, 8));
  }
}
