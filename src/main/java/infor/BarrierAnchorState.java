/*
 * Resolves a barrier's position from the edges of the widgets it groups. updateFromDimensions
 * links the start anchor two ways to one edge of each included child, picked by barrier type (0
 * left, 1 right, 2 top, 3 bottom). It also makes the barrier's own edges on that axis depend on
 * the anchor. onUpdate reads only the dependencies registered there, takes their minimum or
 * maximum and adds the margin. applyStrategy then copies the resolved value into the layout's x or
 * y.
 */
package infor;

/**
 * Store the state of a Barrier
 */
public class BarrierAnchorState extends LayoutConstraintWidget {

    @Override
    public boolean isSatisfied() {
        return false;
    }

    public BarrierAnchorState(Widget layout) {
        super(layout);
    }

    @Override
    public void onUpdate(ResolutionUpdate update) {
        // Precondition: layout must be a BarrierHelper, because this method casts without checking
        // and would otherwise throw ClassCastException.
        BarrierHelper barrierHelper = (BarrierHelper) this.layout;
        int barrierType = barrierHelper.barrierType;
        // A lowest of -1 means no minimum has been seen yet; highest starts at 0, so all-negative
        // values yield 0. Example: values 10 and 30 with margin 5 resolve to 15 for types 0 and 2
        // and to 35 otherwise; with no dependencies they resolve to margin minus 1 or to margin.
        int lowest = -1;
        int highest = 0;
        for (Anchor dependency : startAnchor.dependencies) {
            int distance = dependency.value;
            if (lowest == -1 || distance < lowest) {
                lowest = distance;
            }
            if (highest < distance) {
                highest = distance;
            }
        }
        // Left and top barriers sit at the smallest child edge; right, bottom and any other type
        // sit at the largest.
        if (barrierType == 0 || barrierType == 2) {
            startAnchor.resolve(lowest + barrierHelper.margin);
        } else {
            startAnchor.resolve(highest + barrierHelper.margin);
        }
    }

    @Override
    public void updateFromDimensions() {
        Widget widget = this.layout;
        if (widget instanceof BarrierHelper) {
            Anchor anchor = this.startAnchor;
            // Set for every BarrierHelper layout, even when the type matches none of 0 to 3 and no
            // links are added.
            anchor.resolved = true;
            BarrierHelper barrierHelper = (BarrierHelper) widget;
            int type = barrierHelper.barrierType;
            boolean allowsGoneWidget = barrierHelper.allowsGoneWidget;
            int i = 0;
            if (type == 0) {
                anchor.side = Anchor.Side.LEFT;
                while (i < barrierHelper.widgetCount) {
                    Widget child = barrierHelper.widgets[i];
                    // A child with visibility 8 is skipped unless allowsGoneWidget is set; each
                    // included child edge lists this anchor as a dependent and is added to its
                    // dependencies.
                    if (allowsGoneWidget || child.visibility != 8) {
                        Anchor childAnchor = child.horizontal.start;
                        childAnchor.dependents.add(this.startAnchor);
                        this.startAnchor.dependencies.add(childAnchor);
                    }
                    i = i + 1;
                }
                // The barrier's own start and end on the same axis become dependents of the
                // barrier anchor.
                addDependency(this.layout.horizontal.start);
                addDependency(this.layout.horizontal.end);
            } else if (type == 1) {
                anchor.side = Anchor.Side.RIGHT;
                while (i < barrierHelper.widgetCount) {
                    Widget child = barrierHelper.widgets[i];
                    if (allowsGoneWidget || child.visibility != 8) {
                        Anchor childAnchor = child.horizontal.end;
                        childAnchor.dependents.add(this.startAnchor);
                        this.startAnchor.dependencies.add(childAnchor);
                    }
                    i = i + 1;
                }
                addDependency(this.layout.horizontal.start);
                addDependency(this.layout.horizontal.end);
            } else if (type == 2) {
                anchor.side = Anchor.Side.TOP;
                while (i < barrierHelper.widgetCount) {
                    Widget child = barrierHelper.widgets[i];
                    if (allowsGoneWidget || child.visibility != 8) {
                        Anchor childAnchor = child.vertical.start;
                        childAnchor.dependents.add(this.startAnchor);
                        this.startAnchor.dependencies.add(childAnchor);
                    }
                    i = i + 1;
                }
                addDependency(this.layout.vertical.start);
                addDependency(this.layout.vertical.end);
            } else if (type == 3) {
                anchor.side = Anchor.Side.BOTTOM;
                while (i < barrierHelper.widgetCount) {
                    Widget child = barrierHelper.widgets[i];
                    if (allowsGoneWidget || child.visibility != 8) {
                        Anchor childAnchor = child.vertical.end;
                        childAnchor.dependents.add(this.startAnchor);
                        this.startAnchor.dependencies.add(childAnchor);
                    }
                    i = i + 1;
                }
                addDependency(this.layout.vertical.start);
                addDependency(this.layout.vertical.end);
            }
        }
    }

    /**
     * Links in the opposite direction from the child loop: the given anchor depends on the
     * barrier's start anchor.
     */
    public final void addDependency(Anchor dependency) {
        startAnchor.dependents.add(dependency);
        dependency.dependencies.add(startAnchor);
    }

    @Override
    public void applyStrategy() {
        Widget widget = this.layout;
        if (widget instanceof BarrierHelper) {
            int type = ((BarrierHelper) widget).barrierType;
            // Types 0 and 1 are horizontal, so the value becomes x; every other type writes y.
            if (type == 0 || type == 1) {
                this.layout.x = this.startAnchor.value;
            } else {
                this.layout.y = this.startAnchor.value;
            }
        }
    }

    @Override
    public void reset() {
        // Clears widget and resets the start anchor, while the layout field is left as it is.
        this.widget = null;
        this.startAnchor.reset();
    }
}
