/*
 * Abstract read-only source of a start time, priority, count, label and duration in milliseconds.
 */
package app.di;

public abstract class ValueSource2 {
    public abstract long getStartTime();

    public abstract int getPriority();

    public abstract int getCount();

    public abstract String getLabel();

    public abstract long getDurationMillis();
}
