package infor;

import android.content.DialogInterface;

/**
 * Google Play services' dialog (shown to repair what the device check reported) was closed
 * without a fix: the device is checked again, so the splash sees the current state.
 */
public final class SecurityActionCallback implements DialogInterface.OnCancelListener {
    public final StateViewModel viewModel;
    public final SecurityStatus status;

    public SecurityActionCallback(StateViewModel viewModel, SecurityStatus status) {
        this.viewModel = viewModel;
        this.status = status;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        viewModel.scanSecurity();
    }
}
