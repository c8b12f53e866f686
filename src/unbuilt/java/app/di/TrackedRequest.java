/*
 * Base continuation that keeps a dispatch context and, on detach, returns its held continuation to
 * that context's dispatcher.
 */
package app.di;

public abstract class TrackedRequest extends BaseContinuation {
    public final DispatchContext backend;
    public transient Continuation<Object> previousLink;

    public TrackedRequest(Continuation<Object> continuation) {
        super(continuation);
        // With no parent continuation the backend is null.
        this.backend = continuation != null ? continuation.getBackend() : null;
    }

    public TrackedRequest(Continuation<Object> continuation, DispatchContext dispatchContext) {
        super(continuation);
        this.backend = dispatchContext;
    }

    @Override
    public void detach() {
        Continuation<Object> continuation = this.previousLink;
        // Nothing is released when no continuation is held or it is this object itself; either way
        // the link is then set to the completed marker.
        if (continuation != null && continuation != this) {
            // Hand the held continuation back to the dispatcher of this context
            getBackend().get(ContinuationDispatcher.Key.INSTANCE).releaseContinuation(continuation);
        }
        this.previousLink = CompletedContinuation.INSTANCE;
    }

    @Override
    public DispatchContext getBackend() {
        return this.backend;
    }
}
