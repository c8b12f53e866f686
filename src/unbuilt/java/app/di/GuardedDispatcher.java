/*
 * Coroutine dispatcher layered over the main immediate dispatcher and a RunnableQueue. A block
 * that could run in place while the queue can't run is held in the queue. Every other block goes
 * through the immediate dispatcher, wrapped in EnqueueRunnable together with the queue.
 */
package app.di;

public final class GuardedDispatcher extends BaseDispatcher {

	public final RunnableQueue queue = new RunnableQueue();

	@Override
	public void dispatch(DispatchContext context, Runnable block) {
		BaseDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
		BaseDispatcher immediate = MainDispatcherHolder.dispatcher.getImmediate();
		// keep the block queued while it can't run, otherwise hand it over to the main dispatcher
		if (!immediate.isDispatchNeeded(context) && !queue.canRun()) {
			queue.enqueue(block);
		} else {
			immediate.dispatch(context, new EnqueueRunnable(queue, block, 2));
		}
	}

	@Override
	public boolean isDispatchNeeded(DispatchContext context) {
		BaseDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
		// A dispatch counts as needed whenever the queue can't run, so a block is never resumed in
		// place while the queue is blocked.
		return (MainDispatcherHolder.dispatcher.getImmediate().isDispatchNeeded(context) || !queue.canRun());
	}
}
