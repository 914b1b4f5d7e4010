/*
 * Node in a view tree that owns child nodes; reset and value application reach its children as
 * well as itself.
 */
package infor;

import java.util.ArrayList;

public class ViewGroupContainer extends ViewNode {

    public ArrayList<ViewNode> children = new ArrayList<>();

    @Override
    public void reset() {
        children.clear();
        super.reset();
    }


    @Override
    public void applyValues(TransitionValuesMaps values) {
        // Its own values apply first, then each direct child's; nested containers carry them
        // deeper through this same override.
        super.applyValues(values);
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ViewNode child = children.get(i);
            child.applyValues(values);
        }
    }

    public void refreshChildren() {
        // Walks only nested containers, depth-first; a null list ends the walk.
        if (children == null) {
            return;
        }
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ViewNode child = children.get(i);
            if (child instanceof ViewGroupContainer) {
                ((ViewGroupContainer) child).refreshChildren();
            }
        }
    }

}
