/*
 * A MotionLayout that passes unconsumed vertical nested-scroll distance to an attached
 * RubberBandLayout as overscroll. When a nested scroll stops, it asks that layout to release,
 * unless the overscroll spring is already running. The overscrollEnabled flag stops the fling that
 * follows a touch from adding more overscroll. The RubberBandLayout is supplied from outside and
 * may be null, in which case scrolling still drives the MotionLayout but produces no overscroll.
 */
package dralalio.launcher.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class MotionLayoutRubberBandChild extends MotionLayout {
    /**
     * Set through setRubberBandLayout; the nested-scroll callbacks skip overscroll while it is
     * null.
     */
    public RubberBandLayout rubberBandLayout;
    // Turned off when a non-touch nested scroll stops, back on when a touch nested scroll starts.
    public boolean overscrollEnabled = true;

    public MotionLayoutRubberBandChild(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    @Override
    public boolean onStartNestedScroll(View view, View view2, int i, int i2) {
        if (i2 == 0) {
            this.overscrollEnabled = true;
        }
        return super.onStartNestedScroll(view, view2, i, i2);
    }

    @Override
    public void onNestedScroll(View view, int i, int i2, int i3, int i4, int i5, int[] iArr) {
        // The superclass runs first so the MotionLayout consumes what it can. i4 is the vertical
        // distance left over, so dragging 30 px past the end arrives here as i4 = 30.
        super.onNestedScroll(view, i, i2, i3, i4, i5, iArr);
        // Pass the unconsumed vertical scroll on as overscroll
        if (this.overscrollEnabled && i4 != 0) {
            RubberBandLayout rubberBandLayout = this.rubberBandLayout;
            if (rubberBandLayout != null) {
                rubberBandLayout.setOverscroll(i4);
            }
        }
    }

    public final RubberBandLayout getRubberBandLayout() {
        return this.rubberBandLayout;
    }

    public final void setRubberBandLayout(RubberBandLayout rubberBandLayout) {
        this.rubberBandLayout = rubberBandLayout;
    }

    @Override
    public void onStopNestedScroll(View view, int i) {
        if (i == 1) {
            this.overscrollEnabled = false;
        }
        super.onStopNestedScroll(view, i);
        RubberBandLayout rubberBandLayout = this.rubberBandLayout;
        // Releasing with zero velocity only when the spring is idle keeps a stop event from
        // restarting a spring that is already animating the band back.
        if (rubberBandLayout != null && !rubberBandLayout.overscrollSpring.isRunning()) {
            rubberBandLayout.release(0.0f, false);
        }
    }
}
