package com.branerix.dashboards.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branerix.dashboards.workspace.ApplicationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 24: the server sends the app to an IFS/ADFS login page; the app fills in and posts its form, and the sign-in goes on. */
@RunWith(RobolectricTestRunner.class)
public class Job24AdfsLoginTest {
    @Test
    public void job24SignInThroughAdfsLoginPage() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            LoginActivity login = LoginDriver.openLogin(server, "ifs");
            assertTrue(LoginDriver.signIn(login, "demo", "demo") instanceof ApplicationActivity);
            assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("POST /ifs/adfs/ls/")));
            StandInServer.Session session = server.sessions().values().iterator().next();
            assertEquals("demo", session.user);
            assertEquals("Sales", session.project);
        } finally {
            server.stop();
        }
    }
}
