package com.branerix.dashboards.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import infor.AppAuthLoginProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/**
 * Job 25: OAuth sign-in. The app opens the provider's page in the browser (AppAuth); the test is the browser: it
 * loads the page, whose provider signs the user in and redirects back, and hands the redirect to the app. The code
 * exchange, the bearer sign-in and the project run for real against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Job25OAuthTest {
    @Test
    public void job25SignInWithOAuth() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            LoginDriver.addOAuthServer(server);
            LoginActivity login = LoginDriver.openLogin();
            assertEquals(AppAuthLoginProvider.REQUEST_CODE, LoginDriver.authorize(login).requestCode);
            assertTrue(AppDriver.texts(login).contains("Sales"));
            login.binding.submitButton.getButton().performClick();
            AppDriver.settle();
            assertTrue(AppDriver.follow(login) instanceof ApplicationActivity);
            StandInServer.Session session = server.sessions().values().iterator().next();
            assertEquals("cloud@example.com", session.user);
            assertEquals("Sales", session.project);
        } finally {
            server.stop();
        }
    }
}
