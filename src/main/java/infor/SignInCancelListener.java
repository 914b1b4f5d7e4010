package infor;

import android.content.DialogInterface;

/**
 * Cancelling the dialog of a failed automatic sign-in cancels the sign-in: a pending OAuth check
 * then stops instead of asking again.
 */
public final class SignInCancelListener implements DialogInterface.OnCancelListener {
    public static final SignInCancelListener INSTANCE = new SignInCancelListener();

    @Override
    public void onCancel(DialogInterface dialog) {
        SessionManager.getInstance().dashboardState.signInCancelled = true;
        dialog.dismiss();
    }
}
