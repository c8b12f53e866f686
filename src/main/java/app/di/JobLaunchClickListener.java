/*
 * Click handler that starts a screenshot-saving coroutine and keeps at most one such job running
 * at a time. The Job is stored in a shared Ref holder, so each click can cancel the job started by
 * the previous click. The new coroutine runs in the activity's lifecycle scope and passes the
 * shared state, the storage and the activity to saveScreenshot.
 */
package app.di;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import dralalio.launcher.ui.HomeActivity;

public final class JobLaunchClickListener implements View.OnClickListener {

    /**
     * Holds the Job from the last click, or null before the first click; it is read and replaced
     * on every click.
     */
    public final Ref.ObjectRef holder;

    public final HomeActivity activity;

    public final Ref.ObjectRef state;

    public final ScreenshotStorage storage;

    public JobLaunchClickListener(final Ref.ObjectRef holder, final HomeActivity activity, final Ref.ObjectRef state, final ScreenshotStorage storage) {
        this.holder = holder;
        this.activity = activity;
        this.state = state;
        this.storage = storage;
    }

    @Override
    public final void onClick(final View v) {
        Ref.ObjectRef holder = this.holder;
        HomeActivity activity = this.activity;
        Ref.ObjectRef state = this.state;
        ScreenshotStorage storage = this.storage;
        // cancel the previously launched job before starting a new one
        Job job = (Job) holder.element;
        if (job != null) {
            job.cancel(null);
        }

        // The lifecycle scope cancels the coroutine when the activity is destroyed, so a save does
        // not outlive it.
        holder.element = BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(activity),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> ScreenshotSaverKt.saveScreenshot(state, storage, activity, continuation)
        );
    }
}
