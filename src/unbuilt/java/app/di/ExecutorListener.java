/*
 * Forwards ready events to a ResultCallback by running a DispatchTask on the given executor. The
 * delivery itself happens on whichever thread the executor chooses.
 */
package app.di;

import java.util.concurrent.Executor;

public final class ExecutorListener implements EventListener {

    public final Executor executor;
    public final ResultCallback delegate;
    public final Object lock = new Object();

    public ExecutorListener(Executor executor, ResultCallback delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public final void dispatch(Event event) {
        // Events that are not ready are dropped silently. A null delegate also stops dispatch
        // before any task is queued.
        if (event.isReady()) {
            synchronized (this.lock) {
                if (this.delegate == null) {
                    return;
                }
            }
            this.executor.execute(new DispatchTask(this, event, 6));
        }
    }
}
