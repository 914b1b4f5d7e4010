package infor;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewBoundsSetter extends ViewCompatHelper {

    /**
     * Whether {@link View#setLeftTopRightBottom} can be called; cleared once it turns out to be missing.
     */
    public static boolean nativeSetterAvailable = true;

    @SuppressLint("NewApi")
    @Override
    public void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        // The flag is static, so one NoSuchMethodError turns this into a no-op for every instance
        // afterwards.
        if (nativeSetterAvailable) {
            try {
                v.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                // After this the bounds are left unset and no error reaches the caller.
                nativeSetterAvailable = false;
            }
        }
    }

}
