package infor;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The view setters the data-binding classes of the server and onboarding screens call.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    /** Hides the view, keeping its space, when invisible is true; shows it otherwise. */
    public static void setInvisible(View view, boolean invisible) {
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    /** Shows the view when visible is true; removes it from the layout otherwise. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Removes the view from the layout when gone is true; shows it otherwise. */
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /** Runs the action when the keyboard's done (or enter) key is pressed in the field. */
    public static void setOnEditorAction(TextView view, Runnable action) {
        if (action == null) {
            view.setOnEditorActionListener(null);
            return;
        }
        view.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                action.run();
                return true;
            }
            return false;
        });
    }

    /** Shows the error under the field; null clears it. */
    public static void setErrorText(TextInputLayout layout, String error) {
        layout.setError(error);
        layout.setErrorEnabled(error != null);
    }
}
