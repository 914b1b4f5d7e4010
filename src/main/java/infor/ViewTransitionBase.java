package infor;

import android.graphics.Matrix;
import android.view.View;

/** The view operations transitions need, done by the platform's own view methods in each API's subclass. */
public abstract class ViewTransitionBase {
    public abstract void setLeftTopRightBottom(View view, int left, int top, int right, int bottom);

    public abstract void setTransitionVisibility(View view, int visibility);

    public abstract void transformMatrixToGlobal(View view, Matrix matrix);

    public abstract void transformMatrixToLocal(View view, Matrix matrix);

    public abstract void setTransitionAlpha(View view, float alpha);

    public abstract float getTransitionAlpha(View view);
}
