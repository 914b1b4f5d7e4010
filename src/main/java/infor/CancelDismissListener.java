package infor;

import android.content.DialogInterface;

import com.branerix.android.commonui.serversettings.CUIServerSettingsDetailFragment;

/**
 * A single shared listener; cancelling the dialog also dismisses it, after forcing the fragment
 * class to initialize.
 */
public final class CancelDismissListener implements DialogInterface.OnCancelListener {
    
    public static final CancelDismissListener instance = new CancelDismissListener();

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // reading the field makes sure the fragment class is initialized
        dialogInterface.dismiss();
    }
}
