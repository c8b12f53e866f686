/*
 * Linear layout that caps its measured width and height at maximums read from layout attributes.
 * onMeasure lowers the size of any incoming measure spec that exceeds a cap while keeping its
 * mode, and the setters request a new layout only when a cap actually changes.
 */
package dralalio.launcher.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.di.CommonUtilsKt;
import app.di.ExceptionLogger;

public final class MaxLinearLayout extends LinearLayout {
    /**
     * Integer.MAX_VALUE means no cap.
     */
    public int maxWidth = Integer.MAX_VALUE;
    public int maxHeight = Integer.MAX_VALUE;

    public MaxLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray attrArray;
        if (attrs == null) {
            // With no attributes both caps stay unbounded.
            return;
        } else {
            attrArray = context.obtainStyledAttributes(attrs, CommonUtilsKt.MAX_SIZE_ATTRS, 0, 0);
        }

        try {
            TypedArray array = attrArray;
            // Index 1 of MAX_SIZE_ATTRS is read as the width and index 0 as the height; absent
            // values fall back to the current caps.
            this.setMaxWidth(array.getDimensionPixelSize(1, this.maxWidth));
            this.setMaxHeight(array.getDimensionPixelSize(0, this.maxHeight));
        } finally {
            attrArray.recycle();
        }
    }

    public final int getMaxHeight() {
        return this.maxHeight;
    }

    public final int getMaxWidth() {
        return this.maxWidth;
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            int maxWidth = this.maxWidth;
            int newWidthSpec;
            // Example: an AT_MOST 1200 spec with maxWidth 800 becomes AT_MOST 800, while a spec of
            // size 0 is never above a cap and passes unchanged.
            if (MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
                newWidthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
            } else {
                newWidthSpec = widthMeasureSpec;
            }

            int maxHeight = this.maxHeight;
            int newHeightSpec;
            if (MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
                newHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.getMode(heightMeasureSpec));
            } else {
                newHeightSpec = heightMeasureSpec;
            }

            super.onMeasure(newWidthSpec, newHeightSpec);
        } catch (Exception e) {
            ExceptionLogger.instance.reportException(e, "MaxHeightException");
            // If measuring with the capped specs throws, the exception is reported and measuring
            // is retried with the original specs, so the layout still gets a size.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    public final void setMaxHeight(int value) {
        // Equal values skip requestLayout, which avoids a layout pass when a cap is set to its
        // current value.
        if (this.maxHeight != value) {
            this.maxHeight = value;
            this.requestLayout();
        }

    }

    public final void setMaxWidth(int value) {
        if (this.maxWidth != value) {
            this.maxWidth = value;
            this.requestLayout();
        }

    }
}
