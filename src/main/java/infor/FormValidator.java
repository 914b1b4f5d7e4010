package infor;

import android.text.TextUtils;
import android.widget.EditText;

import com.branerix.Dashboards.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Checks the name and unique name of an item being saved: both are required; an empty one gets
 * an error in its input layout (layouts in the order name, unique name).
 */
public final class FormValidator {
    public final BaseFragment.WeakFragmentCheck fragmentCheck;
    public final EditText nameEdit;
    public final EditText uniqueNameEdit;
    public final TextInputLayout[] layouts;

    public FormValidator(BaseFragment.WeakFragmentCheck fragmentCheck, EditText nameEdit, EditText uniqueNameEdit, TextInputLayout[] layouts) {
        this.fragmentCheck = fragmentCheck;
        this.nameEdit = nameEdit;
        this.uniqueNameEdit = uniqueNameEdit;
        this.layouts = layouts;
    }

    public boolean isValid() {
        boolean nameValid = check(nameEdit, layouts[0]);
        boolean uniqueNameValid = check(uniqueNameEdit, layouts[1]);
        return nameValid && uniqueNameValid;
    }

    private boolean check(EditText edit, TextInputLayout layout) {
        boolean valid = !TextUtils.isEmpty(AppUtils.getTrimmedText(edit));
        // The fragment may be gone or hidden; the error then is not shown.
        if (fragmentCheck.isAlive()) {
            layout.setError(valid ? null : AppUtils.getStringResource(R.string.cui_servers_error_field_cannot_be_empty));
        }
        return valid;
    }
}
