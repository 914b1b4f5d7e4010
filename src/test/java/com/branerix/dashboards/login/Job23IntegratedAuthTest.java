package com.branerix.dashboards.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/**
 * Job 23: a server with integrated (Windows) sign-in answers with HTTP challenges, which the app answers with the typed
 * credentials; the server entry becomes an integrated one, and after a wrong password the right one is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class Job23IntegratedAuthTest {
    @Test
    public void job23SignInWithIntegratedAuthentication() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            LoginActivity login = LoginDriver.openLogin(server, "windows");
            AppDriver.type("User name", "demo");
            AppDriver.type("Enter your password", "wrong");
            login.binding.submitButton.getButton().performClick();
            AppDriver.settle();
            AppDriver.await(() -> AppDriver.texts(login).contains("Authentication required"));
            assertTrue(AppDriver.texts(login).contains("Authentication required"));
            assertTrue(LoginDriver.signIn(login, "demo", "demo") instanceof ApplicationActivity);
            assertTrue(login.getViewModel().server.isWindowsAuth());
            StandInServer.Session session = server.sessions().values().iterator().next();
            assertEquals("demo", session.user);
            assertEquals("Sales", session.project);
        } finally {
            server.stop();
        }
    }
}
