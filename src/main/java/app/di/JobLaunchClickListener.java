package app.di;

import android.view.View;

import dralalio.launcher.ui.HomeActivity;

public final class JobLaunchClickListener implements View.OnClickListener {

    public final ViewRef holder;

    public final HomeActivity activity;

    public final ViewRef state;

    public final ScreenshotStorage storage;

    public JobLaunchClickListener(final ViewRef holder, final HomeActivity activity, final ViewRef state, final ScreenshotStorage storage) {
        this.holder = holder;
        this.activity = activity;
        this.state = state;
        this.storage = storage;
    }

    @Override
    public final void onClick(final View v) {
        ViewRef holder = this.holder;
        HomeActivity activity = this.activity;
        ViewRef state = this.state;
        ScreenshotStorage storage = this.storage;
        // cancel the previously launched job before starting a new one
        Job2 job = (Job2) holder.value;
        if (job != null) {
            job.cancel(null);
        }

        // The new job is scoped to the activity and stored back in the holder so the next click
        // can cancel it.
        holder.value = CoroutineLauncher.launchWithDefaults(
                ActivityScopes.scopeOf(activity),
                null,
                0,
                new ScreenshotSaver(state, storage, activity, null),
                3,
                null
        );
    }
}
