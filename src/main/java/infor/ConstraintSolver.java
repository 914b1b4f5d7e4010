/*
 * Groups layout widgets into chains per axis, where anchor 0 is the horizontal axis and 1 the
 * vertical. solveAnchor picks, reuses or creates the chain for a widget, merging chains when the
 * widget already belongs to another. It then records the chain id in the widget and passes the
 * same list and chain to that axis's anchors through addToGroups. findByIndex looks a chain up by
 * id, and isFlexible tests two pairs of dimension codes.
 */
package infor;

import java.util.ArrayList;

public class ConstraintSolver {

    public static WidgetChain solveAnchor(LayoutWidget widget, int anchor, ArrayList<WidgetChain> list, WidgetChain chain) {
        int index = anchor == 0 ? widget.horizontalGroup : widget.verticalGroup;
        // When the widget already has a group other than the given chain's, the given chain is
        // folded into the owning chain and removed from the list; if no chain has that id, the
        // given chain is kept as it is.
        if (index != -1 && (chain == null || index != chain.id)) {
            // Join the chain that already owns the widget's group, merging the given chain into it
            int i = 0;
            while (true) {
                if (i >= list.size()) {
                    break;
                } else if (list.get(i).id == index) {
                    WidgetChain found = list.get(i);
                    if (chain != null) {
                        chain.assignChain(anchor, found);
                        list.remove(chain);
                    }
                    chain = found;
                    break;
                } else {
                    i++;
                }
            }
        } else if (index != -1) {
            // A widget whose group equals the given chain's id is already placed, so the chain is
            // returned without visiting its anchors again.
            return chain;
        }
        if (chain == null) {
            // With no chain yet, a container adopts the chain of its first child that has a group
            // on this axis.
            if (widget instanceof FixedChildren) {
                // Reuse the group of the first child that already has one
                FixedChildren fixedChildren = (FixedChildren) widget;
                int i2 = 0;
                int groupId;
                while (true) {
                    if (i2 >= fixedChildren.childCount) {
                        groupId = -1;
                        break;
                    }
                    LayoutWidget widget2 = fixedChildren.children[i2];
                    if (anchor == 0) {
                        groupId = widget2.horizontalGroup;
                        if (groupId != -1) {
                            break;
                        }
                    }
                    if (anchor == 1) {
                        groupId = widget2.verticalGroup;
                        if (groupId != -1) {
                            break;
                        }
                    }
                    i2++;
                }
                if (groupId != -1) {
                    int i4 = 0;
                    while (true) {
                        if (i4 >= list.size()) {
                            break;
                        } else if (list.get(i4).id == groupId) {
                            chain = list.get(i4);
                            break;
                        } else {
                            i4++;
                        }
                    }
                }
            }
            // If nothing was found, a new chain for this axis is appended to the list.
            if (chain == null) {
                chain = new WidgetChain(anchor);
                list.add(chain);
            }
        }
        // Anchors are only visited when addView returns true; a guideline also pulls in its own
        // anchor on the axis opposite its orientation, so orientation 0 uses axis 1.
        if (chain.addView(widget)) {
            if (widget instanceof GuidelineWidget) {
                GuidelineWidget guideline = (GuidelineWidget) widget;
                guideline.anchor.addToGroups(guideline.orientation == 0 ? 1 : 0, list, chain);
            }
            if (anchor == 0) {
                widget.horizontalGroup = chain.id;
                widget.leftAnchor.addToGroups(anchor, list, chain);
                widget.rightAnchor.addToGroups(anchor, list, chain);
            } else {
                widget.verticalGroup = chain.id;
                widget.topAnchor.addToGroups(anchor, list, chain);
                widget.baselineAnchor.addToGroups(anchor, list, chain);
                widget.bottomAnchor.addToGroups(anchor, list, chain);
            }
            widget.centerAnchor.addToGroups(anchor, list, chain);
        }
        return chain;
    }

    /**
     * Linear scan that returns the first chain with the id, or null when there is none.
     */
    public static WidgetChain findByIndex(ArrayList<WidgetChain> list, int index) {
        int s = list.size();
        for (int i = 0; i < s; i++) {
            WidgetChain chain = list.get(i);
            if (index == chain.id) {
                return chain;
            }
        }
        return null;
    }

    /**
     * True if either pair qualifies: a code of 1 or 2, or a code of 4 when its dimension is not 2.
     * Example: (2, 0, 4, 0) gives false, while (3, 0, 4, 0) gives true.
     */
    public static boolean isFlexible(int xDimension, int yDimension, int x2, int y2) {
        return (x2 == 1 || x2 == 2 || (x2 == 4 && xDimension != 2))
                || (y2 == 1 || y2 == 2 || (y2 == 4 && yDimension != 2));
    }
}
