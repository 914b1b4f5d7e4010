package infor;

import android.content.DialogInterface;

/**
 * The user gave up changing the expired password: the sign-in counts as cancelled.
 */
public final class ChangePasswordCancelListener implements DialogInterface.OnCancelListener {
    public final LoginManager loginManager;

    public ChangePasswordCancelListener(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        loginManager.notifyCancelled();
    }
}
