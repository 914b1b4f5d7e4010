/*
 * Draw operation that replays a list of child operations in list order onto the same canvas and
 * state.
 */
package infor;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.List;

public class DrawOperationGroup extends DrawTree.Operation {
    public final List operations;
    public final Matrix transform;

    public DrawOperationGroup(DrawTree tree, List list, Matrix matrix) {
        super();
        operations = list;
        transform = matrix;
    }

    @Override
    public void draw(Matrix matrix, DrawState drawState, int i, Canvas canvas) {
        // Each child gets the group's own transform, not the matrix passed in; drawState, i and
        // canvas are forwarded unchanged. The list must hold only DrawTree.Operation items, or the
        // loop throws ClassCastException.
        for (DrawTree.Operation next : (List<DrawTree.Operation>) this.operations) {
            next.draw(this.transform, drawState, i, canvas);
        }
    }


}
