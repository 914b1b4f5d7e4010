/*
 * Maps the keyboard action on a form field to that form's submit step. The constructor used picks
 * the step: kind records which one, and target holds the fragment or Runnable that the matching
 * branch casts back.
 */
package infor;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's action key (done, go, enter) on a form's last field does what the form's main
 * button does: 0 saves the dashboard (save dialog), 1 changes the password, 2 runs the action.
 */
public final class EditorActionListener2 implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public EditorActionListener2(SaveDashboardFragment fragment) {
        this.kind = 0;
        this.target = fragment;
    }

    public EditorActionListener2(PasswordChangeFragment fragment) {
        this.kind = 1;
        this.target = fragment;
    }

    public EditorActionListener2(Runnable action) {
        this.kind = 2;
        this.target = action;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Enter counts only on key-down, so the key-up of the same press is ignored.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        // Other actions return false, so the system still handles them.
        if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_GO && !enter) {
            return false;
        }
        switch (kind) {
            case 0: {
                SaveDialog dialog = ((SaveDashboardFragment) target).saveDialog;
                // The dialog may not exist yet, and saving is skipped while its button is
                // disabled. True is still returned, so the key is consumed either way.
                if (dialog != null && dialog.saveButton.isEnabled()) {
                    dialog.onSaveClicked();
                }
                return true;
            }
            case 1: {
                PasswordChangeFragment fragment = (PasswordChangeFragment) target;
                // Follows the button's enabled state, so the keyboard can't submit what the button
                // refuses.
                if (fragment.changeButton.isEnabled()) {
                    fragment.submit();
                }
                return true;
            }
            // For kind 2 the Runnable always runs.
            default:
                ((Runnable) target).run();
                return true;
        }
    }
}
