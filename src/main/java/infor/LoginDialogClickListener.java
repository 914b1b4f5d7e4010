/*
 * Handles a login dialog button according to the action code given at construction. Codes 0 and 2
 * dismiss the dialog and continue the content link, and 3 first turns on saving the last password.
 * Code 1 opens a PIN-setting screen, and any other code dismisses the dialog and logs out.
 */
package infor;

import android.content.DialogInterface;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.login.LoginActivity;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {

    public final LoginActivity activity;

    public final int action;

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (action) {
            case 0:
                LoginActivity activity = this.activity;
                dialog.dismiss();
                activity.getViewModel().continueContentLink();
                return;
            case 1:
                // Opens the PIN screen for setting a new PIN.
                BaseActivity baseActivity = this.activity;
                ViewFactory intrusionPinFragmentFactory = new ViewFactory();
                PinScreenArgs pinScreenArgs = new PinScreenArgs(null);
                // The PIN state is taken from the navigator and is required. Without it an
                // IllegalStateException is thrown before dismiss is reached, so the dialog stays
                // open.
                pinScreenArgs.pinState = baseActivity.navigator.getState();
                pinScreenArgs.iconResId = R.drawable.app_logo;
                pinScreenArgs.requirePin = true;
                pinScreenArgs.screenMode = PinScreenArgs.PinScreenMode.SETTING_NEW;
                pinScreenArgs.showCancelButton = true;
                if (pinScreenArgs.pinState == null) {
                    throw new IllegalStateException("CUIPINState must be set.");
                }
                // The dialog is dismissed only after the PIN screen has been requested.
                PinFragmentBase.showPinDialog(intrusionPinFragmentFactory, pinScreenArgs, baseActivity);
                dialog.dismiss();
                return;
            case 2:
                LoginActivity activity2 = this.activity;
                dialog.dismiss();
                activity2.getViewModel().continueContentLink();
                return;
            case 3:
                LoginActivity activity3 = this.activity;
                ObservableSession savePasswordState = activity3.appSession.repositoryPreferences;
                // Saving the last password is switched on before the content link continues.
                savePasswordState.setSaveLastPassword(true);
                dialog.dismiss();
                activity3.getViewModel().continueContentLink();
                return;
            default:
                LoginActivity activity4 = this.activity;
                dialog.dismiss();
                activity4.getViewModel().logout();
                return;
        }

    }

    public LoginDialogClickListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
