/*
 * When an AutoCompleteTextView dropdown closes, updates the given delegate: sets i to true, stores
 * the current time in milliseconds in k, and calls the static f with false.
 */
package infor;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.DropdownMenuEndIconDelegate;

public class AutoCompleteDismissListener implements AutoCompleteTextView.OnDismissListener {
        public final DropdownMenuEndIconDelegate textField;

        public AutoCompleteDismissListener(DropdownMenuEndIconDelegate textField) {
            this.textField = textField;
        }

        @Override
        public void onDismiss() {
            textField.i = true;
            textField.k = System.currentTimeMillis();
            DropdownMenuEndIconDelegate.f(textField, false);
        }
    }
