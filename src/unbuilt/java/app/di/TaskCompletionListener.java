/*
 * Declares callbacks for a finished Task: one for cancellation and one that receives the task.
 */
package app.di;

public interface TaskCompletionListener<TResult> {

    void onCanceled();

    void onComplete(Task<TResult> task);
}
