package app.di;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class LifecycleFuture<R> implements ListenableFuture<R> {
	
	public final SettableFuture<R> delegate;
	public final Job2 owner;
	
	/**
	 * The delegate argument is stored unless bit 0x2 of the mask is set, in which case a new
	 * backing future is created.
	 */
	public LifecycleFuture(final Job2 owner, final SettableFuture<R> delegate, final int mask) {
		super();
		// bit 2 of the mask creates the backing future
		final SettableFuture<R> future = ((mask & 0x2) != 0x0) ? new SettableFuture<>() : delegate;
		this.owner = owner;
		this.delegate = future;
		final LifecycleFutureListener listener = new LifecycleFutureListener((LifecycleFuture<Object>) this);
		((LifecycleRegistry)owner).register(false, true, listener);
	}
	
	@Override
	public boolean cancel(final boolean mayInterruptIfRunning) {
		return this.delegate.cancel(mayInterruptIfRunning);
	}
	
	@Override
	public R get() throws InterruptedException {
		return  this.delegate.get();
	}
	
	@Override
	public R get(final long timeout, final TimeUnit unit) throws InterruptedException, TimeoutException {
		return  this.delegate.get(timeout, unit);
	}
	
	@Override
	public boolean isCancelled() {
		// Cancellation is read from the delegate's owner sentinel, not from a call to the
		// delegate.
		return this.delegate.owner instanceof Cancellation.CancelledSentinel;
	}
	
	@Override
	public boolean isDone() {
		return  this.delegate.isDone();
	}
	
	@Override
	public void addListener(final Runnable listener, final Executor executor) {
		this.delegate.addListener(listener, executor);
	}
}
