package infor;

import android.content.DialogInterface;

import com.branerix.dashboards.backend_communicator.authentication.BackendIFSAuthenticator;

/**
 * The user closed the IFS/ADFS login page: loading stops and the sign-in counts as cancelled.
 */
public final class AdfsDialogCancelListener implements DialogInterface.OnCancelListener {
    public final BackendIFSAuthenticator.ADFSAuthenticationDialog dialog;

    public AdfsDialogCancelListener(BackendIFSAuthenticator.ADFSAuthenticationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.webView.stopLoading();
        ((AuthenticationCallback) dialog.callback).onAuthenticationResult(true);
    }
}
