/*
 * Turns the window's top inset into top padding and then consumes the insets. It uses the
 * system-bar inset, or the display-cutout safe inset when that is larger. Padding goes to
 * offsetView when one was given, otherwise to the view the listener is attached to. Left, right
 * and bottom padding are kept as they were.
 */
package infor;

import android.graphics.Insets;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import kotlin.jvm.internal.Intrinsics;

public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    /**
     * May be null (no-arg constructor). In that case onApplyWindowInsets pads the view it receives
     * instead.
     */
    public final View offsetView;

    public InsetsPaddingListener(View offsetView) {
        Intrinsics.checkNotNullParameter(offsetView, "offsetView");
        this.offsetView = offsetView;
    }

    public InsetsPaddingListener() {
        this.offsetView = null;
    }

    @Override public WindowInsets
    onApplyWindowInsets(View view, final WindowInsets insets) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(insets, "insets");
        int insetsTop;
        // API 30 and up read the system-bar insets through the typed API. Older releases use the
        // system-window top inset.
        if (Build.VERSION.SDK_INT >= 30) {
            final Insets stateBarInsets = insets.getInsets(WindowInsets.Type.systemBars());
            insetsTop = stateBarInsets.top;
        } else {
            insetsTop = insets.getSystemWindowInsetTop();
        }
        View view1 = this.offsetView;
        if (view1 != null) {
            view = view1;
        }
        WindowInsets result;
        // Cutouts are checked only on API 28 and up. Below that, the bar inset is always used.
        if (Build.VERSION.SDK_INT >= 28) {
            DisplayCutout displayCutout = insets.getDisplayCutout();
            if (displayCutout != null) {
                int topSafeInset = displayCutout.getSafeInsetTop();
                // Example: bar inset 24, cutout safe top 80, so padding becomes 80. With a cutout
                // of 24 or less, the code falls through and pads with the bar inset instead.
                if (topSafeInset > insetsTop) {
                    // The top padding is replaced, not added to, so any existing top padding from
                    // layout is lost.
                    view.setPadding(view.getPaddingLeft(), topSafeInset, view.getPaddingRight(),
                            view.getPaddingBottom());
                    if (Build.VERSION.SDK_INT >= 30) {
                        result = WindowInsets.CONSUMED;
                        Intrinsics.checkNotNullExpressionValue(result, "{\n                      \u2026MED\n                    }");
                    } else {
                        // Before API 30 only the cutout is consumed in this branch, leaving
                        // system-window insets for child views.
                        result = insets.consumeDisplayCutout();
                        Intrinsics.checkNotNullExpressionValue(result, "{\n                      \u2026t()\n                    }");
                    }
                    return result;
                }
            }
        }
        // Same replacement as above, using the bar inset.
        view.setPadding(view.getPaddingLeft(), insetsTop, view.getPaddingRight(),
                view.getPaddingBottom());
        if (Build.VERSION.SDK_INT >= 30) {
            result = WindowInsets.CONSUMED;
            Intrinsics.checkNotNullExpressionValue(result, "{\n            WindowInsets.CONSUMED\n        }");
        } else {
            // Before API 30 this consumes the system-window insets. From API 30 the fully consumed
            // constant is returned instead.
            result = insets.consumeSystemWindowInsets();
            Intrinsics.checkNotNullExpressionValue(result, "{\n            @Suppress(\u2026mWindowInsets()\n        }");
        }
        return result;
    }
}
