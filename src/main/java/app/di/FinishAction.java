package app.di;

import android.app.Activity;

/**
 * A last step the home navigator queues for the activity (DockLayout.pendingQueue): HomeActivity's
 * observer applies it to the activity and then finishes the activity.
 */
public interface FinishAction {
    void applyTo(Activity activity);
}
