/*
 * Contract for a continuation whose state can be checked and which can be resumed with a value or
 * exception, or cancelled.
 */
package app.di;

public interface ResumableContinuation<R> {
    void cancel(Callback callback);

    Continuation<R> getDelegate();

    Object interceptResume(AtomicDescriptor descriptor);

    boolean isActive();

    boolean isCompleted();

    Object resume(ListNode.PrepareOp op);

    void resumeWithException(Throwable th);
}
