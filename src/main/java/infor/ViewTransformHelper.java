/*
 * Maps a matrix between a view's local and global coordinates by calling
 * View.transformMatrixToGlobal or transformMatrixToLocal. Each direction has its own static flag.
 * Once a call throws NoSuchMethodError, that flag turns false, and later calls in that direction
 * leave the matrix unchanged.
 */
package infor;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

/**
 * Uses the platform's view matrix transforms for as long as they are available.
 */
public class ViewTransformHelper extends ViewAlphaHelper {

    /**
     * Static, so one failure disables the call for every instance, and nothing sets it back to
     * true.
     */
    public static boolean globalTransformSupported = true;
    public static boolean localTransformSupported = true;

    @Override
    @SuppressLint("NewApi")
    public void transformToGlobal(View view, Matrix matrix) {
        if (globalTransformSupported) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                globalTransformSupported = false;
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void transformToLocal(View view, Matrix matrix) {
        if (localTransformSupported) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                localTransformSupported = false;
            }
        }
    }
}
