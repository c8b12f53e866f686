/*
 * Runnable base holding a last time and dispatch priority, starting by default at zero with the
 * default priority.
 */
package app.di;

public abstract class PeriodicTask implements Runnable {
   public long lastTime;
   public DispatchPriority scheduler;

   public PeriodicTask() {
      this(0L, DispatchPriorityDefaults.DEFAULT);
   }

   public PeriodicTask(long lastTime, DispatchPriority scheduler) {
      super();
      this.lastTime = lastTime;
      this.scheduler = scheduler;
   }
}
