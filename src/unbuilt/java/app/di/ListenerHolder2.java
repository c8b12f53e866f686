/*
 * Holds a completion callback and hands the finished task to the executor, unless onCanceled
 * cleared the callback first.
 */
package app.di;

import java.util.concurrent.Executor;

public final class ListenerHolder2<TResult>
  implements TaskCompletionListener<TResult> {
  
  public final Executor executor;
  public final Object lock = new Object();
  public CompletionCallback<TResult> listener;
  
  public ListenerHolder2(Executor paramExecutor, CompletionCallback<TResult> paramCallback) {
    this.executor = paramExecutor;
    this.listener = paramCallback;
  }
  
  @Override
  public final void onCanceled() {
    synchronized (this.lock) {
      // Once the listener is null, later onComplete calls return without dispatching anything.
      this.listener = null;
      return;
    }
  }
  
  @Override
  public final void onComplete(Task<TResult> paramTask) {
    synchronized (this.lock) {
      if (this.listener == null) {
        return;
      }
    }
    // Dispatch happens after the lock is released, so the executor never runs while this lock is
    // held.
    this.executor.execute(new DispatchedRunnable(this, paramTask, 9, null));
  }
}
