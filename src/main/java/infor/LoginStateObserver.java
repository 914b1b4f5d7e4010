/*
 * One callback class serves four LoginActivity observations, chosen by eventType. Case 0 handles
 * login state: it opens ApplicationActivity on login, logs out and restarts on cancel, and locks
 * or unlocks SyncLocks. Case 1 shows a message string in a Snackbar. Case 2 runs after login and
 * either offers to save the password or continues the pending content link. Any other value
 * receives a Boolean and re-masks the password field when it is false. Every case reads state from
 * the host activity: its view model, binding, appSession and navigator.
 */
package infor;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.login.LoginActivity;
import com.branerix.dashboards.login.LoginActivityViewModel;
import com.branerix.dashboards.workspace.ApplicationActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LoginStateObserver implements ResultCallback2 {

    /**
     * Fixed at construction; 0, 1 and 2 are handled explicitly, and any other value falls to the
     * default branch.
     */
    public final int eventType;
    public final LoginActivity host;

    public LoginStateObserver(LoginActivity host, int eventType) {
        this.eventType = eventType;
        this.host = host;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.eventType) {
            case 0:
                LoginActivity loginActivity = this.host;
                LoginActivityViewModel.LoginState loginState = (LoginActivityViewModel.LoginState) obj;
                int i = LoginActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                int i7 = -1;
                // Maps the state to a code: LOGGED_IN gives 1, CANCEL_LOGIN gives 2, any other
                // non-null state gives 0, and null gives -1. Only 1 and 2 trigger navigation.
                if (loginState != null) {
                    i7 = loginState == LoginActivityViewModel.LoginState.LOGGED_IN ? 1 : loginState == LoginActivityViewModel.LoginState.CANCEL_LOGIN ? 2 : 0;
                }
                if (i7 != 1) {
                    if (i7 == 2) {
                        ApplicationState.logOutAndRestart(null, null);
                    }
                } else {
                    // The pending content link, if any, is passed under the "ContentLink" extra;
                    // finish() then removes the login screen from the back stack.
                    Intent intent = new Intent(loginActivity, ApplicationActivity.class);
                    if (loginActivity.getViewModel().currentLogin != null) {
                        intent.putExtra("ContentLink", loginActivity.getViewModel().currentLogin);
                    }
                    loginActivity.startActivity(intent);
                    loginActivity.finish();
                }
                // SyncLocks is locked only while the state is IDLE; every other state, null
                // included, unlocks it, whether or not navigation happened above.
                if (loginState != LoginActivityViewModel.LoginState.IDLE) {
                    SyncLocks.unlock();
                    return;
                } else {
                    SyncLocks.lock();
                    return;
                }
            case 1:
                LoginActivity loginActivity2 = this.host;
                Event event = (Event) obj;
                int i2 = LoginActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(loginActivity2, "this$0");
                String str = (String) event.getContentIfNotHandled();
                // A null string shows nothing.
                if (str != null) {
                    LoginFormBinding loginFormBinding = loginActivity2.binding;
                    if (loginFormBinding != null) {
                        // Duration 0 is Snackbar.LENGTH_LONG.
                        Snackbar.make(loginFormBinding.coordinator, str, 0).show();
                        return;
                    } else {
                        // If the binding is not yet initialized, this throws
                        // UninitializedPropertyAccessException; the throw null after it is never
                        // reached.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    return;
                }
            case 2:
                LoginActivity loginActivity3 = this.host;
                Event event2 = (Event) obj;
                int i3 = LoginActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(loginActivity3, "this$0");
                // An event without content does nothing at all.
                if (event2.peekContent() != null) {
                    SessionData sessionData = loginActivity3.appSession;
                    ObservableSession savePasswordState = sessionData.repositoryPreferences;
                    DashboardServer dashboardServer = sessionData.currentServer;
                    // Saving is blocked when there is no current server or when the server is a
                    // demo server.
                    boolean savingBlocked = dashboardServer == null || dashboardServer.customValues.demoServer;
                    // The save prompt is skipped when saving is blocked, when there are no
                    // preferences, when the user was already asked, when settings disallow saving,
                    // or when the navigator is ready and the last password is already saved.
                    // Example: askedToEnable true takes this branch.
                    if (savingBlocked || savePasswordState == null || savePasswordState.askedToEnable || !sessionData.settings.allowSavePasswordInMotion || (loginActivity3.navigator.isReady() && savePasswordState.saveLastPassword)) {
                        // In the skip path, a set reviewed flag is cleared before the "password
                        // lost" dialog is shown, so that dialog appears once. OK goes to listener
                        // 4 and cancel to 2. Without the flag, the content link continues
                        // directly.
                        if (savePasswordState != null && savePasswordState.reviewed) {
                            savePasswordState.reviewed = false;
                            androidx.appcompat.app.AlertDialog.Builder aVar = new androidx.appcompat.app.AlertDialog.Builder(loginActivity3);
                            aVar.setTitle(R.string.security_password_lost_title);
                            aVar.setMessage(R.string.security_password_lost_message);
                            aVar.setPositiveButton(R.string.general_ok, new LoginDialogClickListener(loginActivity3, 4));
                            androidx.appcompat.app.AlertDialog.Builder bVar = aVar;
                            bVar.setCancelable(true);
                            bVar.setOnCancelListener(new LoginCancelListener(loginActivity3, 2));
                            aVar.show();
                            return;
                        }
                        loginActivity3.getViewModel().continueContentLink();
                        return;
                    }
                    // Marked before any dialog shows, so on the next event the askedToEnable check
                    // routes to the skip path.
                    savePasswordState.setAskedToEnable(true);
                    // If the navigator is not ready, the dialog says a PIN is needed and offers
                    // "no thanks" (0) or "set PIN" (1). Otherwise it asks plainly, with cancel (2)
                    // or save (3). The indices select the action inside LoginDialogClickListener.
                    if (!loginActivity3.navigator.isReady()) {
                        androidx.appcompat.app.AlertDialog.Builder aVar2 = new androidx.appcompat.app.AlertDialog.Builder(loginActivity3);
                        aVar2.setTitle(R.string.security_save_password);
                        aVar2.setMessage(R.string.security_save_password_pin_necessary_in_login_screen_message);
                        aVar2.setIconAttribute(android.R.attr.alertDialogIcon);
                        aVar2.setNegativeButton(R.string.general_no_thanks, new LoginDialogClickListener(loginActivity3, 0));
                        aVar2.setPositiveButton(R.string.security_set_pin, new LoginDialogClickListener(loginActivity3, 1));
                        LoginCancelListener loginCancelListener = new LoginCancelListener(loginActivity3, 0);
                        androidx.appcompat.app.AlertDialog.Builder bVar2 = aVar2;
                        bVar2.setOnCancelListener(loginCancelListener);
                        aVar2.show();
                    } else {
                        androidx.appcompat.app.AlertDialog.Builder aVar3 = new androidx.appcompat.app.AlertDialog.Builder(loginActivity3);
                        aVar3.setTitle(R.string.security_save_password);
                        aVar3.setMessage(R.string.security_save_password_question);
                        aVar3.setNegativeButton(R.string.general_cancel, new LoginDialogClickListener(loginActivity3, 2));
                        aVar3.setPositiveButton(R.string.general_save, new LoginDialogClickListener(loginActivity3, 3));
                        LoginCancelListener loginCancelListener2 = new LoginCancelListener(loginActivity3, 1);
                        androidx.appcompat.app.AlertDialog.Builder bVar3 = aVar3;
                        bVar3.setOnCancelListener(loginCancelListener2);
                        bVar3.setCancelable(true);
                        aVar3.show();
                    }
                    // SyncLocks is locked only when a save-password dialog was shown; the skip
                    // path above returns without locking.
                    SyncLocks.lock();
                    return;
                }
                return;
            default:
                LoginActivity loginActivity4 = this.host;
                Boolean bool = (Boolean) obj;
                int i4 = LoginActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(loginActivity4, "this$0");
                // false restores password masking on the input; true leaves the field unchanged.
                if (!bool) {
                    LoginFormBinding loginFormBinding2 = loginActivity4.binding;
                    if (loginFormBinding2 != null) {
                        loginFormBinding2.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    return;
                }
        }
    }
}
