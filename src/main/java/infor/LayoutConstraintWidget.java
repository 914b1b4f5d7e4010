/*
 * Base class for a one-axis resolution run of a ConstraintWidget. Its start anchor, end anchor and
 * dimension node form a graph of targets and dependents, which connect and connectWithBarrier link
 * together. applyConstraints maps two constraint anchors onto resolved anchors of other runs. When
 * mode is 3, it sizes the dimension according to matchMode. It then places the start and end
 * anchors, using bias to spread any leftover space. getTargetAnchor and getResolutionTarget
 * translate a constraint's target into the matching anchor of the target widget's horizontal or
 * vertical run. Subclasses implement the abstract strategy, reset and satisfaction methods.
 */
package infor;

public abstract class LayoutConstraintWidget implements UpdateListener{
    public ConstraintPathCalc widget;
    /**
     * Used only when mode is 3. The values are: 0 fills the available space, 1 takes the smaller
     * of desired and available, 2 takes a percent of the parent's dimension, and 3 follows the
     * dimension ratio from the other axis.
     */
    public int matchMode;
    public ConstraintWidget layout;
    /**
     * Size node for this axis. Once resolved, getResolvedOffset reads its value, and child runs
     * read it for percent sizing.
     */
    public ResolutionDimension dimension = new ResolutionDimension(this);
    public int margin = 0;
    public boolean resolved = false;
    /**
     * Only the value 3 lets applyConstraints compute the dimension itself.
     */
    public int mode;
    /**
     * The start and end anchors are resolved last in applyConstraints, after the dimension has a
     * value.
     */
    public ResolutionAnchor startAnchor = new ResolutionAnchor(this);
    public ResolutionAnchor endAnchor = new ResolutionAnchor(this);
    public int weight = 1;

    public abstract boolean isSatisfied();

    public abstract void updateFromDimensions();

    public LayoutConstraintWidget(ConstraintWidget constraintWidget) {

        this.layout = constraintWidget;

    }

    /**
     * Records resolutionAnchor2 as a target of resolutionAnchor, and records resolutionAnchor as a
     * dependent of resolutionAnchor2. i is stored as resolutionAnchor's margin.
     */
    public final void connect(ResolutionAnchor resolutionAnchor, ResolutionAnchor resolutionAnchor2, int i) {
        resolutionAnchor.targets.add(resolutionAnchor2);
        resolutionAnchor.margin = i;
        resolutionAnchor2.dependents.add(resolutionAnchor);
    }

    /**
     * Works like connect, but also adds this run's dimension as a target and registers the anchor
     * as a dependent of resolutionDimension, which it keeps as dimensionRef. i is stored as the
     * offset, not the margin.
     */
    public final void connectWithBarrier(ResolutionAnchor resolutionAnchor, ResolutionAnchor resolutionAnchor2, int i, ResolutionDimension resolutionDimension) {
        resolutionAnchor.targets.add(resolutionAnchor2);
        resolutionAnchor.targets.add(this.dimension);
        resolutionAnchor.offset = i;
        resolutionAnchor.dimensionRef = resolutionDimension;
        resolutionAnchor2.dependents.add(resolutionAnchor);
        resolutionDimension.dependents.add(resolutionAnchor);
    }

    public abstract void applyStrategy();

    /**
     * Clamps value to the widget's match-constraint minimum and maximum on the axis, where 0 means
     * width and anything else means height. A maximum of 0 or less means there is no upper bound.
     * Example with min 10 and max 50: 5 becomes 10, 70 becomes 50 and 30 stays 30. If min is 60
     * and max is 50, the maximum is applied last and wins, so 5 becomes 50.
     */
    public final int clampToBounds(int value, int orientation) {
        int min;
        if (orientation == 0) {
            ConstraintWidget constraintWidget = this.layout;
            int maxWidth = constraintWidget.mMatchConstraintMaxWidth;
            min = Math.max(constraintWidget.mMatchConstraintMinWidth, value);
            if (maxWidth > 0) {
                min = Math.min(maxWidth, min);
            }
            if (min == value) {
                return value;
            }
        } else {
            ConstraintWidget constraintWidget2 = this.layout;
            int maxHeight = constraintWidget2.mMatchConstraintMaxHeight;
            min = Math.max(constraintWidget2.mMatchConstraintMinHeight, value);
            if (maxHeight > 0) {
                min = Math.min(maxHeight, min);
            }
            if (min == value) {
                return value;
            }
        }
        return min;
    }

    public abstract void reset();

    /**
     * Maps the target's type ordinal to an anchor of the target widget's runs: 1 gives the
     * horizontal start, 2 the vertical start, 3 the horizontal end, 4 the vertical end and 5 the
     * vertical baseline. With no target, or with any other ordinal, it returns null.
     */
    public final ResolutionAnchor getTargetAnchor(ConstraintAnchor constraintAnchor) {
        ConstraintAnchor constraintAnchor2 = constraintAnchor.mTarget;
        if (constraintAnchor2 == null) {
            return null;
        }
        ConstraintWidget constraintWidget = constraintAnchor2.mOwner;
        int ordinal = constraintAnchor2.mType.ordinal();
        if (ordinal == 1) {
            return constraintWidget.horizontalRun.startAnchor;
        }
        if (ordinal == 2) {
            return constraintWidget.verticalRun.startAnchor;
        }
        if (ordinal == 3) {
            return constraintWidget.horizontalRun.endAnchor;
        }
        if (ordinal == 4) {
            return constraintWidget.verticalRun.endAnchor;
        }
        if (ordinal != 5) {
            return null;
        }
        return constraintWidget.verticalRun.baseline;
    }

    /**
     * The run is chosen by orientation, not by anchor type. Ordinals 1 and 2 give that run's start
     * anchor, 3 and 4 its end anchor, and any other ordinal gives null.
     */
    public final ResolutionAnchor getResolutionTarget(ConstraintAnchor constraintAnchor, int orientation) {
        ConstraintAnchor constraintAnchor2 = constraintAnchor.mTarget;
        if (constraintAnchor2 == null) {
            return null;
        }
        ConstraintWidget constraintWidget = constraintAnchor2.mOwner;
        LayoutConstraintWidget layoutConstraintWidget = orientation == 0 ? constraintWidget.horizontalRun : constraintWidget.verticalRun;
        int ordinal = constraintAnchor2.mType.ordinal();
        if (ordinal != 1 && ordinal != 2) {
            if (ordinal != 3) {
                if (ordinal != 4) {
                    return null;
                }
            }
            return layoutConstraintWidget.endAnchor;
        }
        return layoutConstraintWidget.startAnchor;
    }

    /**
     * Returns 0 until the dimension has been resolved.
     */
    public long getResolvedOffset() {
        ResolutionAnchor resolutionAnchor = this.dimension;
        return resolutionAnchor.resolved ? resolutionAnchor.value : 0;
    }

    public void applyConstraints(ConstraintAnchor constraintAnchor, ConstraintAnchor constraintAnchor2, int orientation) {
        int ratioSize;
        ResolutionAnchor targetAnchor = getTargetAnchor(constraintAnchor);
        ResolutionAnchor targetAnchor2 = getTargetAnchor(constraintAnchor2);
        // Nothing is resolved until both target anchors are resolved.
        if (targetAnchor.resolved && targetAnchor2.resolved) {
            int start = constraintAnchor.getMargin() + targetAnchor.value;
            int end = targetAnchor2.value - constraintAnchor2.getMargin();
            // Example: targets at 0 and 200 with margins 10 and 20 give start 10, end 180 and
            // available 170.
            int available = end - start;
            ResolutionDimension resolutionDimension = this.dimension;
            // The size is computed here only when mode is 3 and the dimension is still unresolved.
            // A size resolved earlier is kept.
            if (!resolutionDimension.resolved && this.mode == 3) {
                int type = this.matchMode;
                if (type != 0) {
                    if (type != 1) {
                        if (type == 2) {
                            ConstraintWidget parent = this.layout.mParent;
                            if (parent != null) {
                                ResolutionAnchor parentDimension = (orientation == 0 ? parent.horizontalRun : parent.verticalRun).dimension;
                                if (parentDimension.resolved) {
                                    float percent = orientation == 0 ? this.layout.mMatchConstraintPercentWidth : this.layout.mMatchConstraintPercentHeight;
                                    // Adding 0.5 before truncating rounds to the nearest integer.
                                    // Example: a parent of 300 at percent 0.5 gives 150.5, which
                                    // becomes 150 before clamping.
                                    resolutionDimension.resolve(clampToBounds((int) ((parentDimension.value * percent) + 0.5f), orientation));
                                }
                            }
                        } else if (type == 3) {
                            ConstraintWidget constraintWidget2 = this.layout;
                            LayoutConstraintWidget layoutConstraintWidget = constraintWidget2.horizontalRun;
                            LayoutConstraintWidget layoutConstraintWidget2;
                            // The ratio is skipped only when both runs match constraints by ratio
                            if (layoutConstraintWidget.mode != 3 || layoutConstraintWidget.matchMode != 3
                                    || (layoutConstraintWidget2 = constraintWidget2.verticalRun).mode != 3
                                    || layoutConstraintWidget2.matchMode != 3) {
                                ResolutionAnchor otherDimension = (orientation == 0 ? constraintWidget2.verticalRun : constraintWidget2.horizontalRun).dimension;
                                if (otherDimension.resolved) {
                                    float ratio = constraintWidget2.mDimensionRatio;
                                    if (orientation == 1) {
                                        // The vertical size is other divided by ratio, and the
                                        // horizontal size is other times ratio, both rounded. With
                                        // other 100 and ratio 2, the height is 50 or the width is
                                        // 200.
                                        ratioSize = (int) ((otherDimension.value / ratio) + 0.5f);
                                    } else {
                                        ratioSize = (int) ((otherDimension.value * ratio) + 0.5f);
                                    }
                                    resolutionDimension.resolve(ratioSize);
                                }
                            }
                        }
                    } else {
                        // Example: desired 250 with 170 available resolves to 170, assuming the
                        // clamp leaves 250 unchanged.
                        resolutionDimension.resolve(Math.min(clampToBounds(resolutionDimension.desired, orientation), available));
                    }
                } else {
                    resolutionDimension.resolve(clampToBounds(available, orientation));
                }
            }
            ResolutionAnchor resolutionAnchor3 = this.dimension;
            if (resolutionAnchor3.resolved) {
                int size = resolutionAnchor3.value;
                // When the size equals the available space exactly, the anchors simply take start
                // and end.
                if (size != available) {
                    ConstraintWidget constraintWidget3 = this.layout;
                    float bias = orientation == 0 ? constraintWidget3.mHorizontalBiasPercent : constraintWidget3.mVerticalBiasPercent;
                    // When both sides point at the same target, the run is centred on that point
                    // and bias is forced to 0.5.
                    if (targetAnchor == targetAnchor2) {
                        start = targetAnchor.value;
                        end = targetAnchor2.value;
                        bias = 0.5f;
                    }
                    // Slack is negative when the size exceeds the space. Example: start 10, end
                    // 180 and size 100 give slack 70. With bias 0.3, the start becomes 10.5 + 21 =
                    // 31.5, truncated to 31, and the end becomes 131.
                    int slack = (end - start) - size;
                    this.startAnchor.resolve((int) ((start + 0.5f) + (slack * bias)));
                    this.endAnchor.resolve(this.startAnchor.value + this.dimension.value);
                    return;
                }
                this.startAnchor.resolve(start);
                this.endAnchor.resolve(end);
            }
        }
    }

    /**
     * Does nothing in this class, so dependency updates have no effect here.
     */
    @Override
    public void update(UpdateListener dependency) {}
}
