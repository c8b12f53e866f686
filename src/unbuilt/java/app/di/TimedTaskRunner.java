package app.di;

/**
 * A task loop that passes delayed work to the shared Dispatchers scheduler.
 */
public abstract class TimedTaskRunner extends TaskLoop {
  public abstract Thread getWorkerThread();
  
  public void postDelayed(long delay, DelayedTaskLoop.DelayedTask block) {
    Dispatchers.scheduler.schedule(delay, block);
  }
}
