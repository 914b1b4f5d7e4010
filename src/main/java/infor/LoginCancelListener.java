/*
 * Handles cancellation of a login dialog by dismissing it and then calling the login activity's
 * view model, with the action chosen by the mode fixed at construction.
 */
package infor;

import android.content.DialogInterface;

import com.branerix.dashboards.login.LoginActivity;

public final class LoginCancelListener implements DialogInterface.OnCancelListener
{
    public final int mode;

    public final LoginActivity listener;

    
    @Override
    public final void onCancel(DialogInterface dialog)
    {
        int i = this.mode;

        LoginActivity activity;

        // Modes 0 and 1 both log out; any other mode, for example 2, resets the state after logout
        // instead.
        switch(i) {
            case 0 : 
                activity = listener;
                dialog.dismiss();
                activity.getViewModel().logout();
                return;
            case 1 : 
                activity = listener;
                dialog.dismiss();
                activity.getViewModel().logout();
                return;
            default :
                activity = listener;
                dialog.dismiss();
                activity.getViewModel().resetAfterLogout();
                return;
        }
    }

    public LoginCancelListener(final LoginActivity listener, int mode) {
        super();
        this.mode = mode;
        this.listener = listener;
    }
}
