package infor;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Runs a binding's action after each change of a text field's text.
 */
public final class ActionTextWatcher implements TextWatcher {
    public final Action action;

    public ActionTextWatcher(Action action) {
        this.action = action;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        action.run();
    }
}
