package app.di;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Job;

import dralalio.launcher.ui.HomeActivity;

/**
 * Long press on the screenshot overlay (ScreenshotStorage): leaves screenshot mode, as building
 * ScreenshotStorage again does: a screenshot still being saved is cancelled and the overlay is
 * taken off the root view. The last argument is kept as given (its meaning is not in the tree).
 */
public final class LongClickHandler implements View.OnLongClickListener {
    public final HomeActivity activity;
    public final Ref.ObjectRef jobHolder;
    public final Ref.ObjectRef viewHolder;
    public final int mode;

    public LongClickHandler(HomeActivity activity, Ref.ObjectRef jobHolder, Ref.ObjectRef viewHolder, int mode) {
        this.activity = activity;
        this.jobHolder = jobHolder;
        this.viewHolder = viewHolder;
        this.mode = mode;
    }

    @Override
    public boolean onLongClick(View v) {
        Job job = (Job) this.jobHolder.element;
        if (job != null) {
            job.cancel(null);
        }
        ViewGroup root = this.activity.getRootLayout();
        root.removeView((View) this.viewHolder.element);
        return true;
    }
}
