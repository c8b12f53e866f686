/*
 * Declares the operations of a continuation that can be resumed, resumed with an exception, or
 * cancelled, plus cancellation handlers and completion state.
 */
package app.di;

public interface LocationContinuation<T> extends Continuation<T> {
    Object tryResume(T t, Object obj);

    void invokeOnCancellation(Function1<? super Throwable, Unit> function1);

    boolean isCompleted();

    void dispatchResume(CoroutineDispatcher coroutineDispatcher, T t);

    boolean cancel(Throwable th);

    boolean isCancelled();

    Object tryResumeWithException(T t, Object obj, Function1<? super Throwable, Unit> function1);

    void completeResume(Object obj);
}
