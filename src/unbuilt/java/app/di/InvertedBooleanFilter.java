package app.di;

import android.content.Context;

/**
 * Filter whose tracked boolean value is considered satisfied when it is false.
 */
public class InvertedBooleanFilter extends StateFilter {
    /**
     * Creates a new inverted boolean filter.
     *
     * @param context Context to base the filter on.
     * @param uri Runner passed on to obtain the state tracker.
     */
    public InvertedBooleanFilter(Context context, TaskRunner uri) {
        // The state tracker comes from the NotificationDumper instance for this context and
        // runner.
        super((StateTracker) NotificationDumper.getInstance(context, uri).stateTracker);
    }

    /**
     * Satisfied when the value is false; a null value fails on unboxing.
     */
    @Override
    public boolean negate(Object obj) {
        return !((Boolean) obj).booleanValue();
    }

    /**
     * Matches when the target's settings flag is enabled.
     *
     * @param binder item to match.
     * @return <code>true</code> if the flag is set; <code>false</code> otherwise.
     */
    @Override
    public boolean matches(FilterTarget binder) {
        // Reads only the target's settings flag.
        return binder.settings.enabled;
    }
}
