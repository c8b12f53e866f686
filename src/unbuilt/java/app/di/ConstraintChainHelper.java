package app.di;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

/**
 * Keeps one shared MeasureResult for every measureWidget call, so its fields only ever hold the
 * last widget's values.
 */
public class ConstraintChainHelper {
    public WidgetContainer layout;
    public final ArrayList<ChainWidget> children = new ArrayList<>();
    public MeasureResult measure = new MeasureResult();

    public ConstraintChainHelper(WidgetContainer layout) {
        this.layout = layout;
    }

    /**
     * Collects the children of the given container that have a MATCH_CONSTRAINT dimension.
     */
    public void collectMatchConstrained(WidgetContainer layout) {
        children.clear();// Clear previous stuff
        int mChildrenSize = layout.children.size();
        for (int i = 0; i < mChildrenSize; i++) {
            ChainWidget cw = layout.children.get(i);
            ChainWidget.DimensionBehavior horizontalBehavior = cw.getHorizontalBehavior();
            ChainWidget.DimensionBehavior verticalBehavior = cw.getVerticalBehavior();
            if (horizontalBehavior == ChainWidget.DimensionBehavior.MATCH_CONSTRAINT
                    || verticalBehavior == ChainWidget.DimensionBehavior.MATCH_CONSTRAINT) {
                children.add(cw);
            }
        }
        // The container's graph is invalidated on every call, even when no child matched.
        layout.invalidateGraph();
    }

    /**
     * Measuring widget.
     * The measurer fills in the measure result, which is then applied to the widget.
     *
     * @return the valid flag left in the measure result by the measurer
     */
    public final boolean measureWidget(Measurer measurer, ChainWidget widget, int matchConstrainedMeasured) {
        ChainWidget.DimensionBehavior fixed = ChainWidget.DimensionBehavior.FIXED;

        measure.widthBehavior = widget.getHorizontalBehavior();
        measure.heightBehavior = widget.getVerticalBehavior();
        measure.height = widget.getHeight();
        measure.baselineDistance = widget.getBaselineDistance();
        // Reset first, so a measurer that never sets isValid reports the widget as not valid.
        measure.isValid = false;
        measure.measureCount = matchConstrainedMeasured;

        ChainWidget.DimensionBehavior measureMatchWidth = ChainWidget.DimensionBehavior.MATCH_CONSTRAINT;
        boolean horizontalMatchDim = measure.widthBehavior == measureMatchWidth;
        boolean verticalMatchDim = measure.heightBehavior == measureMatchWidth;
        // A ratio only counts on an axis whose behavior is MATCH_CONSTRAINT and when it is above
        // zero. A zero or negative ratio leaves both behaviors as read.
        boolean horizontal = horizontalMatchDim && widget.dimensionRatio > 0;
        boolean vertical = verticalMatchDim && widget.dimensionRatio > 0;

        // Index 0 is the horizontal axis and index 1 the vertical one. When the value is 4, the
        // ratio-driven axis reaches the measurer as FIXED.
        if (horizontal && widget.matchConstraintDefault[0] == 4) {
            measure.widthBehavior = fixed;
        }
        if (vertical && widget.matchConstraintDefault[1] == 4) {
            measure.heightBehavior = fixed;
        }
        measurer.measure(widget, measure);
        // Only offset, baseline and width are copied from the result onto the widget.
        widget.setOffsetY(measure.offsetY);
        widget.setBaseline(measure.baseline);
        widget.hasBaseline = measure.useBaseline;
        widget.setWidth(measure.width);
        // Cleared so the caller's count does not carry over into the next measurement.
        measure.measureCount = 0;
        return measure.isValid;
    }

    /**
     * Applies a new size to the given container, clamped to its minimum size,
     * then lays out the root container with the given pass.
     *
     * @param layout      container to resize
     * @param orientation pass value set on the root container
     * @param left        new width
     * @param right       new height
     */
    public final void layoutChild(WidgetContainer layout, int orientation, int left, int right) {
        // The original minimums are saved here so they can be put back once the new size is set.
        int initialX = layout.minWidth;
        int initialY = layout.minHeight;
        layout.setMinWidth(0);
        layout.setMinHeight(0);

        layout.width = (left);
        if (layout.width < layout.minWidth) {
            layout.width = layout.minWidth;
        }
        layout.height = (right);
        if (layout.height < layout.minHeight) {
            layout.height = layout.minHeight;
        }
        // Restore the original minimum sizes
        layout.setMinWidth(initialX);
        layout.setMinHeight(initialY);
        // The pass is set on the helper's own root, which may differ from the container resized
        // above.
        this.layout.pass = (orientation);
        this.layout.layout();
    }

    /**
     * Intermediate class allowing us to communicate easily measure results
     * between the solver and the measurer
     */
    public static class MeasureResult {
        /**
         * The behaviors, height, baseline distance and count go in. Width, baseline, useBaseline,
         * offsetY and isValid are read back.
         */
        public ChainWidget.DimensionBehavior widthBehavior;
        public ChainWidget.DimensionBehavior heightBehavior;
        public int width;
        public int height;
        public int baselineDistance;
        public boolean isValid;
        public int measureCount;
        public boolean useBaseline;
        public int baseline;
        public int offsetY;
    }

    /**
     * Measures widgets on behalf of this helper.
     */
    public interface Measurer {
        void measure(ChainWidget widget, MeasureResult measure);
    }
}
