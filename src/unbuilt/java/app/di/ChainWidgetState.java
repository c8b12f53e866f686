/*
 * Mutable state for one chain of ConstraintWidgets along one axis. The constructor records only
 * the start widget, the axis and the reversed flag. Every other field, such as the boundary
 * widgets, the counts, the size and margin totals and the weight flags, starts at its Java default
 * and is left for other code to fill in.
 */
package app.di;

import java.util.ArrayList;

public class ChainWidgetState {
    public ConstraintWidget anchorWidget;
    public boolean definedWeights;
    public ConstraintWidget leadingWidget;
    public ConstraintWidget trailingWidget;
    public ConstraintWidget firstMatchedWidget;
    public ConstraintWidget lastMatchedWidget;
    public int widgetCount;
    /**
     * Stays null until other code assigns a list; nothing here creates it.
     */
    public ArrayList<ConstraintWidget> weightedWidgets;
    public int matchCount;
    public boolean undefinedWeights;
    public int visibleCount;
    public boolean complexWeights;
    public boolean ratioSet;
    public ConstraintWidget edgeWidget;
    public int totalSize;
    public int totalMargins;
    public float totalWeight = 0.0f;
    public boolean reversed = false;
    public ConstraintWidget startWidget;
    public int axis;

    public ChainWidgetState(ConstraintWidget constraintWidget, int axis, boolean reversed) {
        this.startWidget = constraintWidget;
        this.axis = axis;
        this.reversed = reversed;
    }
}
