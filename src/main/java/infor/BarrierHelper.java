/*
 * Places a barrier line at the outermost edge of a set of child widgets. It does this in one of
 * two ways: it sets a fixed position directly once every counted child is placed, or it adds rows
 * and equalities to the equation solver. applyConstraints calls tryResolve whenever the barrier is
 * not yet resolved. When that succeeds, it writes the fixed values into the solver and clears the
 * resolved flag, so each later pass decides again. Types 0 and 1 work on the horizontal axis and
 * types 2 and 3 on the vertical axis.
 */
package infor;

public class BarrierHelper extends FixedChildren {
    // 0 left, 1 right, 2 top, 3 bottom
    public int barrierType = 0;
    /**
     * When true every child counts; when false only children whose isVirtual returns true take
     * part, both in direct resolution and in the solver equations.
     */
    public boolean allowsGoneWidgets = true;
    /**
     * Added to the computed edge position, and combined with each child's gap in the solver rows
     * and equalities.
     */
    public int margin = 0;
    /**
     * Set by tryResolve after a direct placement. isResolved and isValidated both report it, and
     * applyConstraints sets it back to false after pinning the values.
     */
    public boolean resolved = false;

    @Override
    public boolean isResolved() {
        return resolved;
    }

    @Override
    public boolean isValidated() {
        return resolved;
    }


    /**
     * Places the barrier directly when every counted child is already resolved along the
     * barrier's direction, and returns whether it did so.
     */
    public boolean tryResolve() {
        // The barrier is only placed here once all counted children are resolved
        boolean allGone = true;
        // Horizontal barriers need each counted child to report isResolved, and vertical barriers
        // need isValidated; one unplaced child is enough to block direct placement.
        for (int i = 0; i < childCount; i++) {
            LayoutWidget child = children[i];
            if (allowsGoneWidgets || child.isVirtual()) {
                switch (barrierType) {
                    case 0:
                    case 1:
                        if (!child.isResolved()) {
                            allGone = false;
                        }
                        break;
                    case 2:
                    case 3:
                        if (!child.isValidated()) {
                            allGone = false;
                        }
                        break;
                }
            }
        }
        // With no children, allGone stays true but there is nothing to measure, so the barrier is
        // not placed.
        if (!allGone || childCount <= 0) {
            return false;
        }
        int first = 0;
        boolean needsCalculation = false;
        for (int i = 0; i < childCount; i++) {
            LayoutWidget child = children[i];
            if (allowsGoneWidgets || child.isVirtual()) {
                // The first counted child seeds the running value with a real edge rather than 0.
                // For example, left edges 30 and 12 give 12, whereas a seed of 0 would wrongly
                // give 0.
                if (!needsCalculation) {
                    if (barrierType == 0) {
                        first = child.getAnchor(WidgetAnchor.Type.LEFT).getPosition();
                    } else if (barrierType == 1) {
                        first = child.getAnchor(WidgetAnchor.Type.RIGHT).getPosition();
                    } else if (barrierType == 2) {
                        first = child.getAnchor(WidgetAnchor.Type.TOP).getPosition();
                    } else if (barrierType == 3) {
                        first = child.getAnchor(WidgetAnchor.Type.BOTTOM).getPosition();
                    }
                    needsCalculation = true;
                }
                // Left and top barriers keep the smallest edge, and right and bottom barriers keep
                // the largest.
                if (barrierType == 0) {
                    first = Math.min(first, child.getAnchor(WidgetAnchor.Type.LEFT).getPosition());
                } else if (barrierType == 1) {
                    first = Math.max(first, child.getAnchor(WidgetAnchor.Type.RIGHT).getPosition());
                } else if (barrierType == 2) {
                    first = Math.min(first, child.getAnchor(WidgetAnchor.Type.TOP).getPosition());
                } else if (barrierType == 3) {
                    first = Math.max(first, child.getAnchor(WidgetAnchor.Type.BOTTOM).getPosition());
                }
            }
        }
        // Example: type 1 with right edges 40 and 55 and margin 8 gives 63, and both horizontal
        // ends are set to 63, so the barrier has zero width.
        first += margin;
        if (barrierType == 0
                || barrierType == 1) {
            setFinalHorizontal(first, first);
        } else {
            setFinalVertical(first, first);
        }
        resolved = true;
        return true;
    }

    /**
     * Returns 0 for horizontal types, 1 for vertical types and -1 for any barrierType outside 0 to
     * 3.
     */
    public int getOrientation() {
        if (barrierType == 0
                || barrierType == 1) {
            return 0;
        } else if (barrierType == 2
                || barrierType == 3) {
            return 1;
        }
        return -1;
    }

    /**
     * Adds the barrier's variables and equations to the solver.
     */
    @Override
    public void applyConstraints(EquationSystem system, boolean optimizeMatchConstraints) {
        // The array order left, right, top, bottom lets barrierType index the barrier's own anchor
        // and each child's matching anchor. All four anchors get solver variables before any
        // equation refers to them.
        anchors[0] = left;
        anchors[2] = top;
        anchors[1] = right;
        anchors[3] = bottom;
        for (int i = 0; i < anchors.length; i++) {
            anchors[i].solverVariable = system.variableFor(anchors[i]);
        }
        final int position = barrierType;
        // An out-of-range type still registers the variables but adds no equations.
        if (position < 0 || position >= 4) {
            return;
        }
        final WidgetAnchor target = anchors[position];
        if (!resolved) {
            tryResolve();
        }
        // A direct placement pins both solver variables on the barrier's axis to the widget's x or
        // y, and skips all child equations.
        if (resolved) {
            resolved = false;
            if (barrierType == 0
                    || barrierType == 1) {
                system.setValue(left.solverVariable, x);
                system.setValue(right.solverVariable, x);
            } else if (barrierType == 2
                    || barrierType == 3) {
                system.setValue(top.solverVariable, y);
                system.setValue(bottom.solverVariable, y);
            }
            return;
        }
        boolean needsOptimizeCheck = false;
        // Look for a child whose dimension mode is 3 with both anchors connected along the
        // barrier's direction.
        boolean forceHorizontalEquality = false;
        boolean forceVerticalEquality = false;
        // Searches for a counted child with dimension mode 3 whose two anchors on the barrier's
        // axis are both connected; the loop stops at the first such child.
        for (int i = 0; i < childCount; i++) {
            LayoutWidget child = children[i];
            if (allowsGoneWidgets || child.isVirtual()) {
                if (((barrierType == 0
                        || barrierType == 1)
                        && child.horizontalDimensionMode() == 3 && child.left.connection != null && child.right.connection != null)
                        || (((barrierType == 2
                        || barrierType == 3)
                        && child.verticalDimensionMode() == 3) && child.top.connection != null && child.bottom.connection != null)) {
                    needsOptimizeCheck = true;
                    break;
                }
            }
        }
        if (left.isConnected() || right.isConnected()) {
            forceHorizontalEquality = true;
        }
        if (top.isConnected() || bottom.isConnected()) {
            forceVerticalEquality = true;
        }
        boolean canOptimized = true;
        // The equalities become stronger (5 instead of 4) only when no such child was found and
        // the barrier itself has a connection on its own axis.
        if (!needsOptimizeCheck
                && ((barrierType == 0 && forceHorizontalEquality)
                || (barrierType == 2 && forceVerticalEquality)
                || (barrierType == 1 && forceHorizontalEquality)
                || (barrierType == 3 && forceVerticalEquality))) {
            canOptimized = false;
        }
        final int strength = canOptimized ? 4 : 5;
        for (int i = 0; i < childCount; i++) {
            LayoutWidget child = children[i];
            if (allowsGoneWidgets || child.isVirtual()) {
                // Each counted child gets a solver variable for its anchor on the barrier's side.
                // The offset is that anchor's gap only when the anchor is connected back to this
                // barrier.
                SolverVar child_solverVariable = system.variableFor(child.anchors[barrierType]);
                child.anchors[barrierType].solverVariable = child_solverVariable;
                int offset = 0;
                if (child.anchors[barrierType].connection != null && child.anchors[barrierType].connection.owner == this) {
                    offset = child.anchors[barrierType].gap;
                }
                // Left and top barriers add a lower-than row with margin minus gap. Right and
                // bottom barriers add a greater-than row with margin plus gap.
                if (barrierType == 0
                        || barrierType == 2) {
                    EquationRow row = system.createRow();
                    SolverVar slack = system.createSlackVariable();
                    slack.weight = 0;
                    row.createRowLowerThan(target.solverVariable, child_solverVariable, slack,
                            margin - offset);
                    system.addRow(row);
                } else {
                    EquationRow row = system.createRow();
                    SolverVar slack = system.createSlackVariable();
                    slack.weight = 0;
                    row.createRowGreaterThan(target.solverVariable, child_solverVariable, slack,
                            margin + offset);
                    system.addRow(row);
                }
                // Besides the inequality, which uses a slack of weight 0, an equality pulls the
                // barrier toward margin plus offset from the child at strength 4 or 5. For
                // example, margin 8 and gap 2 give 10.
                system.addEquality(target.solverVariable, child_solverVariable, margin + offset, strength);
            }
        }
        // Both barrier edges are tied together at strength 8, which keeps the barrier's width
        // zero. The edge is then related to the parent's far edge at strength 4 and to the
        // parent's near edge at strength 0.
        if (barrierType == 0) {
            system.addEquality(right.solverVariable, left.solverVariable, 0, 8);
            system.addEquality(left.solverVariable, parent.right.solverVariable, 0, 4);
            system.addEquality(left.solverVariable, parent.left.solverVariable, 0, 0);
        } else if (barrierType == 1) {
            system.addEquality(left.solverVariable, right.solverVariable, 0, 8);
            system.addEquality(left.solverVariable, parent.left.solverVariable, 0, 4);
            system.addEquality(left.solverVariable, parent.right.solverVariable, 0, 0);
        } else if (barrierType == 2) {
            system.addEquality(bottom.solverVariable, top.solverVariable, 0, 8);
            system.addEquality(top.solverVariable, parent.bottom.solverVariable, 0, 4);
            system.addEquality(top.solverVariable, parent.top.solverVariable, 0, 0);
        } else if (barrierType == 3) {
            system.addEquality(top.solverVariable, bottom.solverVariable, 0, 8);
            system.addEquality(top.solverVariable, parent.top.solverVariable, 0, 4);
            system.addEquality(top.solverVariable, parent.bottom.solverVariable, 0, 0);
        }
    }

    @Override
    public String toString() {
        // Produces the debug name followed by the children's debug names, comma-separated inside
        // braces.
        String result = "[Barrier] " + debugName + " {";
        for (int i = 0; i < childCount; i++) {
            LayoutWidget child = children[i];
            if (i > 0) {
                result += ", ";
            }
            result += "" + child.debugName;
        }
        result += "}";
        return result;
    }

    /**
     * Because this returns true, a barrier that is a child of another barrier counts even when
     * that barrier's allowsGoneWidgets is false.
     */
    @Override
    public boolean isVirtual() {
        return true;
    }
}
