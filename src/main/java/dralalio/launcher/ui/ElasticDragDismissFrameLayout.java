/*
 * Translates, and optionally scales, its content in response to vertical drags, and reports a
 * dismiss once a drag passes a set distance. Drags arrive by two paths: raw touch moves in
 * onInterceptTouchEvent, and nested scrolls from a vertically scrolling child through
 * onNestedPreScroll and onNestedScroll, which route to onScrollDelta. Both paths update dragOffset
 * and the direction flags, then call applyDragTransform, which damps the offset logarithmically
 * and notifies listeners. A touch up or cancel, or the end of a nested scroll, calls
 * onDragRelease, which either reports a dismissal or springs back.
 */
package dralalio.launcher.ui;

import kotlin.ranges.RangesKt;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.di.AnimInterpolators;

import dralalio.launcher.R;

import java.util.ArrayList;
import java.util.List;

public final class ElasticDragDismissFrameLayout extends FrameLayout {

    /**
     * Pixels of accumulated drag that count as a dismiss. With the Float.MAX_VALUE default and no
     * distance or ratio attribute, the damped translation stays 0 and release never dismisses.
     */
    public float dismissDistance = Float.MAX_VALUE;
    /**
     * Fraction of the view height; only a positive value is used, by onSizeChanged, to derive
     * dismissDistance.
     */
    public float dismissRatio = -1f;
    /**
     * Scale reached at a drag fraction of 1; scaleEnabled becomes true only when the attribute
     * differs from 1.
     */
    public float minScale = 1f;
    public float dragFactor = 0.8f;

    public final float touchSlop;

    /**
     * Signed drag in pixels: touch moves keep it equal to touchStartY minus the current y, and
     * nested scrolls add their dy deltas.
     */
    public float dragOffset;
    public boolean isDragging;
    public boolean isNestedScrolling;
    public float touchStartY;

    /**
     * Last action seen by onInterceptTouchEvent; onDragRelease reads it to choose an instant reset
     * over an animation.
     */
    public int touchAction;

    /**
     * Direction latches: the sign of the first nonzero delta sets one of them, and both are
     * cleared when the offset crosses back over zero or on release.
     */
    public boolean isDraggingDown;
    public boolean isDraggingUp;
    public boolean scaleEnabled;

    public List<DragListener> listeners = new ArrayList<>();

    public interface DragListener {
        void onDragProgress(float dragFraction, float dragTo, float percentDragged,
                            float physicalDragTo);

        void onDismissed();
    }

    public ElasticDragDismissFrameLayout(Context context,
                                         AttributeSet attrs) {
        super(context, attrs, 0, 0);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        // attribute indices: 0 distance, 1 ratio of the height, 2 scale, 3 drag factor
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ElasticDragDismissFrameLayout, 0, 0);
        // The distance takes precedence, and the ratio is read only when no distance is given.
        if (a.hasValue(0)) {
            dismissDistance = a.getDimensionPixelSize(0, 0);
        } else if (a.hasValue(1)) {
            dismissRatio = a.getFloat(1, dismissRatio);
        }
        if (a.hasValue(2)) {
            minScale = a.getFloat(2, minScale);
            scaleEnabled = minScale != 1f;
        }
        if (a.hasValue(3)) {
            dragFactor = a.getFloat(3, dragFactor);
        }
        a.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        touchAction = ev.getAction();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getY();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isNestedScrolling && isDragging) {
                    onDragRelease();
                    isDragging = false;
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (isNestedScrolling) break;
                float dragY = touchStartY - ev.getY();
                // Once the offset leaves the slop band the gesture counts as a drag, so a later up
                // or cancel is consumed here.
                if (!isDragging && dragY > touchSlop || dragY < -touchSlop) {
                    isDragging = true;
                }
                // Delta since the last move; adding it keeps dragOffset equal to dragY.
                float ddY = dragY - dragOffset;
                dragOffset += ddY;
                // A negative delta with no direction yet latches upward and pivots scaling at the
                // bottom edge; a positive one latches downward with the pivot at the top.
                if (ddY < 0 && !isDraggingDown && !isDraggingUp) {
                    isDraggingUp = true;
                    if (scaleEnabled) {
                        setPivotY(getHeight());
                    }
                } else if (ddY > 0 && !isDraggingUp && !isDraggingDown) {
                    isDraggingDown = true;
                    if (scaleEnabled) {
                        setPivotY(0f);
                    }
                }
                applyDragTransform();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public final void applyDragTransform() {
        // Logarithmic damping: with dismissDistance 1000, dragFactor 0.8 and dragOffset -500,
        // dragFraction is log10(1.5) ≈ 0.176 and dragTo ≈ 141 px; a minScale of 0.9 then gives a
        // scale of about 0.982.
        float dragFraction = (float) Math.log10(1.0 + (Math.abs(dragOffset) / dismissDistance));
        float dragTo = dragFraction * dismissDistance * dragFactor;
        // A downward latch negates the translation, so the view moves up.
        if (isDraggingDown) {
            dragTo *= -1f;
        }
        setTranslationY(dragTo);
        if (scaleEnabled) {
            float scale = 1 - ((1 - minScale) * dragFraction);
            setScaleX(scale);
            setScaleY(scale);
        }

        // if we've reversed direction and gone past the settle point then clear the flags to
        // allow the list to get the scroll events & reset any transforms
        if ((isDraggingUp && dragOffset >= 0)
                || (isDraggingDown && dragOffset <= 0)) {
            // Zeroing here also makes the following notification report 0 for every value.
            dragOffset = dragFraction = dragTo = 0f;
            isDraggingDown = isDraggingUp = false;
            setTranslationY(0f);
            setScaleX(1f);
            setScaleY(1f);
        }
        // percentDragged is the raw offset over dismissDistance, capped at 1, so it reaches 1
        // exactly at the dismiss threshold.
        notifyDragProgress(dragFraction, dragTo,
                RangesKt.coerceAtMost(Math.abs(dragOffset) / dismissDistance, 1f), dragOffset);
    }

    public final void notifyDragProgress(float dragFraction, float dragTo, float percentDragged,
                                         float physicalDragOffset) {
        if (!listeners.isEmpty()) {
            for (DragListener listener : listeners) {
                listener.onDragProgress(dragFraction, dragTo, percentDragged, physicalDragOffset);
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Only vertical nested scrolls are accepted, and only an accepted one sets the flag.
        boolean accepted = (axes & View.SCROLL_AXIS_VERTICAL) != 0;
        if (accepted) {
            isNestedScrolling = true;
        }
        return accepted;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // While a drag is latched, scrolls that move the offset back toward zero are taken here,
        // before the child scrolls, by reporting all of dy as consumed.
        if ((isDraggingUp && dy > 0) || (isDraggingDown && dy < 0)) {
            onScrollDelta(dy);
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed) {
        // Only the part the child could not scroll, such as overscroll past its end, extends the
        // drag.
        onScrollDelta(dyUnconsumed);
    }

    @Override
    public void onStopNestedScroll(View child) {
        isNestedScrolling = false;
        // Ending any nested scroll runs the release check; with a zero offset it springs home and
        // notifies all zeros.
        onDragRelease();
    }

    public final void onScrollDelta(int dy) {
        // A zero delta would neither move the view nor latch a direction, so it is dropped before
        // any notification.
        if (dy == 0) return;

        dragOffset += dy;
        if (dy < 0 && !isDraggingDown && !isDraggingUp) {
            isDraggingUp = true;
            if (scaleEnabled) {
                setPivotY(getHeight());
            }
        } else if (dy > 0 && !isDraggingUp && !isDraggingDown) {
            isDraggingDown = true;
            if (scaleEnabled) {
                setPivotY(0f);
            }
        }
        applyDragTransform();
    }

    public final void onDragRelease() {
        // At or past the threshold only listeners are told; the offset, flags and transform are
        // left as they are.
        if (Math.abs(dragOffset) >= dismissDistance) {
            // dismiss
            if (!listeners.isEmpty()) {
                for (DragListener listener : listeners) {
                    listener.onDismissed();
                }
            }
        } else {
            // spring home
            TimeInterpolator decelerate = AnimInterpolators.decelerate;
            // If the last intercepted action was a down, the transforms are reset at once;
            // otherwise they ease back over 200 ms.
            if (touchAction == MotionEvent.ACTION_DOWN) {
                setTranslationY(0f);
                setScaleX(1f);
                setScaleY(1f);
            } else {
                animate()
                        .translationY(0f)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(200L)
                        .setInterpolator(decelerate)
                        .setListener(null)
                        .start();
            }
            // State is cleared at once, before the animation ends, and listeners get an all-zero
            // progress.
            dragOffset = 0f;
            isDraggingDown = isDraggingUp = false;
            notifyDragProgress(0f, 0f, 0f, 0f);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a height of 2000 with a ratio of 0.3 gives a dismissDistance of 600, recomputed
        // on every size change.
        if (dismissRatio > 0f) {
            dismissDistance = h * dismissRatio;
        }
    }
}
