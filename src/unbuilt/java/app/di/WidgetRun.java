/*
 * Abstract one-axis layout run for a ConstraintWidget that owns start, end and dimension nodes and
 * links them into a graph. In that graph each node lists its targets and each target lists its
 * dependents. resolveCenter uses the resolved nodes that two anchors point at to size a
 * MATCH_CONSTRAINT run and then place start and end. Orientation 0 selects horizontal widths, runs
 * and bias, and any other value selects vertical.
 */
package app.di;

public abstract class WidgetRun implements Attachable {
    /**
     * Edge position nodes created per run in the constructor; getTarget hands them to other runs.
     */
    public DependencyNode start;
    public DependencyNode end;
    public ConstraintWidget widget;
    /**
     * In resolveCenter, 0 fills the space between anchors, 1 caps the wrap size at that space, 2
     * takes a percent of the parent, and 3 follows the dimension ratio.
     */
    public int matchConstraintType;
    public ConstraintWidget.DimensionBehaviour dimensionBehaviour;
    public DimensionNode dimension = new DimensionNode(this);
    public int dependencyDelay = 0;
    public boolean resolved = false;

    public ConstraintContainer parentWidget;
    public int stateCount = 1;

    public WidgetRun(ConstraintWidget widget) {
        this.start = new DependencyNode(this);
        this.end = new DependencyNode(this);
        this.widget = widget;
    }

    // Limits a size by the widget's minimum and maximum in the given orientation.
    public final int resolveDimension(int size, int orientation) {
        // Example: horizontal size 50 with minWidth 80 and maxWidth 0 gives 80, because a max of
        // zero or less is not applied.
        int value;
        if (orientation == 0) {
            int maxWidth = this.widget.maxWidth;
            value = Math.max(this.widget.minWidth, size);
            if (maxWidth > 0) {
                value = Math.min(maxWidth, size);
            }
            return value != size ? value : size;
        }
        int minHeight = this.widget.minHeight;
        int maxHeight = this.widget.maxHeight;
        value = Math.max(minHeight, size);
        if (maxHeight > 0) {
            value = Math.min(maxHeight, size);
        }
        return value;
    }

    public final void addDimensionDependency(DependencyNode node, DependencyNode target, int factor,
            DimensionNode dimensionNode) {
        // The node lists both target and this run's dimension as targets and stores factor and
        // dimensionNode. Target and dimensionNode each record the node as a dependent.
        node.targets.add(target);
        node.targets.add(this.dimension);
        node.dimensionFactor = factor;
        node.dimensionDependency = dimensionNode;
        target.dependencies.add(node);
        dimensionNode.dependencies.add(node);
    }

    public abstract void apply();

    @Override
    public void attach(Attachable dependency) {

    }

    public abstract void update();

    /**
     * Node records target and margin, and target records node as a dependent.
     */
    public final void addDependency(DependencyNode node, DependencyNode target, int margin) {
        node.targets.add(target);
        node.margin = margin;
        target.dependencies.add(node);
    }

    /**
     * The resolved size widened to long, or 0 while unresolved.
     */
    public long getWrapDimension() {
        DependencyNode node = this.dimension;
        if (node.resolved) {
            return node.value;
        }
        return 0L;
    }

    public abstract void resolve();

    public abstract boolean isDimensionResolved();

    // Once both anchor targets are resolved, sizes this run and places start and end between them.
    public void resolveCenter(ChainAnchor startAnchor, ChainAnchor endAnchor, int orientation) {
        // Both anchors must have targets, since getTarget returns null otherwise and the resolved
        // check would then throw.
        DependencyNode startTarget = getTarget(startAnchor);
        DependencyNode endTarget = getTarget(endAnchor);
        if (startTarget.resolved && endTarget.resolved) {
            // Example: start target 0 with margin 8 and end target 100 with margin 8 give startPos
            // 8, endPos 92 and distance 84.
            int startPos = startAnchor.getMargin() + startTarget.value;
            int endPos = endTarget.value - endAnchor.getMargin();
            int distance = endPos - startPos;
            DimensionNode dimensionNode = this.dimension;
            // Size is computed here only for an unresolved MATCH_CONSTRAINT dimension; other
            // behaviours must arrive already sized to be placed.
            if (!dimensionNode.resolved) {
                ConstraintWidget.DimensionBehaviour behaviour = this.dimensionBehaviour;
                ConstraintWidget.DimensionBehaviour matchConstraint = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
                if (behaviour == matchConstraint) {
                    int type = this.matchConstraintType;
                    if (type != 0) {
                        if (type != 1) {
                            if (type != 2) {
                                // This axis follows the other axis's resolved size, rounded to
                                // nearest. With ratio 2 and width 300 a vertical run gets 150, and
                                // a horizontal run with height 150 gets 300. Nothing happens when
                                // both runs use type 3.
                                if (type == 3) {
                                    ConstraintWidget owner = this.widget;
                                    WidgetRun horizontal = owner.horizontalRun;
                                    WidgetRun vertical;
                                    if (horizontal.dimensionBehaviour != matchConstraint
                                            || horizontal.matchConstraintType != 3
                                            || (vertical = owner.verticalRun).dimensionBehaviour != matchConstraint
                                            || vertical.matchConstraintType != 3) {
                                        DependencyNode other = (orientation == 0 ? owner.verticalRun
                                                : horizontal).dimension;
                                        if (other.resolved) {
                                            float ratio = owner.dimensionRatio;
                                            dimensionNode.resolve(orientation == 1 ? (int) (other.value / ratio + 0.5F)
                                                    : (int) (ratio * other.value + 0.5F));
                                        }
                                    }
                                }
                            } else {
                                // Example: parent width 400 and widthPercent 0.25 give 100.5,
                                // truncated to 100, then clamped. A missing parent or unresolved
                                // parent size leaves this unresolved.
                                ConstraintWidget owner = this.widget;
                                ConstraintWidget parent = owner.parent;
                                if (parent != null) {
                                    DependencyNode parentDimension = (orientation == 0 ? parent.horizontalRun
                                            : parent.verticalRun).dimension;
                                    if (parentDimension.resolved) {
                                        float percent = orientation == 0 ? owner.widthPercent : owner.heightPercent;
                                        dimensionNode.resolve(resolveDimension(
                                                (int) (parentDimension.value * percent + 0.5F), orientation));
                                    }
                                }
                            }
                        } else {
                            // The clamped wrap value is capped at the distance, so wrap 120 in a
                            // distance of 84 resolves to 84.
                            int wrapSize = resolveDimension(dimensionNode.wrapValue, orientation);
                            this.dimension.resolve(Math.min(wrapSize, distance));
                        }
                    } else {
                        dimensionNode.resolve(resolveDimension(distance, orientation));
                    }
                }
            }
            DependencyNode resolvedSize = this.dimension;
            // Without a size, start and end stay unresolved.
            if (!resolvedSize.resolved) {
                return;
            }
            int size = resolvedSize.value;
            // A size that fills the gap exactly makes bias irrelevant.
            if (size == distance) {
                this.start.resolve(startPos);
                this.end.resolve(endPos);
                return;
            }
            ConstraintWidget owner = this.widget;
            float bias = orientation == 0 ? owner.horizontalBias : owner.verticalBias;
            // Anchors on the same node drop their margins and centre at bias 0.5.
            if (startTarget == endTarget) {
                startPos = startTarget.value;
                endPos = endTarget.value;
                bias = 0.5F;
            }
            // Example: startPos 8, endPos 92, size 40 and bias 0.5 give freeSpace 44, start 30
            // after truncating 30.5, and end 70.
            int freeSpace = endPos - startPos - size;
            this.start.resolve((int) (freeSpace * bias + (startPos + 0.5F)));
            this.end.resolve(this.start.value + this.dimension.value);
        }
    }

    /**
     * Picks a node of the target widget's runs by the target's type ordinal: 1 horizontal start, 2
     * vertical start, 3 horizontal end, 4 vertical end, 5 vertical baseline. Any other ordinal, or
     * no target, gives null.
     */
    public final DependencyNode getTarget(ChainAnchor anchor) {
        ChainAnchor target = anchor.target;
        if (target == null) {
            return null;
        }
        ConstraintWidget owner = target.owner;
        int ordinal = target.type.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal == 5) {
                            return owner.verticalRun.baseline;
                        }
                        return null;
                    }
                    return owner.verticalRun.end;
                }
                return owner.horizontalRun.end;
            }
            return owner.verticalRun.start;
        }
        return owner.horizontalRun.start;
    }

    /**
     * The run is chosen by orientation instead of type: ordinals 1 and 2 give its start, 3 and 4
     * its end, and any other ordinal, 5 included, gives null.
     */
    public final DependencyNode getOrientedTarget(ChainAnchor anchor, int orientation) {
        ChainAnchor target = anchor.target;
        DependencyNode node = null;
        if (target == null) {
            return null;
        }
        ConstraintWidget owner = target.owner;
        WidgetRun run;
        if (orientation == 0) {
            run = owner.horizontalRun;
        } else {
            run = owner.verticalRun;
        }
        int ordinal = target.type.ordinal();
        if (ordinal != 1 && ordinal != 2) {
            if (ordinal == 3 || ordinal == 4) {
                node = run.end;
            }
        } else {
            node = run.start;
        }
        return node;
    }
}
