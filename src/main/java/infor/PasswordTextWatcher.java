/*
 * Revalidates the change-password fields it is attached to on every edit. Only afterTextChanged
 * acts, and it runs once the edit is applied, so validateInputs sees the new text.
 */
package infor;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Checks the password fields of the change-password screen again after each edit.
 */
public final class PasswordTextWatcher implements TextWatcher {
    public final PasswordChangeFragment fragment;

    public PasswordTextWatcher(PasswordChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.validateInputs();
    }
}
