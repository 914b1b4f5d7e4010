/*
 * Solves a widget's vertical placement inside a graph of DependencyNode objects: top
 * (startAnchor), bottom (endAnchor), baseline and height (dimension). updateFromDimensions fixes
 * what is already known and links each node to the nodes it follows, registering this run or its
 * nodes as dependents. onUpdate, also called there when its inputs are already resolved, derives
 * the height from a parent percentage or from the width and a ratio. It then places top and bottom
 * from their targets, margins and the vertical bias. applyStrategy copies the solved top into the
 * widget, and reset or reset2 clears the nodes.
 */
package infor;

public class VerticalRun extends LayoutConstraintWidget {

    public DependencyNode baseline;
    /**
     * Becomes a ContentWrapper when the widget has a baseline and serves as the barrier dimension
     * that links baseline to top; it is null until then.
     */
    public DimensionNode resolver;

    public VerticalRun(WidgetHost constraintWidget) {
        super(constraintWidget);
        baseline = new DependencyNode(this);
        resolver = null;
        // Tags the three anchor nodes as top, bottom and baseline.
        startAnchor.type = DependencyNode.Type.TOP;
        endAnchor.type = DependencyNode.Type.BOTTOM;
        baseline.type = DependencyNode.Type.BASELINE;
        margin = 1;
    }

    @Override
    public void onUpdate(Dependency arrayPool) {

        int currentWeight = RunTypes.ordinal(weight);
        // A weight whose ordinal is 3 hands placement to applyConstraints with the widget's top
        // and bottom anchors and skips every step below.
        if (currentWeight == 3) {
            applyConstraints(layout.topAnchor, layout.bottomAnchor, 1);
            return;
        }

        // height taken from the parent (2) or from the horizontal run and the ratio (3)
        if (dimension.readyToSolve && !dimension.resolved && mode == 3) {
            int r = layout.matchDefaultHeight;
            switch (r) {
                case 2: {
                    WidgetHost parent = layout.parent;
                    if (parent != null) {
                        DependencyNode beginSide = parent.verticalRun.dimension;
                        if (beginSide.resolved) {
                            float ratio = layout.percentHeight;
                            // Rounds to the nearest value: a parent height of 400 with
                            // percentHeight 0.25 gives (int)(0.5 + 100) = 100.
                            dimension.resolve((int) (0.5f + beginSide.value * ratio));
                        }
                    }
                } break;
                case 3: {
                    DependencyNode beginSide = layout.horizontalRun.dimension;
                    if (!beginSide.resolved) {
                        break;
                    }
                    int dimMode = layout.dimensionRatioSide;
                    int measured = 0;
                    // Side 0 multiplies the width by the ratio, and sides 1 and -1 divide by it;
                    // width 300 with ratio 1.5 on side 1 gives (int)(200 + 0.5) = 200. Any other
                    // side leaves measured at 0, which is then resolved as the height.
                    switch (dimMode) {
                        case 0: {
                            measured = (int) (beginSide.value * layout.dimensionRatio + 0.5f);
                        } break;
                        case 1: {
                            measured = (int) (beginSide.value / layout.dimensionRatio + 0.5f);
                            } break;
                        case -1: {
                            measured = (int) (beginSide.value / layout.dimensionRatio + 0.5f);
                        } break;
                    }
                    dimension.resolve(measured);
                    break;
                }
            }
        }
        if (startAnchor.readyToSolve && endAnchor.readyToSolve) {
            if (startAnchor.resolved && endAnchor.resolved && dimension.resolved) {
                return;
            }
            // Outside a vertical chain and with matchDefaultWidth 0, a mode 3 height fills the
            // whole span, and both anchors need a target here. For example, top target 100 with
            // margin 8 and bottom target 500 with stored margin -8 give top 108, bottom 492 and
            // height 384.
            if (!dimension.resolved && mode == 3 && layout.matchDefaultWidth == 0 && !layout.isInVerticalChain()) {
                DependencyNode beginSide = startAnchor.targets.get(0);
                DependencyNode endSide = endAnchor.targets.get(0);
                int beginPos = beginSide.value + startAnchor.margin;
                int endPos = endSide.value + endAnchor.margin;
                startAnchor.resolve(beginPos);
                endAnchor.resolve(endPos);
                dimension.resolve(endPos - beginPos);
                return;
            }
            int absoluteWidth;
            // With matchMode 1 the height is the smaller of the span and dimension.wrapValue; a
            // span of 384 with a wrap value of 200 gives 200.
            if (!dimension.resolved && mode == 3 && matchMode == 1 && startAnchor.targets.size() > 0 && endAnchor.targets.size() > 0) {
                DependencyNode beginSide = startAnchor.targets.get(0);
                DependencyNode endSide = endAnchor.targets.get(0);
                int beginPos = beginSide.value + startAnchor.margin;
                int endPos = endSide.value + endAnchor.margin;
                int actualWidth = endPos - beginPos;
                absoluteWidth = dimension.wrapValue;
                if (actualWidth < absoluteWidth) {
                    dimension.resolve(actualWidth);
                } else {
                    dimension.resolve(absoluteWidth);
                }
            }
            // Places the resolved height inside the span by the vertical bias. A span from 108 to
            // 492 with height 200 and bias 0.5 leaves 184 free, so top is (int)(108 + 0.5 + 92) =
            // 200 and bottom is 400.
            if (dimension.resolved && startAnchor.targets.size() > 0 && endAnchor.targets.size() > 0) {
                DependencyNode beginSide = startAnchor.targets.get(0);
                DependencyNode endSide = endAnchor.targets.get(0);
                int beginPos = beginSide.value + startAnchor.margin;
                int endPos = endSide.value + endAnchor.margin;
                float bias = layout.verticalBias;
                // When both anchors follow the same node, the widget is centred on it: the margins
                // are dropped and the bias is forced to 0.5.
                if (beginSide == endSide) {
                    beginPos = beginSide.value;
                    endPos = endSide.value;
                    bias = 0.5f;
                }
                absoluteWidth = dimension.value;
                int size = endPos - beginPos - absoluteWidth;
                startAnchor.resolve((int) (beginPos + 0.5f + size * bias));
                // Bottom is derived from the rounded top, so the two stay exactly one height
                // apart.
                endAnchor.resolve(startAnchor.value + dimension.value);
            }
        }
    }

    @Override
    public void updateFromDimensions() {
        WidgetHost parent;
        if (layout.measured) {
            dimension.resolve(layout.getHeight());
        }
        if (!dimension.resolved) {
            // mode is refreshed only while the height is unresolved; the else branch below reuses
            // the mode stored by an earlier call.
            mode = layout.getVerticalBehaviour();
            if (layout.hasBaseline) {
                resolver = new ContentWrapper(this);
            }
            if (mode == 4 && (parent = layout.parent) != null && parent.getVerticalBehaviour() ==
                    1) {
                // A parent with behaviour 1 fixes the child height as parent height minus both
                // margins (600 - 16 - 16 = 568). The anchors follow the parent's anchors, the
                // bottom one with a negated margin.
                int size = parent.getHeight() - layout.topAnchor.getMargin() - layout.bottomAnchor.getMargin();
                connect(startAnchor, parent.verticalRun.startAnchor, layout.topAnchor.getMargin());
                connect(endAnchor, parent.verticalRun.endAnchor, -layout.bottomAnchor.getMargin());
                dimension.resolve(size);
                return;
            } else if (mode == 1) {
                dimension.resolve(layout.getHeight());
            }
        } else {
            if (mode == 4 && (parent = layout.parent) != null && parent.getVerticalBehaviour() == 1) {
                connect(startAnchor, parent.verticalRun.startAnchor, layout.topAnchor.getMargin());
                connect(endAnchor, parent.verticalRun.endAnchor, -layout.bottomAnchor.getMargin());
                return;
            }
        }
        // Height known and widget measured: every link is a fixed offset, so the anchors resolve
        // as soon as their targets do, and the method returns here.
        if (dimension.resolved && layout.measured) {
            if (layout.anchors[2].target != null && layout.anchors[3].target != null) {
                // Inside a vertical chain only the margins are stored; the anchors get no targets
                // here.
                if (layout.isInVerticalChain()) {
                    startAnchor.margin = layout.anchors[2].getMargin();
                    endAnchor.margin = -layout.anchors[3].getMargin();
                } else {
                    DependencyNode start = getTargetAnchor(layout.anchors[2]);
                    if (start != null) {
                        int offset = layout.anchors[2].getMargin();
                        startAnchor.targets.add(start);
                        startAnchor.margin = offset;
                        start.dependencies.add(startAnchor);
                    }
                    DependencyNode end = getTargetAnchor(layout.anchors[3]);
                    if (end != null) {
                        int offset = -layout.anchors[3].getMargin();
                        endAnchor.targets.add(end);
                        endAnchor.margin = offset;
                        end.dependencies.add(endAnchor);
                    }
                    startAnchor.delegateToWidgetRun = true;
                    endAnchor.delegateToWidgetRun = true;
                }
                if (layout.hasBaseline) {
                    connect(baseline, startAnchor, layout.baselineDistance);
                }
            } else if (layout.anchors[2].target != null) {
                // Only anchors[2] set: top follows its target plus the margin, and bottom is top
                // plus the height.
                DependencyNode target = getTargetAnchor(layout.anchors[2]);
                if (target != null) {
                    int offset = layout.anchors[2].getMargin();
                    startAnchor.targets.add(target);
                    startAnchor.margin = offset;
                    target.dependencies.add(startAnchor);
                    connect(endAnchor, startAnchor, dimension.value);
                    if (layout.hasBaseline) {
                        connect(baseline, startAnchor, layout.baselineDistance);
                    }
                }
            } else if (layout.anchors[3].target != null) {
                // Only anchors[3] set: bottom follows its target minus the margin, and top is
                // bottom minus the height.
                DependencyNode target = getTargetAnchor(layout.anchors[3]);
                if (target != null) {
                    int offset = -layout.anchors[3].getMargin();
                    endAnchor.targets.add(target);
                    endAnchor.margin = offset;
                    target.dependencies.add(endAnchor);
                    connect(startAnchor, endAnchor, -dimension.value);
                }
                if (layout.hasBaseline) {
                    connect(baseline, startAnchor, layout.baselineDistance);
                }
            } else if (layout.anchors[4].target != null) {
                // Only anchors[4] set: the baseline sits on its target, and top lies
                // baselineDistance above it.
                DependencyNode target = getTargetAnchor(layout.anchors[4]);
                if (target != null) {
                    baseline.targets.add(target);
                    baseline.margin = 0;
                    target.dependencies.add(baseline);
                    connect(startAnchor, baseline, -layout.baselineDistance);
                    connect(endAnchor, startAnchor, dimension.value);
                }
            } else if (!(layout instanceof ResultListener)) {
                // A widget with no vertical target keeps its current Y as an offset from the
                // parent's top, unless it is a ResultListener or has a CENTER anchor target.
                if (layout.parent != null && layout.getAnchor(Anchor.Type.CENTER).target == null) {
                    parent = layout.parent;
                    DependencyNode parentHeight = parent.verticalRun.startAnchor;
                    connect(startAnchor, parentHeight, layout.getY());
                    connect(endAnchor, startAnchor, dimension.value);
                    if (layout.hasBaseline) {
                        connect(baseline, startAnchor, layout.baselineDistance);
                    }
                }
            }
            return;
        }
        // An unresolved mode 3 height follows the parent's or the horizontal run's dimension. It
        // lists top and bottom as its dependents, so both are revisited when it resolves.
        if (!dimension.resolved && mode == 3) {
            int r = layout.matchDefaultHeight;
            if (r == 2) {
                parent = layout.parent;
                if (parent != null) {
                    DependencyNode end = parent.verticalRun.dimension;
                    dimension.targets.add(end);
                    end.dependencies.add(dimension);
                    dimension.delegateToWidgetRun = true;
                    dimension.dependencies.add(startAnchor);
                    dimension.dependencies.add(endAnchor);
                }
            } else if (r == 3) {
                // Not linked inside a vertical chain or when matchDefaultWidth is also 3.
                if (!layout.isInVerticalChain() && layout.matchDefaultWidth != 3) {
                    DependencyNode end = layout.horizontalRun.dimension;
                    dimension.targets.add(end);
                    end.dependencies.add(dimension);
                    dimension.delegateToWidgetRun = true;
                    dimension.dependencies.add(startAnchor);
                    dimension.dependencies.add(endAnchor);
                }
            }
        } else {
            // Any other height reports to this run, and if it is already resolved, onUpdate runs
            // at once.
            dimension.dependencies.add(this);
            if (dimension.resolved) {
                onUpdate(this);
            }
        }
        if (layout.anchors[2].target != null && layout.anchors[3].target != null) {
            if (layout.isInVerticalChain()) {
                startAnchor.margin = layout.anchors[2].getMargin();
                endAnchor.margin = -layout.anchors[3].getMargin();
            } else {
                DependencyNode first = getTargetAnchor(layout.anchors[2]);
                DependencyNode second = getTargetAnchor(layout.anchors[3]);
                // Each target reports to this run rather than to an anchor node, because placing
                // both ends needs the bias step in onUpdate. A target that is already resolved
                // triggers onUpdate immediately.
                if (first != null) {
                    first.dependencies.add(this);
                    if (first.resolved) {
                        onUpdate(this);
                    }
                }
                if (second != null) {
                    second.dependencies.add(this);
                    if (second.resolved) {
                        onUpdate(this);
                    }
                }
                weight = 4;
            }
            if (layout.hasBaseline) {
                connectWithBarrier(baseline, startAnchor, 1, resolver);
            }
        } else if (layout.anchors[2].target != null) {
            DependencyNode target = getTargetAnchor(layout.anchors[2]);
            if (target != null) {
                int offset = layout.anchors[2].getMargin();
                startAnchor.targets.add(target);
                startAnchor.margin = offset;
                target.dependencies.add(startAnchor);
                connectWithBarrier(endAnchor, startAnchor, 1, dimension);
                if (layout.hasBaseline) {
                    connectWithBarrier(baseline, startAnchor, 1, resolver);
                }
                if (mode == 3) {
                    // A positive dimensionRatio, with the horizontal run also in mode 3, makes
                    // this height follow the width and sets this run as its updateDelegate.
                    if (layout.dimensionRatio > 0f) {
                        LayoutConstraintWidget p = layout.horizontalRun;
                        if (p.mode == 3) {
                            p.dimension.dependencies.add(dimension);
                            dimension.targets.add(layout.horizontalRun.dimension);
                            dimension.updateDelegate = this;
                        }
                    }
                }
            }
        } else if (layout.anchors[3].target != null) {
            DependencyNode target = getTargetAnchor(layout.anchors[3]);
            if (target != null) {
                int offset = -layout.anchors[3].getMargin();
                endAnchor.targets.add(target);
                endAnchor.margin = offset;
                target.dependencies.add(endAnchor);
                connectWithBarrier(startAnchor, endAnchor, -1, dimension);
                if (layout.hasBaseline) {
                    connectWithBarrier(baseline, startAnchor, 1, resolver);
                }
            }
        } else if (layout.anchors[4].target != null) {
            DependencyNode target = getTargetAnchor(layout.anchors[4]);
            if (target != null) {
                baseline.targets.add(target);
                baseline.margin = 0;
                target.dependencies.add(baseline);
                connectWithBarrier(startAnchor, baseline, -1, resolver);
                connectWithBarrier(endAnchor, startAnchor, 1, dimension);
            }
        } else {
            if (!(layout instanceof ResultListener)) {
                if (layout.parent != null) {
                    parent = layout.parent;
                    DependencyNode parentHeight = parent.verticalRun.startAnchor;
                    connect(startAnchor, parentHeight, layout.getY());
                    connectWithBarrier(endAnchor, startAnchor, 1, dimension);
                    if (layout.hasBaseline) {
                        connectWithBarrier(baseline, startAnchor, 1, resolver);
                    }
                    if (mode == 3) {
                        if (layout.dimensionRatio > 0f) {
                            LayoutConstraintWidget p = layout.horizontalRun;
                            if (p.mode == 3) {
                                p.dimension.dependencies.add(dimension);
                                dimension.targets.add(layout.horizontalRun.dimension);
                                dimension.updateDelegate = this;
                            }
                        }
                    }
                }
            }
        }
        // A dimension that follows no node has nothing to wait for, so it is marked ready to
        // solve; onUpdate needs that before it computes a percent or ratio height.
        if (dimension.targets.size() == 0) {
            dimension.readyToSolve = true;
        }
    }

    @Override
    public void applyStrategy() {
        // An unresolved top leaves posY unchanged.
        if (startAnchor.resolved) {
            layout.posY = startAnchor.value;
        }
    }

    @Override
    public void reset() {
        // Clears the widget reference and every node for a fresh pass; the node objects and
        // resolver themselves are kept.
        widget = null;
        startAnchor.clear();
        endAnchor.clear();
        baseline.clear();
        dimension.clear();
        resolved = false;
    }

    @Override
    public boolean isSatisfied() {
        boolean allSatisfied = true;
        // Unsatisfied only for a mode 3 height with a non-zero matchDefaultHeight; every other
        // case reports true.
        if (mode == 3) {
            if (layout.matchDefaultHeight != 0) {
                allSatisfied = false;
            }
        }
        return allSatisfied;
    }

    /**
     * Unlike reset, keeps the widget reference and does not clear the dimension's links, only its
     * resolved flag. The anchor and baseline nodes are cleared and marked unresolved.
     */
    public void reset2() {
        resolved = false;
        startAnchor.clear();
        startAnchor.resolved = false;
        endAnchor.clear();
        endAnchor.resolved = false;
        baseline.clear();
        baseline.resolved = false;
        dimension.resolved = false;
    }

    @Override
    public String toString() {
        return StringBuilders.of("VerticalRun ").append(layout.debugName).toString();
    }

}
