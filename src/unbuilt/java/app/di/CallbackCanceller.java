/*
 * On completion, removes the stored runnable from the scheduler's handler queue, so a pending post
 * of that runnable no longer runs.
 */
package app.di;

public final class CallbackCanceller implements Callback {

    public final HandlerScheduler view;
    public final Runnable callback;

    public CallbackCanceller(HandlerScheduler view, Runnable callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onComplete() {
        HandlerScheduler view = this.view;
        Runnable callback = this.callback;
        view.handler.removeCallbacks(callback);
    }
}
