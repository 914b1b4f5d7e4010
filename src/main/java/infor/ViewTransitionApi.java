/*
 * Implements ViewTransitionBase by calling the View framework methods directly: setting bounds,
 * transition visibility and transition alpha, and converting a matrix between a view's local and
 * global coordinates.
 */
package infor;

import android.graphics.Matrix;
import android.view.View;

public class ViewTransitionApi extends ViewTransitionBase {

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        // Modifies the matrix in place so that it maps the view's local coordinates to on-screen
        // ones.
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public void transformMatrixToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    @Override
    public void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }
}
