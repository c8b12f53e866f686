/*
 * A Future that also accepts a Runnable listener paired with an Executor.
 */
package app.di;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
    void addListener(Runnable runnable, Executor executor);
}
