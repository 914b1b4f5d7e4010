/*
 * Builds a DelegatingDialog with the fragment's theme and applies the dialog style to it.
 */
package infor;

import android.app.Dialog;
import android.os.Bundle;

public class CustomDialogFragment extends androidx.fragment.app.DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new DelegatingDialog(requireContext(), getTheme());
    }

    @Override
    public void setupDialog(Dialog dialog, int i) {
        if (dialog instanceof DelegatingDialog) {
            DelegatingDialog delegatingDialog = (DelegatingDialog) dialog;
            // Styles 1 and 2 go straight to requestDelegateFeature(1), and style 3 adds window
            // flags first. Any other style leaves a DelegatingDialog untouched.
            if (!(i == 1 || i == 2)) {
                if (i != 3) {
                    return;
                }
                dialog.getWindow().addFlags(24);
            }
            delegatingDialog.requestDelegateFeature(1);
            return;
        }
        super.setupDialog(dialog, i);
    }
}
