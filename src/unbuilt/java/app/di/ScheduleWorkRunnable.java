/*
 * Debug-logs the descriptor's id under the runner's tag, then passes the whole descriptor to the
 * scheduler held by the runner, on whichever thread calls run.
 */
package app.di;

/** Logs and hands a piece of work to the scheduler. */
public class ScheduleWorkRunnable implements Runnable {

    public final DelayedWorkRunner mWorkScheduler;
    public final WorkDescriptor mWorkSpec;

    public ScheduleWorkRunnable(
            DelayedWorkRunner workScheduler,
            WorkDescriptor workSpec) {
        mWorkScheduler = workScheduler;
        mWorkSpec = workSpec;
    }

    @Override
    public void run() {
        WorkLogger.get().debug(DelayedWorkRunner.TAG,
                String.format("Scheduling work %s", mWorkSpec.id));
        // The log line is written before scheduling, so it appears even if schedule throws.
        mWorkScheduler.scheduler.schedule(mWorkSpec);
    }
}
