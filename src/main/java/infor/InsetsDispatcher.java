package infor;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

/**
 * Hands the window insets a container receives to each of its children (each child gets its own
 * copy), and reports them unconsumed.
 */
public final class InsetsDispatcher implements View.OnApplyWindowInsetsListener {
    public final ViewGroup container;

    public InsetsDispatcher(ViewGroup container) {
        this.container = container;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).dispatchApplyWindowInsets(new WindowInsets(insets));
        }
        return insets;
    }
}
