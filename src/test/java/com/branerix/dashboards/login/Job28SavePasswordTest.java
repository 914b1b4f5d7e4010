package com.branerix.dashboards.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.branerix.dashboards.AppDriver;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/**
 * Job 28: after signing in the app offers to save the password; without a PIN the user sets one first, then it is saved
 * and used by the next sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Job28SavePasswordTest {
    @Test
    public void job28SetPinFirstThenPasswordIsSaved() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            LoginActivity login = LoginDriver.openLogin(server, "basic");
            assertTrue(AppDriver.type("User name", "demo"));
            assertTrue(AppDriver.type("Enter your password", "demo"));
            login.binding.submitButton.getButton().performClick();
            AppDriver.settle();
            login.binding.submitButton.getButton().performClick();
            AppDriver.settle();
            AppDriver.await(() -> AppDriver.texts(last()).contains("To save the password, set a PIN first."));
            assertTrue(AppDriver.texts(last()).contains("To save the password, set a PIN first."));
            assertTrue(AppDriver.tap(login, "Set PIN"));
            AppDriver.typePin("1357");
            AppDriver.typePin("1357");
            assertTrue(login.navigator.isReady());
            assertTrue(login.appSession.repositoryPreferences.saveLastPassword);
            // Job 28 (and 22): back to the server list and Continue again: the form shows the saved user and password
            // and signs in with them (the projects show).
            login.onBackPressed();
            Activity list = AppDriver.follow(login);
            AppDriver.tap(list, "Continue");
            LoginActivity again = (LoginActivity) AppDriver.follow(list);
            assertEquals("demo", again.binding.urlInput.getText().toString());
            assertEquals("demo", again.binding.passwordInput.getText().toString());
            AppDriver.await(() -> AppDriver.texts(again).contains("Sales"));
            assertTrue(AppDriver.texts(again).contains("Sales"));
        } finally {
            server.stop();
        }
    }

    private static View last() {
        List<View> windows = AppDriver.windows();
        return windows.get(windows.size() - 1);
    }
}
