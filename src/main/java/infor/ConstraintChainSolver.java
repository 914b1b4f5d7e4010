/*
 * Turns chains of linked widgets into constraints in a linear system, for one orientation at a
 * time. A first pass walks each chain group once and stores in its AnchorGroup the counts, sizes,
 * margins, first and last visible widgets, weighted widgets and nextInChain links. The walk
 * follows each widget's end anchor to a widget whose start anchor points back at it, so a chain
 * ends where that two-way link breaks. A second pass reads those totals and adds equalities,
 * inequalities, centering and weight rows for the chain to the LinearSystem. The wrapHeight flag
 * marks a group as already gathered.
 */
package infor;

import java.util.ArrayList;

public class ConstraintChainSolver {

    // Collects the widgets of each chain in the given orientation, then adds the chain's constraints to the system.
    public static void applyChain(ConstraintWidgetContainer constraintWidgetContainer, LinearSystem linearSystem, ArrayList<ConstraintWidget> arrayList, int i) {
        int i3;
        int i4;
        AnchorGroup[] anchorGroupArr;
        // Orientation 0 reads the horizontal chains and uses anchors 0 and 1 as start and end. Any
        // other value reads the vertical chains and uses anchors 2 and 3.
        if (i == 0) {
            i4 = constraintWidgetContainer.horizontalChainCount;
            anchorGroupArr = constraintWidgetContainer.horizontalChains;
            i3 = 0;
        } else {
            i3 = 2;
            i4 = constraintWidgetContainer.verticalChainCount;
            anchorGroupArr = constraintWidgetContainer.verticalChains;
        }
        for (int i6 = 0; i6 < i4; i6++) {
            AnchorGroup anchorGroup = anchorGroupArr[i6];
            // wrapHeight is set right after this pass, so each group is gathered only once. The
            // totals here are only added to and never reset, so a second pass would double them.
            if (!anchorGroup.wrapHeight) {
                // i7 is the start anchor index for the group's own orientation: priority 0 gives
                // anchors 0 and 1, and priority 1 gives anchors 2 and 3.
                int i7 = anchorGroup.priority * 2;
                ConstraintWidget constraintWidget6 = anchorGroup.owner;
                ConstraintWidget constraintWidget7 = constraintWidget6;
                boolean z2 = false;
                while (!z2) {
                    // minWidth counts every widget walked, including those with visibility 8.
                    // width, below, counts only the others.
                    anchorGroup.minWidth++;
                    int i8 = anchorGroup.priority;
                    // Both links are cleared before they are rebuilt, so neighbours from an
                    // earlier layout do not survive. The previous widget's nextInChain is set
                    // again near the bottom of the loop.
                    constraintWidget6.nextInChain[i8] = null;
                    constraintWidget6.previousInChain[i8] = null;
                    if (constraintWidget6.visibility != 8) {
                        anchorGroup.width++;
                        // Widgets with dimension behaviour 3 add no size of their own, only their
                        // two margins, because their size is left to the solver.
                        if (constraintWidget6.getDimensionBehaviour(i8) != 3) {
                            anchorGroup.height += anchorGroup.priority == 0 ? constraintWidget6.getWidth() : anchorGroup.priority == 1 ? constraintWidget6.getHeight() : 0;
                        }
                        anchorGroup.height = constraintWidget6.anchors[i7].getMargin() + anchorGroup.height;
                        anchorGroup.height = constraintWidget6.anchors[i7 + 1].getMargin() + anchorGroup.height;
                        anchorGroup.margin = constraintWidget6.anchors[i7].getMargin() + anchorGroup.margin;
                        anchorGroup.margin = constraintWidget6.anchors[i7 + 1].getMargin() + anchorGroup.margin;
                        // left ends as the first visible widget and right as the last, since right
                        // is overwritten on every visible step.
                        if (anchorGroup.left == null) {
                            anchorGroup.left = constraintWidget6;
                        }
                        anchorGroup.right = constraintWidget6;
                        int o1 = anchorGroup.priority;
                        // Only match-constraint widgets with default 0, 2 or 3 are counted in
                        // minHeight. Their positive percents are summed into bias, which later
                        // serves as the total weight.
                        if (constraintWidget6.dimensionBehaviours[o1] == 3 && (constraintWidget6.matchConstraintDefaults[o1] == 0 || constraintWidget6.matchConstraintDefaults[o1] == 3 || constraintWidget6.matchConstraintDefaults[o1] == 2)) {
                            anchorGroup.minHeight++;
                            float f2 = constraintWidget6.matchConstraintPercents[o1];
                            if (f2 > 0.0f) {
                                anchorGroup.bias += constraintWidget6.matchConstraintPercents[o1];
                            }
                            // Defaults 0 and 3 join the weighted list. A negative percent sets
                            // fixedWidth and any other value sets fixedHeight, so both flags
                            // together mean mixed weights.
                            if (constraintWidget6.visibility != 8 && constraintWidget6.dimensionBehaviours[o1] == 3 && (constraintWidget6.matchConstraintDefaults[o1] == 0 || constraintWidget6.matchConstraintDefaults[o1] == 3)) {
                                if (f2 < 0.0f) {
                                    anchorGroup.fixedWidth = true;
                                } else {
                                    anchorGroup.fixedHeight = true;
                                }
                                if (anchorGroup.anchors == null) {
                                    anchorGroup.anchors = new ArrayList<>();
                                }
                                anchorGroup.anchors.add(constraintWidget6);
                            }
                            if (anchorGroup.baseline == null) {
                                anchorGroup.baseline = constraintWidget6;
                            }
                            // Each counted widget is linked from the one counted before it through
                            // that widget's previousInChain slot. The first counted widget is kept
                            // as baseline.
                            if (anchorGroup.center != null) {
                                anchorGroup.center.previousInChain[anchorGroup.priority] = constraintWidget6;
                            }
                            anchorGroup.center = constraintWidget6;
                        }
                    }
                    // This link is set for hidden widgets as well, so nextInChain includes them
                    // and later walks must skip visibility 8 themselves.
                    if (constraintWidget7 != constraintWidget6) {
                        constraintWidget7.nextInChain[anchorGroup.priority] = constraintWidget6;
                    }
                    // The chain goes on only through a two-way link: the end anchor's target
                    // widget must aim its start anchor back at this widget, otherwise the walk
                    // stops.
                    if (constraintWidget6.anchors[i7 + 1].target != null) {
                        ConstraintWidget constraintWidget10 = constraintWidget6.anchors[i7 + 1].target.owner;
                        if (constraintWidget10.anchors[i7].target == null || constraintWidget10.anchors[i7].target.owner != constraintWidget6) {
                            constraintWidget10 = null;
                        }
                        if (constraintWidget10 != null) {
                            constraintWidget7 = constraintWidget6;
                            constraintWidget6 = constraintWidget10;
                        } else {
                            z2 = true;
                            constraintWidget7 = constraintWidget6;
                            constraintWidget6 = constraintWidget10;
                        }
                    } else {
                        constraintWidget7 = constraintWidget6;
                        constraintWidget6 = null;
                        z2 = true;
                    }
                    // On stopping, the current widget is null, so it is reset to the last widget
                    // walked. After the loop it is therefore the chain's last widget, visible or
                    // not.
                    if (z2 && constraintWidget6 == null) {
                        constraintWidget6 = constraintWidget7;
                    }
                }
                // Removing the outer margins of the first and last visible widgets leaves height
                // as sizes plus inner margins only. Example: fixed widgets of 100 and 50 with
                // every margin 8 give 182, then 166, while margin keeps all four margins, 32.
                if (anchorGroup.left != null) {
                    anchorGroup.height -= anchorGroup.left.anchors[i7].getMargin();
                }
                if (anchorGroup.right != null) {
                    anchorGroup.height -= anchorGroup.right.anchors[i7 + 1].getMargin();
                }
                // top is the chain's last widget. bottom, whose style and bias are read later, is
                // that last widget only for a horizontal group with wrapWidth; otherwise it is the
                // owner.
                anchorGroup.top = constraintWidget6;
                if (anchorGroup.priority == 0 && anchorGroup.wrapWidth) {
                    anchorGroup.bottom = constraintWidget6;
                } else {
                    anchorGroup.bottom = anchorGroup.owner;
                }
                anchorGroup.mixedWeights = anchorGroup.fixedHeight && anchorGroup.fixedWidth;
            }
            anchorGroup.wrapHeight = true;
            // A null list constrains every chain. Otherwise only chains whose owner is in the list
            // get constraints, although all of them were gathered above.
            if (arrayList != null && !arrayList.contains(anchorGroup.owner)) {
                continue;
            }
            // From here on, owner is the first widget, top the last, left and right the first and
            // last visible ones, and bias the sum of the positive weights.
            ConstraintWidget constraintWidget11 = anchorGroup.owner;
            ConstraintWidget constraintWidget12 = anchorGroup.top;
            ConstraintWidget constraintWidget13 = anchorGroup.left;
            ConstraintWidget constraintWidget14 = anchorGroup.right;
            ConstraintWidget constraintWidget15 = anchorGroup.bottom;
            float f3 = anchorGroup.bias;
            // When the container's behaviour in this orientation is 2, each widget is also kept at
            // or after the container's start, and the container's end is kept at or past the last
            // widget.
            boolean z3 = constraintWidgetContainer.dimensionBehaviours[i] == 2;
            boolean z4;
            boolean z5;
            boolean z;
            // The chain style is read from bottom. Styles 0, 1 and 2 choose the three placement
            // branches further down.
            if (i == 0) {
                z4 = constraintWidget15.horizontalMatchConstraint == 0;
                z5 = constraintWidget15.horizontalMatchConstraint == 1;
                z = constraintWidget15.horizontalMatchConstraint == 2;
            } else {
                z4 = constraintWidget15.verticalMatchConstraint == 0;
                z5 = constraintWidget15.verticalMatchConstraint == 1;
                z = constraintWidget15.verticalMatchConstraint == 2;
            }
            ConstraintWidget constraintWidget16 = constraintWidget11;
            boolean z8 = false;
            // This walk visits every chain widget, hidden ones included, through the same two-way
            // links, and ties each start anchor to its target.
            while (!z8) {
                ConstraintAnchor constraintAnchor20 = constraintWidget16.anchors[i3];
                int i11 = z ? 1 : 4;
                int margin8 = constraintAnchor20.getMargin();
                boolean z11 = constraintWidget16.dimensionBehaviours[i] == 3 && constraintWidget16.matchConstraintDefaults[i] == 0;
                // Past the first widget, the start target is the previous widget's end anchor, so
                // the two facing margins add up to the gap. For example, margins 8 and 4 give 12.
                if (constraintAnchor20.target != null && constraintWidget16 != constraintWidget11) {
                    margin8 += constraintAnchor20.target.getMargin();
                }
                // In style 2, widgets other than the owner and the first visible one are held to
                // their neighbour at strength 8. Those two keep the weaker strength 1.
                if (z && constraintWidget16 != constraintWidget11 && constraintWidget16 != constraintWidget13) {
                    i11 = 8;
                }
                // The start may not fall before its target plus the margin: strength 6 on the
                // first visible widget, 8 elsewhere. An equality at the chosen strength then asks
                // for exactly that gap.
                if (constraintAnchor20.target != null) {
                    if (constraintWidget16 == constraintWidget13) {
                        linearSystem.addGreaterThan(constraintAnchor20.solverVariable, constraintAnchor20.target.solverVariable, margin8, 6);
                    } else {
                        linearSystem.addGreaterThan(constraintAnchor20.solverVariable, constraintAnchor20.target.solverVariable, margin8, 8);
                    }
                    // A default-0 match-constraint widget outside style 2 gets strength 5. In
                    // style 2, the first visible widget also gets 5 when its packedFlags entry for
                    // this orientation is set.
                    if (z11 && !z) {
                        i11 = 5;
                    }
                    int i10 = constraintWidget16 == constraintWidget13 && z && constraintWidget16.packedFlags[i] ? 5 : i11;
                    linearSystem.addEquality(constraintAnchor20.solverVariable, constraintAnchor20.target.solverVariable, margin8, i10);
                }
                if (z3) {
                    // Visible widgets whose size is left to the solver are kept at zero or greater
                    // size.
                    if (constraintWidget16.visibility != 8 && constraintWidget16.dimensionBehaviours[i] == 3) {
                        linearSystem.addGreaterThan(constraintWidget16.anchors[i3 + 1].solverVariable, constraintWidget16.anchors[i3].solverVariable, 0, 5);
                    }
                    linearSystem.addGreaterThan(constraintWidget16.anchors[i3].solverVariable, constraintWidgetContainer.anchors[i3].solverVariable, 0, 8);
                }
                // The walk moves on only through a two-way link. When there is none, this widget
                // is the last one and the walk ends.
                ConstraintAnchor constraintAnchor21 = constraintWidget16.anchors[i3 + 1].target;
                ConstraintWidget constraintWidget31;
                if (constraintAnchor21 != null) {
                    constraintWidget31 = constraintAnchor21.owner;
                    if (constraintWidget31.anchors[i3].target == null || constraintWidget31.anchors[i3].target.owner != constraintWidget16) {
                        constraintWidget31 = null;
                    }
                } else {
                    constraintWidget31 = null;
                }
                if (constraintWidget31 != null) {
                    constraintWidget16 = constraintWidget31;
                } else {
                    z8 = true;
                }
            }
            // If the last widget's end is attached, the last visible widget's end may not pass
            // that target minus its margin. When the target is the container itself, that end is
            // also pulled against it: at 5 for a default-0 match widget outside style 2, and at 4
            // in style 2.
            if (constraintWidget14 != null) {
                if (constraintWidget12.anchors[i3 + 1].target != null) {
                    ConstraintAnchor constraintAnchor = constraintWidget14.anchors[i3 + 1];
                    if (constraintWidget14.dimensionBehaviours[i] == 3 && constraintWidget14.matchConstraintDefaults[i] == 0 && !z && constraintAnchor.target.owner == constraintWidgetContainer) {
                        linearSystem.addEquality(constraintAnchor.solverVariable, constraintAnchor.target.solverVariable, -constraintAnchor.getMargin(), 5);
                    } else if (z) {
                        if (constraintAnchor.target.owner == constraintWidgetContainer) {
                            linearSystem.addEquality(constraintAnchor.solverVariable, constraintAnchor.target.solverVariable, -constraintAnchor.getMargin(), 4);
                        }
                    }
                    linearSystem.addLowerThan(constraintAnchor.solverVariable, constraintWidget12.anchors[i3 + 1].target.solverVariable, -constraintAnchor.getMargin(), 6);
                }
            }
            // Keeps the container's end at or beyond the last widget's end plus that widget's end
            // margin.
            if (z3) {
                linearSystem.addGreaterThan(constraintWidgetContainer.anchors[i3 + 1].solverVariable, constraintWidget12.anchors[i3 + 1].solverVariable, constraintWidget12.anchors[i3 + 1].getMargin(), 8);
            }
            // Weighted widgets share space in pairs. Each nonzero-weight widget is tied to the
            // last nonzero-weight widget before it, so all their sizes end up in proportion to
            // their weights.
            ArrayList<ConstraintWidget> arrayList1 = anchorGroup.anchors;
            if (arrayList1 != null) {
                int size = arrayList1.size();
                if (size > 1) {
                    // The divisor is the widget count when every listed percent is negative, and
                    // otherwise the weight sum. It cancels out in the ratio below and only matters
                    // when it is zero.
                    float f5 = anchorGroup.fixedWidth && !anchorGroup.mixedWeights ? anchorGroup.minHeight : f3;
                    ConstraintWidget constraintWidget17 = null;
                    float f6 = 0.0f;
                    for (int i9 = 0; i9 < size; i9++) {
                        ConstraintWidget constraintWidget18 = arrayList1.get(i9);
                        float f7 = constraintWidget18.matchConstraintPercents[i];
                        // A negative percent counts as weight 1, unless weights are mixed. In that
                        // case the widget gets zero size at strength 4 and is left out of the
                        // sharing.
                        if (f7 < 0.0f) {
                            if (anchorGroup.mixedWeights) {
                                linearSystem.addEquality(constraintWidget18.anchors[i3 + 1].solverVariable, constraintWidget18.anchors[i3].solverVariable, 0, 4);
                                continue;
                            }
                            f7 = 1.0f;
                        }
                        // A zero weight collapses the widget to zero size at strength 8, and the
                        // widget does not become the previous one for the next pair.
                        if (f7 == 0.0f) {
                            linearSystem.addEquality(constraintWidget18.anchors[i3 + 1].solverVariable, constraintWidget18.anchors[i3].solverVariable, 0, 8);
                        } else {
                            if (constraintWidget17 != null) {
                                SolverVariable solverVariable = constraintWidget17.anchors[i3].solverVariable;
                                SolverVariable solverVariable2 = constraintWidget17.anchors[i3 + 1].solverVariable;
                                SolverVariable solverVariable3 = constraintWidget18.anchors[i3].solverVariable;
                                SolverVariable solverVariable4 = constraintWidget18.anchors[i3 + 1].solverVariable;
                                EquationRow createRow = linearSystem.createRow();
                                createRow.constant = 0.0f;
                                // The row reads prevStart - prevEnd + f8 * (curEnd - curStart) =
                                // 0, so the previous size is f8 times the current one. With
                                // weights 2 then 1, f8 is 2 and the first widget gets twice the
                                // size. Equal weights or a zero divisor give equal sizes.
                                if (f5 != 0.0f && f6 != f7) {
                                    if (f6 == 0.0f) {
                                        createRow.vars.add(solverVariable, 1.0f);
                                        createRow.vars.add(solverVariable2, -1.0f);
                                    } else if (f7 == 0.0f) {
                                        createRow.vars.add(solverVariable3, 1.0f);
                                        createRow.vars.add(solverVariable4, -1.0f);
                                    } else {
                                        // (f6 / f5) / (f7 / f5) reduces to f6 / f7, the ratio of
                                        // the two weights.
                                        float f8 = (f6 / f5) / (f7 / f5);
                                        createRow.vars.add(solverVariable, 1.0f);
                                        createRow.vars.add(solverVariable2, -1.0f);
                                        createRow.vars.add(solverVariable4, f8);
                                        createRow.vars.add(solverVariable3, -f8);
                                    }
                                } else {
                                    createRow.vars.add(solverVariable, 1.0f);
                                    createRow.vars.add(solverVariable2, -1.0f);
                                    createRow.vars.add(solverVariable4, 1.0f);
                                    createRow.vars.add(solverVariable3, -1.0f);
                                }
                                linearSystem.addRow(createRow);
                            }
                            f6 = f7;
                            constraintWidget17 = constraintWidget18;
                        }
                    }
                }
            }
            // A single visible widget, or any chain in style 2, is placed as one block between the
            // owner's outside start target and the last widget's outside end target. It uses
            // bottom's bias for this orientation, and only when both targets exist.
            if (constraintWidget13 != null && (constraintWidget13 == constraintWidget14 || z)) {
                ConstraintAnchor constraintAnchor = constraintWidget11.anchors[i3];
                ConstraintAnchor constraintAnchor2 = constraintWidget12.anchors[i3 + 1];
                SolverVariable solverVariable5 = constraintAnchor.target != null ? constraintAnchor.target.solverVariable : null;
                SolverVariable solverVariable6 = constraintAnchor2.target != null ? constraintAnchor2.target.solverVariable : null;
                ConstraintAnchor constraintAnchor3 = constraintWidget13.anchors[i3];
                ConstraintAnchor constraintAnchor4 = constraintWidget14 != null ? constraintWidget14.anchors[i3 + 1] : constraintAnchor2;
                if (solverVariable5 != null && solverVariable6 != null) {
                    float f9 = i == 0 ? constraintWidget15.horizontalBias : constraintWidget15.verticalBias;
                    int margin = constraintAnchor3.getMargin();
                    int margin2 = constraintAnchor4.getMargin();
                    linearSystem.addCentering(constraintAnchor3.solverVariable, solverVariable5, margin, f9, solverVariable6, constraintAnchor4.solverVariable, margin2, 7);
                }
            } else if (z4 && constraintWidget13 != null) {
                boolean z9 = anchorGroup.minHeight > 0 && anchorGroup.minWidth == anchorGroup.minHeight;
                ConstraintWidget constraintWidget19 = constraintWidget13;
                ConstraintWidget constraintWidget21;
                for (ConstraintWidget constraintWidget20 = constraintWidget19; constraintWidget20 != null; constraintWidget20 = constraintWidget21) {
                    constraintWidget21 = constraintWidget20.nextInChain[i];
                    // Hidden successors are skipped, so gaps are measured between visible widgets
                    // only.
                    while (constraintWidget21 != null && constraintWidget21.visibility == 8) {
                        constraintWidget21 = constraintWidget21.nextInChain[i];
                    }
                    if (constraintWidget21 != null || constraintWidget20 == constraintWidget14) {
                        ConstraintAnchor constraintAnchor5 = constraintWidget20.anchors[i3];
                        SolverVariable solverVariable7 = constraintAnchor5.solverVariable;
                        SolverVariable solverVariable8 = constraintAnchor5.target != null ? constraintAnchor5.target.solverVariable : null;
                        // The left bound is the previous visible widget's end. For the first
                        // visible widget it is the owner's start target.
                        if (constraintWidget19 != constraintWidget20) {
                            solverVariable8 = constraintWidget19.anchors[i3 + 1].solverVariable;
                        } else if (constraintWidget20 == constraintWidget13) {
                            solverVariable8 = constraintWidget11.anchors[i3].target != null ? constraintWidget11.anchors[i3].target.solverVariable : null;
                        }
                        int margin = constraintAnchor5.getMargin();
                        int margin2 = constraintWidget20.anchors[i3 + 1].getMargin();
                        ConstraintAnchor constraintAnchor6;
                        SolverVariable solverVariable11;
                        if (constraintWidget21 != null) {
                            constraintAnchor6 = constraintWidget21.anchors[i3];
                            solverVariable11 = constraintAnchor6.solverVariable;
                        } else {
                            constraintAnchor6 = constraintWidget12.anchors[i3 + 1].target;
                            solverVariable11 = constraintAnchor6 != null ? constraintAnchor6.solverVariable : null;
                        }
                        SolverVariable solverVariable12 = constraintWidget20.anchors[i3 + 1].solverVariable;
                        if (constraintAnchor6 != null) {
                            margin2 += constraintAnchor6.getMargin();
                        }
                        // A gap margin adds the facing margins of both neighbours. The first
                        // visible widget uses only its own start margin, and the last visible one
                        // only its own end margin.
                        int margin4 = constraintWidget19.anchors[i3 + 1].getMargin() + margin;
                        if (solverVariable7 != null && solverVariable8 != null && solverVariable11 != null && solverVariable12 != null) {
                            if (constraintWidget20 == constraintWidget13) {
                                margin4 = constraintWidget13.anchors[i3].getMargin();
                            }
                            linearSystem.addCentering(solverVariable7, solverVariable8, margin4, 0.5f, solverVariable11, solverVariable12, constraintWidget20 == constraintWidget14 ? constraintWidget14.anchors[i3 + 1].getMargin() : margin2, z9 ? 8 : 5);
                        }
                    }
                    // constraintWidget19 trails as the last visible widget seen, so the next gap
                    // starts from it.
                    if (constraintWidget20.visibility != 8) {
                        constraintWidget19 = constraintWidget20;
                    }
                }
            } else if (z5 && constraintWidget13 != null) {
                boolean z10 = anchorGroup.minHeight > 0 && anchorGroup.minWidth == anchorGroup.minHeight;
                ConstraintWidget constraintWidget24 = constraintWidget13;
                ConstraintWidget constraintWidget23 = constraintWidget24;
                ConstraintWidget constraintWidget25;
                for (; constraintWidget24 != null; constraintWidget24 = constraintWidget25) {
                    constraintWidget25 = constraintWidget24.nextInChain[i];
                    while (constraintWidget25 != null && constraintWidget25.visibility == 8) {
                        constraintWidget25 = constraintWidget25.nextInChain[i];
                    }
                    if (constraintWidget24 != constraintWidget13 && constraintWidget24 != constraintWidget14 && constraintWidget25 != null) {
                        // When the next visible widget is the last one, the else branch still
                        // bounds the gap with that widget's start anchor.
                        if (constraintWidget25 == constraintWidget14) {
                            constraintWidget25 = null;
                        }
                        ConstraintAnchor constraintAnchor8 = constraintWidget24.anchors[i3];
                        SolverVariable solverVariable13 = constraintAnchor8.solverVariable;
                        SolverVariable solverVariable14 = constraintWidget23.anchors[i3 + 1].solverVariable;
                        int margin5 = constraintAnchor8.getMargin();
                        int margin6 = constraintWidget24.anchors[i3 + 1].getMargin();
                        ConstraintAnchor constraintAnchor9;
                        SolverVariable solverVariable15;
                        SolverVariable solverVariable16;
                        if (constraintWidget25 != null) {
                            constraintAnchor9 = constraintWidget25.anchors[i3];
                            solverVariable15 = constraintAnchor9.solverVariable;
                            solverVariable16 = constraintAnchor9.target != null ? constraintAnchor9.target.solverVariable : null;
                        } else {
                            constraintAnchor9 = constraintWidget14.anchors[i3];
                            solverVariable15 = constraintAnchor9 != null ? constraintAnchor9.solverVariable : null;
                            solverVariable16 = constraintWidget24.anchors[i3 + 1].solverVariable;
                        }
                        int i14 = constraintAnchor9 != null ? constraintAnchor9.getMargin() + margin6 : margin6;
                        int i15 = constraintWidget23.anchors[i3 + 1].getMargin() + margin5;
                        int i10 = z10 ? 8 : 4;
                        if (solverVariable13 != null && solverVariable14 != null && solverVariable15 != null && solverVariable16 != null) {
                            linearSystem.addCentering(solverVariable13, solverVariable14, i15, 0.5f, solverVariable15, solverVariable16, i14, i10);
                        }
                    }
                    if (constraintWidget24.visibility != 8) {
                        constraintWidget23 = constraintWidget24;
                    }
                }
                ConstraintAnchor constraintAnchor10 = constraintWidget13.anchors[i3];
                ConstraintAnchor constraintAnchor11 = constraintWidget11.anchors[i3].target;
                ConstraintAnchor constraintAnchor12 = constraintWidget14.anchors[i3 + 1];
                ConstraintAnchor constraintAnchor13 = constraintWidget12.anchors[i3 + 1].target;
                // With more than one visible widget, the first is held to the outside start and
                // the last to the outside end, both at strength 5. A single visible widget is
                // centered at 0.5 instead.
                if (constraintAnchor11 != null) {
                    if (constraintWidget13 != constraintWidget14) {
                        linearSystem.addEquality(constraintAnchor10.solverVariable, constraintAnchor11.solverVariable, constraintAnchor10.getMargin(), 5);
                    } else if (constraintAnchor13 != null) {
                        linearSystem.addCentering(constraintAnchor10.solverVariable, constraintAnchor11.solverVariable, constraintAnchor10.getMargin(), 0.5f, constraintAnchor12.solverVariable, constraintAnchor13.solverVariable, constraintAnchor12.getMargin(), 5);
                    }
                }
                if (constraintAnchor13 != null && constraintWidget13 != constraintWidget14) {
                    linearSystem.addEquality(constraintAnchor12.solverVariable, constraintAnchor13.solverVariable, -constraintAnchor12.getMargin(), 5);
                }
            }
            // For styles 0 and 1 with several visible widgets, the span from the first visible
            // start to the last visible end is also centered at 0.5 between the outside targets.
            // When hidden widgets follow the last visible one, the last widget's end target is
            // used as the right bound.
            if ((z4 || z5) && constraintWidget13 != null && constraintWidget13 != constraintWidget14) {
                ConstraintAnchor constraintAnchor14 = constraintWidget13.anchors[i3];
                if (constraintWidget14 == null) {
                    constraintWidget14 = constraintWidget13;
                }
                ConstraintAnchor constraintAnchor15 = constraintWidget14.anchors[i3 + 1];
                SolverVariable solverVariable17 = constraintAnchor14.target != null ? constraintAnchor14.target.solverVariable : null;
                SolverVariable solverVariable18 = constraintAnchor15.target != null ? constraintAnchor15.target.solverVariable : null;
                if (constraintWidget12 != constraintWidget14) {
                    SolverVariable lastTarget = null;
                    ConstraintAnchor constraintAnchor16 = constraintWidget12.anchors[i3 + 1].target;
                    if (constraintAnchor16 != null) {
                        lastTarget = constraintAnchor16.solverVariable;
                    }
                    solverVariable18 = lastTarget;
                }
                if (constraintWidget13 == constraintWidget14) {
                    constraintAnchor14 = constraintWidget13.anchors[i3];
                    constraintAnchor15 = constraintWidget13.anchors[i3 + 1];
                }
                if (solverVariable17 != null && solverVariable18 != null) {
                    int margin = constraintAnchor14.getMargin();
                    int margin2 = constraintWidget14.anchors[i3 + 1].getMargin();
                    linearSystem.addCentering(constraintAnchor14.solverVariable, solverVariable17, margin, 0.5f, solverVariable18, constraintAnchor15.solverVariable, margin2, 5);
                }
            }
        }
    }
}
