/*
 * Task that reports a screen view by passing the activity, wrapped in an ObjectHolder, to the
 * holder's tracker along with the screen name, the screen class and the inherited type.
 */
package app.di;

import android.app.Activity;

import java.util.Objects;

public final class ScreenViewTask extends BaseTask {

    public final Activity activity;
    public final String screenName;
    public final String screenClass;
    public final TrackerHolder holder;

    public ScreenViewTask(
            TrackerHolder trackerHolder, Activity activity, String screenName, String screenClass) {
        super(trackerHolder, true);
        this.holder = trackerHolder;
        this.activity = activity;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    @Override
    public final void run() {
        Tracker tracker = holder.tracker;
        // If the holder has no tracker, the call fails here with NullPointerException.
        Objects.requireNonNull(tracker, "null reference");
        tracker.setCurrentScreen(new ObjectHolder<>(activity), screenName, screenClass, type);
    }
}
