package com.branerix.dashboards.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branerix.dashboards.workspace.ApplicationActivity;
import infor.AuthenticationType;
import infor.DashboardServer;
import infor.ServerSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 23: a server with integrated (Windows) sign-in answers with HTTP challenges, which the app answers with the typed credentials. */
@RunWith(RobolectricTestRunner.class)
public class Job23IntegratedAuthTest {
    @Test
    public void job23SignInWithIntegratedAuthentication() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            DashboardServer entry = new DashboardServer(new ServerSettings("Stand-in windows", server.url("windows"), 0, false, true, true, 0));
            entry.setAuthType(AuthenticationType.Windows);
            LoginDriver.addServer(entry);
            LoginActivity login = LoginDriver.openLogin();
            assertTrue(LoginDriver.signIn(login, "demo", "demo") instanceof ApplicationActivity);
            StandInServer.Session session = server.sessions().values().iterator().next();
            assertEquals("demo", session.user);
            assertEquals("Sales", session.project);
        } finally {
            server.stop();
        }
    }
}
