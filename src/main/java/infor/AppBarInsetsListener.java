/*
 * Keeps an app bar layout's stored window insets in step with the insets given to a view, and
 * passes those insets on unchanged.
 */
package infor;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;
import java.util.WeakHashMap;

public class AppBarInsetsListener implements OnApplyWindowInsetsListener {
    public final AppBarLayout mode;

    public AppBarInsetsListener(AppBarLayout mode) {
        this.mode = mode;
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets) {
        AppBarLayout mode = this.mode;
        Objects.requireNonNull(mode);
        WeakHashMap<View, ViewAnimatorHelper> positions = ViewFinder.animatorMap;
        // Insets are kept only while the layout fits system windows; otherwise null is stored, so
        // turning that flag off clears the stored value.
        WindowInsetsWrapper windowInsets = mode.getFitsSystemWindows() ? insets : null;

        if (!Objects.equals(mode.l, windowInsets)) {
            mode.l = windowInsets;
            mode.g();
            mode.requestLayout();
        }

        // Returns the provided window insets unchanged.
        return insets;
    }
}
