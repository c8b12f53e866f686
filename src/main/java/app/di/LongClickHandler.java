package app.di;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import dralalio.launcher.ui.HomeActivity;

/**
 * Long press on the screenshot overlay (ScreenshotStorage): leaves screenshot mode, as building
 * ScreenshotStorage again does: a screenshot still being saved is cancelled and the overlay fades
 * and shrinks away, then leaves the root view (fadeOutAndRemoveView). The last argument is kept
 * as given (its meaning is not in the tree).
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
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> FadeOutAndRemoveViewKt.fadeOutAndRemoveView(this.viewHolder, this.activity, continuation));
        return true;
    }
}
