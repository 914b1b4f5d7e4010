package infor;

import android.view.View;

/**
 * {@link WindowInsetsListener} replaces the top inset with the one computed by the given {@link InsetsDelegate}.
 */
public class WindowInsetsListener implements za1 {
    public final InsetsDelegate delegate;

    public WindowInsetsListener(InsetsDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public zc2 a(View view, zc2 insets) {

        // New insets are made only when the computed top differs. The other three sides keep their
        // values, and equal tops pass the insets through unchanged.
        int top = insets.d();
        int calculatedTop = delegate.computeTopInset(insets, null);
        if (top != calculatedTop) {
            insets = insets.g(
                    insets.b(),
                    calculatedTop,
                    insets.c(),
                    insets.a());
        }

        return ViewFinder.applyInsets(view, insets);
    }
}
