/*
 * Singleton dispatcher that enqueues each block on the shared executor at default priority and
 * does not use the context.
 */
package app.di;

public final class MainDispatcher2 extends CoroutineDispatcher {

    public static final MainDispatcher2 INSTANCE = new MainDispatcher2();

    @Override
    public void dispatch(ExecContext context, Runnable block) {
        AppDispatchers.executorDispatcher.executor.enqueue(block, DispatchPriority.DEFAULT, false);
    }
}
