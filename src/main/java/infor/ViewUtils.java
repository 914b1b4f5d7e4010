package infor;

import android.view.View;

/**
 * Small view helpers.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Stops the view's running animations where they are. */
    public static void stopAnimation(View view) {
        view.animate().cancel();
        view.clearAnimation();
    }
}
