package com.branerix.dashboards.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branerix.dashboards.AppDriver;
import infor.PasswordChangeFragment;
import infor.PendingItemFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 26: the server says the password expired; the user changes it on the login screen and the login goes on. */
@RunWith(RobolectricTestRunner.class)
public class Job26ExpiredPasswordTest {
    @Test
    public void job26ChangeExpiredPasswordDuringLogin() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            LoginActivity login = LoginDriver.openLogin(server, "basic");
            login.binding.urlInput.setText("expired");
            login.binding.passwordInput.setText("old");
            // The first tap fetches repositories. The second tap asks for projects, and at that
            // point the change-password fragment is shown.
            login.binding.submitButton.getButton().performClick();
            AppDriver.settle();
            login.binding.submitButton.getButton().performClick();
            AppDriver.settle();
            // The fragment is found by its tag, and the actual form is the PendingItemFragment's
            // pendingItem.
            PendingItemFragment pending = (PendingItemFragment) login.getSupportFragmentManager().findFragmentByTag("Change password fragment");
            PasswordChangeFragment change = (PasswordChangeFragment) pending.pendingItem;
            change.oldPasswordField.setText("old");
            change.newPasswordField.setText("fresh1");
            change.reenterPasswordField.setText("fresh1");
            change.changeButton.performClick();
            AppDriver.settle();
            AppDriver.await(() -> AppDriver.texts(login).contains("Sales"));
            assertEquals("fresh1", server.data().getAsJsonArray("users").get(1).getAsJsonObject().get("password").getAsString());
            assertTrue(AppDriver.texts(login).contains("Sales"));
        } finally {
            // finally stops the server even when an assertion or cast fails.
            server.stop();
        }
    }
}
