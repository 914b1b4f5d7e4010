package com.branerix.dashboards.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branerix.dashboards.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 22's error path: a wrong password is refused and, with no data saved on the device to sign in offline, the server's message is shown. */
@RunWith(RobolectricTestRunner.class)
public class LoginErrorTest {
    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            LoginActivity login = LoginDriver.openLogin(server, "basic");
            login.binding.urlInput.setText("demo");
            login.binding.passwordInput.setText("wrong");
            // Two taps match the repositories and projects stages. The refusal text is awaited
            // after the second tap.
            login.binding.submitButton.getButton().performClick();
            AppDriver.settle();
            login.binding.submitButton.getButton().performClick();
            AppDriver.settle();
            AppDriver.await(() -> AppDriver.texts(login).contains("Unknown user or wrong password"));
            assertTrue(AppDriver.texts(login).contains("Unknown user or wrong password"));
            // No session on the server shows that the refused sign-in created nothing that would
            // need a logout.
            assertTrue(server.sessions().isEmpty());
            // IDLE means the screen is ready for another try and has not moved toward LOGGED_IN.
            assertEquals(LoginActivityViewModel.LoginState.IDLE, login.getViewModel().loginStateLive.getValue());
        } finally {
            server.stop();
        }
    }
}
