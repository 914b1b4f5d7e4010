package infor;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog holding a plugin's widget dialog: its close button asks the widget (closer) whether it
 * may close (DispatchingClickListener case 23), and the dialog goes when allowed.
 */
public class ClosableDialogHost extends DialogFragment implements PluginDialogWidget.CloseCallback {
    public PluginDialogWidget closer;

    @Override
    public void onResult(boolean allowed) {
        if (allowed) {
            dismissAllowingStateLoss();
        }
    }
}
