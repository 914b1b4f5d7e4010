package infor;

import android.text.TextUtils;
import android.view.View;

/**
 * Leaving the name field of a new content connection proposes a unique name made from the name,
 * while none is given.
 */
public final class NameFocusListener implements View.OnFocusChangeListener {
    public final ConnectionEditorFragment fragment;

    public NameFocusListener(ConnectionEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && fragment.uniqueNameEdit.isEnabled() && TextUtils.isEmpty(AppUtils.getTrimmedText(fragment.uniqueNameEdit))) {
            fragment.uniqueNameEdit.setText(AppUtils.toUniqueName(AppUtils.getTrimmedText(fragment.nameEdit)));
        }
    }
}
