/*
 * Walks the anchor nodes of constraint widgets recursively to find how far a start position can
 * reach in either direction. Each step follows target nodes owned by other widgets and adds their
 * margin. From a widget's end anchor (for the earliest start) or its start anchor (for the
 * latest), it also crosses to the opposite anchor using the widget's resolved offset. A barrier
 * widget stops the walk at the position it was given.
 */
package infor;

import java.util.ArrayList;

/**
 * Computes the earliest and latest start positions along the dependency nodes of a
 * {@link LayoutConstraintWidget}.
 */
public class ConstraintPathCalc {

    /**
     * Static, and incremented by every constructor call.
     */
    public static int instanceCount = 0;

    public LayoutConstraintWidget root = null;

    public ArrayList<LayoutConstraintWidget> children = new ArrayList<>();

    public ConstraintPathCalc(LayoutConstraintWidget widget, int index) {
        instanceCount++;
        this.root = widget;
    }

    public final long computeEarliestStart(AnchorNode variable, long position) {
        LayoutConstraintWidget widget = variable.owner;
        if (widget instanceof BarrierAnchorState) {
            return position;
        }
        long earliest = position;
        int size = variable.targets.size();
        for (int i = 0; i < size; i++) {
            NodeLink run = variable.targets.get(i);
            if (run instanceof AnchorNode) {
                AnchorNode node = (AnchorNode) run;
                if (!(node.owner == widget)) {
                    long p2 = node.margin + position;
                    // Nodes owned by the same widget are skipped here, so a widget's own anchors
                    // are reached only through the end-to-start step below.
                    earliest = Math.min(earliest, computeEarliestStart(node, p2));
                }
            }
        }
        if (variable == widget.endAnchor) {
            long resolvedOffset = widget.getResolvedOffset();
            AnchorNode other = widget.startAnchor;
            // Example: an end anchor at 100 with resolved offset 40 puts the start at 60; a start
            // margin of 8 then gives the candidate 52.
            long p2 = position - resolvedOffset;
            earliest = Math.min(Math.min(earliest, computeEarliestStart(other, p2)),
                    p2 - widget.startAnchor.margin);
        }
        return earliest;
    }

    public final long computeLatestStart(AnchorNode variable, long position) {
        LayoutConstraintWidget widget = variable.owner;
        if (widget instanceof BarrierAnchorState) {
            return position;
        }
        long latest = position;
        int size = variable.targets.size();
        for (int i = 0; i < size; i++) {
            NodeLink widgetRun = variable.targets.get(i);
            if (widgetRun instanceof AnchorNode) {
                AnchorNode node = (AnchorNode) widgetRun;
                if (!(node.owner == widget)) {
                    long p2 = node.margin + position;
                    latest = Math.max(latest, computeLatestStart(node, p2));
                }
            }
        }
        if (variable == widget.startAnchor) {
            long resolvedOffset = widget.getResolvedOffset();
            AnchorNode other = widget.endAnchor;
            // Mirror case: a start anchor at 100 with offset 40 puts the end at 140; an end margin
            // of 8 gives the candidate 132.
            long p2 = position + resolvedOffset;
            latest = Math.max(Math.max(latest, computeLatestStart(other, p2)),
                    p2 - widget.endAnchor.margin);
        }
        return latest;
    }
}
