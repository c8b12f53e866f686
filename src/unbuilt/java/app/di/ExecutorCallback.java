package app.di;

import java.util.concurrent.Executor;

/**
 * Forwards each result to the wrapped callback, except when the queue is pending and the
 * result is {@link TaskStatus#COMPLETED}; then the queue's pending work is started on the executor.
 */
public final class ExecutorCallback implements Task.Callback
{
	/**
	 * Queue whose pending flag is checked and cleared on each result.
	 */
	public final TaskQueue source;
	/**
	 * The executor the pending work of the queue is started on.
	 */
	public final Executor executor;
	
	/**
	 * Wrapped callback that receives the results.
	 */
	public final Task.Callback next;
	
	public ExecutorCallback(TaskQueue tQ, Executor e, Task.Callback cb)
	{
		this.source = tQ;
		this.executor = e;
		this.next = cb;
	}
	
	/**
	 * Starts the pending work of the queue once a completed result arrives while it is
	 * pending; otherwise hands the result on to the next callback.
	 * @param result
	 */
	@Override
	public final void onComplete(Task.TaskResult result)
	{
		TaskQueue queue = this.source;
		Executor executor = this.executor;
		Task.Callback next = this.next;
		// The result is compared by reference with the COMPLETED constant.
		if (queue.pending && result == TaskStatus.COMPLETED)
		{
			// Clearing the flag first means only one completed result starts the pending work.
			queue.pending = false;
			queue.runAsyncPending(executor, next);
		}
		else if (next != null)
		{
			// A null next callback drops any result that does not start the pending work.
			next.onComplete(result);
		}
	}
}
