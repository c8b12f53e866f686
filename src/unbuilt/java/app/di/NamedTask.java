/*
 * Base for named scheduled tasks: subclasses give the delay, toString returns the name, and
 * lastRunTime starts at -1.
 */
package app.di;

public abstract class NamedTask {

    public TaskScheduler scheduler;
    public final String name;
    public final boolean daemon;
    public long lastRunTime;


    public abstract long getDelay();

    public NamedTask(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
        this.lastRunTime = -1;
    }
    public NamedTask(String name, boolean daemon, int mask) {
        // Bit 2 of mask forces daemon to true and overrides the argument, so mask 2 gives a daemon
        // task even when false was passed.
        if ((mask & 2) != 0) daemon = true; // default
        this.name = name;
        this.daemon = daemon;
        this.lastRunTime = -1;
    }

    @Override
    public String toString() {
        return name;
    }
}
