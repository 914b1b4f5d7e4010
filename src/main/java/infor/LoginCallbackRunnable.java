/*
 * When run, submits a login through the view model of its host, which must be a LoginBindingImpl;
 * if no view model is bound, nothing happens.
 */
package infor;

import com.branerix.dashboards.login.LoginActivityViewModel;

public final class LoginCallbackRunnable implements Runnable {
    public final LoginHost host;

    public interface LoginHost {
    }

    public LoginCallbackRunnable(LoginHost loginFragment, int currIdx) {
        this.host = loginFragment;
    }

    @Override
    public void run() {
        LoginActivityViewModel loginVM = ((LoginBindingImpl) this.host).viewModel;
        if (loginVM != null) {
            loginVM.submitLogin();
        }
    }
}
