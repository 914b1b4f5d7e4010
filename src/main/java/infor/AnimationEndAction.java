package infor;

import com.branerix.dashboards.backend_communicator.authentication.BackendIFSAuthenticator;

/**
 * The IFS/ADFS login form is being posted: reads what the user typed into the user name field
 * and the password field (found by the injected script) and hands it to the page's bridge
 * (retrievedCredentialsFromForm), so the credentials are kept for the session.
 */
public final class AnimationEndAction implements Runnable {
    public final BackendIFSAuthenticator.ADFSAuthenticationDialog dialog;

    public AnimationEndAction(BackendIFSAuthenticator.ADFSAuthenticationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        int index = dialog.passwordIndex;
        dialog.webView.evaluateJavascript("(function(){var inputs = document.getElementsByTagName('input');"
                + "INTERFACE.retrievedCredentialsFromForm(inputs[" + (index - 1) + "].value, inputs[" + index + "].value);})();", null);
    }
}
