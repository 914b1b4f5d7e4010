package infor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.SessionTimeoutManager;
import com.branerix.dashboards.workspace.WorkspaceDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

/** The rules jobs 4-6 rest on: when a launch signs in by itself, and how the session timers follow the server's timeout. */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {
    /** Job 4 signs in by itself only with a PIN, a saved password and a session that was not signed out. */
    @Test
    public void automaticSignInNeedsPinSavedPasswordAndNoSignOut() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            SessionData session = WorkspaceDriver.signIn(server);
            ApplicationState app = (ApplicationState) RuntimeEnvironment.getApplication();
            SilentLogonManager logon = SilentLogonManager.getInstance();
            assertFalse("no PIN", logon.isAutomaticSignInEnabled());

            ApplicationCollection.INSTANCE.setPasscode("1234".toCharArray(), app);
            assertFalse("password not saved", logon.isAutomaticSignInEnabled());
            session.getRepositoryPreferences().setSaveLastPassword(true);
            assertTrue(logon.isAutomaticSignInEnabled());

            ApplicationCollection.INSTANCE.putBoolean("loggedIn", false);
            assertFalse("signed out", logon.isAutomaticSignInEnabled());
        } finally {
            server.stop();
        }
    }

    /** Warned two minutes ahead (one for short sessions); a timeout of 0 follows nothing. */
    @Test
    public void timersFollowTheServersTimeout() {
        SessionTimeoutManager timeout = SessionTimeoutManager.getInstance();
        timeout.setTimeoutMinutes(20);
        assertEquals(2, timeout.timing.inactivityTimeoutLimit);
        assertEquals(SystemClock.elapsedRealtime() + 20 * 60000L, timeout.timeoutState.expiresAt);
        assertEquals(2 * 60000L, timeout.timeoutState.refreshThreshold);

        timeout.setTimeoutMinutes(3);
        assertEquals(1, timeout.timing.inactivityTimeoutLimit);

        long expiresAt = timeout.timeoutState.expiresAt;
        timeout.setTimeoutMinutes(0);
        assertFalse(timeout.timing.enabled);
        timeout.scheduleNow();
        assertEquals(expiresAt, timeout.timeoutState.expiresAt);
    }
}
