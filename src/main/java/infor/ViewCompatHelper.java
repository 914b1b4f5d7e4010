package infor;

import android.view.View;

/**
 * Sets a view's four bounds at once, in the way the platform allows.
 */
public abstract class ViewCompatHelper {
    public abstract void setLeftTopRightBottom(View v, int left, int top, int right, int bottom);
}
