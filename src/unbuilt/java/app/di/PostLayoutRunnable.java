/*
 * Plays a fall-down layout animation on a RecyclerView, choosing a short or long item delay. It
 * scales the animation's duration by the system animator duration scale and attaches a listener
 * that reports the end of the animation to the GridController.
 */
package app.di;

import android.provider.Settings;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.R;

public final class PostLayoutRunnable implements Runnable {
    public final boolean animateShort;
    public final RecyclerView recyclerView;
    public final GridController listener;

    public PostLayoutRunnable(boolean animateShort, RecyclerView recyclerView, GridController listener) {
        this.animateShort = animateShort;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public final void run() {
        boolean z = animateShort;
        ViewGroup recyclerView2 = this.recyclerView;
        GridController listener = this.listener;
        int i = R.anim.layout_animation_fall_down_short_item_delay;
        if (!z) {
            i = R.anim.layout_animation_fall_down_long_item_delay;
        }
        recyclerView2.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(recyclerView2.getContext(), i));
        AnimInterpolators animInterpolators = AnimInterpolators.INSTANCE;
        // Reads the animator duration scale setting, which defaults to 1. A scale of 0.5 turns a
        // 300 ms item animation into 150 ms, and 0 gives zero duration.
        float f = Settings.Global.getFloat(recyclerView2.getContext().getContentResolver(), "animator_duration_scale", 1.0f);
        // The scaled duration is set on the animation loaded just above, before scheduling, so it
        // applies to this run.
        recyclerView2.getLayoutAnimation().getAnimation().setDuration((long) (recyclerView2.getLayoutAnimation().getAnimation().getDuration() * f));
        recyclerView2.setLayoutAnimationListener(new LayoutAnimationEndListener(listener));
        // scheduleLayoutAnimation only arms the animation; invalidate requests the draw in which
        // it starts.
        recyclerView2.scheduleLayoutAnimation();
        recyclerView2.invalidate();
    }
}
