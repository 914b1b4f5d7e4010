/*
 * Focus listener bound to one form field and its edit text. Each time the edit text loses focus,
 * it sends the trimmed text with the field's dataField to the fragment's updateField. Gaining
 * focus does nothing.
 */
package infor;

import android.view.View;
import android.widget.EditText;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Receiver of this listener
     */
    public final LanguageSettingsFragment view;
    public final FormControl field;
    public final EditText editText;

    public FocusChangeListener(LanguageSettingsFragment view, FormControl field, EditText editText) {
        this.view = view;
        this.field = field;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        final LanguageSettingsFragment receiver = view;
        final FormControl field = this.field;
        final EditText editText = this.editText;
        // When leaving the field, pass its text on to the receiver
        if (!hasFocus) {
            // There is no check for changed text, so every loss of focus sends the value again.
            receiver.updateField(field.dataField,
                    AppUtils.getTrimmedText(editText));
        }
    }
}
