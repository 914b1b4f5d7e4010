package infor;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

/**
 * The view operations transitions need, in their plainest form: alpha through the view's own
 * alpha and matrices built by walking the parents. Subclasses use the platform's transition
 * alpha and matrix transforms where they exist.
 */
public abstract class TransitionViewUtils {

    /** Saves the alpha the view has outside of transitions. */
    public abstract void a(View view);

    /** The alpha a transition sees. */
    public float b(View view) {
        return view.getAlpha();
    }

    /** Forgets the alpha saved by {@link #a(View)}. */
    public abstract void c(View view);

    /** Sets the alpha a transition sees. */
    public void e(View view, float alpha) {
        view.setAlpha(alpha);
    }

    /** Turns matrix from the view's coordinates into the window's. */
    public void transformToGlobal(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View vp = (View) parent;
            transformToGlobal(vp, matrix);
            matrix.preTranslate(-vp.getScrollX(), -vp.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        Matrix vm = view.getMatrix();
        if (!vm.isIdentity()) {
            matrix.preConcat(vm);
        }
    }

    /** Turns matrix from the window's coordinates into the view's. */
    public void transformToLocal(View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            View vp = (View) parent;
            transformToLocal(vp, matrix);
            matrix.postTranslate(vp.getScrollX(), vp.getScrollY());
        }
        matrix.postTranslate(-view.getLeft(), -view.getTop());
        Matrix vm = view.getMatrix();
        if (!vm.isIdentity()) {
            Matrix inverse = new Matrix();
            if (vm.invert(inverse)) {
                matrix.postConcat(inverse);
            }
        }
    }
}
