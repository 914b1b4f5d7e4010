/*
 * Lets an InsetsDelegate decide the top system window inset. When the computed top differs from
 * the current one, a copy of the insets with only the top replaced is passed on. Otherwise the
 * original insets go unchanged to ViewFinder.applyInsets.
 */
package infor;

import android.view.View;

/**
 * {@link WindowInsetsListener} replaces the top inset with the one computed by the given {@link InsetsDelegate}.
 */
public class WindowInsetsListener implements androidx.core.view.OnApplyWindowInsetsListener {
    public final InsetsDelegate delegate;

    public WindowInsetsListener(InsetsDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {

        int top = insets.getSystemWindowInsetTop();
        int calculatedTop = delegate.computeTopInset(insets, null);
        // The insets are rebuilt only when the value really differs; left, right and bottom are
        // carried over unchanged.
        if (top != calculatedTop) {
            insets = insets.replaceSystemWindowInsets(
                    insets.getSystemWindowInsetLeft(),
                    calculatedTop,
                    insets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom());
        }

        return ViewFinder.applyInsets(view, insets);
    }
}
