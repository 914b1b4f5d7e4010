/*
 * Widget holding a four-slot child array and a count of slots in use. collectChildren adds all
 * counted children to the container before solving any child's anchor. onResult ignores its
 * argument.
 */
package infor;

import java.util.ArrayList;

public class FixedChildren extends LayoutWidget implements ResultListener {

    public int childCount = 0;
    public LayoutWidget[] children = new LayoutWidget[4];

    @Override
    public void onResult(WidgetContainer solverVariable) {
    }

    public void collectChildren(ArrayList<WidgetChain> list, int type, WidgetChain container) {
        for (int i = 0; i < childCount; i++) {
            container.addView(children[i]);
        }
        for (int i = 0; i < childCount; i++) {
            ConstraintSolver.solveAnchor(children[i], type, list, container);
        }
    }
}
