/*
 * Forwards each text edit in a connection form field to the editor fragment, as the field's
 * dataField plus the trimmed text. Only onTextChanged does any work.
 */
package infor;

import android.text.Editable;
import android.text.TextWatcher;

public class TextChangeWatcher implements TextWatcher {
    public final ConnectionEditorFragment listener;
    public final FormControl item;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public TextChangeWatcher(ConnectionEditorFragment connectionEditorFragment, FormControl formField) {
        this.listener = connectionEditorFragment;
        this.item = formField;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every change with the whole current text, so " host " is reported as "host".
        this.listener.onValueChanged(this.item.dataField, s.toString().trim());
    }
}
