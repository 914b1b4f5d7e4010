/*
 * Signs in once through the login screen and sets PIN 1234 so the password is saved. The server
 * then drops its sessions, and the app starts over from the splash screen. The test plays the PIN
 * screen by hand: it launches the activity the splash asked for, types the PIN and passes the
 * result back. The splash must then start the workspace, which opens the project again and loads
 * the connections by itself. This must leave one server session and a silent-logon state that is
 * disabled with a forced last event.
 */
package infor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.security.DefaultPINScreenActivity;
import com.branerix.dashboards.splash_screen.SplashActivity;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.login.LoginActivity;
import com.branerix.dashboards.login.LoginDriver;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import standin.StandInServer;

/** Job 4: a launch after a sign-in through the login screen with a saved password (and a PIN) signs in again by itself. */
@RunWith(RobolectricTestRunner.class)
public class Job04AutoSignInTest {
    private StandInServer server;

    @Before
    public void signedInBefore() throws Exception {
        server = new StandInServer(0).start();
        ApplicationCollection.INSTANCE.load(true);
        ApplicationCollection.INSTANCE.putInt("getStartedVersionShown", 0);
        // Signed in through the login screen, where the user sets a PIN to save the password.
        LoginActivity login = LoginDriver.openLogin(server, "basic");
        // These are the same demo credentials that WorkspaceDriver.signIn uses.
        login.binding.urlInput.setText("demo");
        login.binding.passwordInput.setText("demo");
        login.binding.submitButton.getButton().performClick();
        AppDriver.settle();
        login.binding.submitButton.getButton().performClick();
        AppDriver.settle();
        AppDriver.tap(login, "Set PIN");
        // The PIN is typed twice here, and the later unlock types the same 1234.
        AppDriver.typePin("1234");
        AppDriver.typePin("1234");
        login.binding.submitButton.getButton().performClick();
        AppDriver.settle();
        // Anything other than the workspace means the setup failed.
        assertTrue(AppDriver.follow(login) instanceof ApplicationActivity);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void job04LaunchSignsInSilently() {
        // The server has forgotten the earlier session, as after a while away.
        server.sessions().clear();
        // The checks below look only from this index on, so requests from the setup are skipped.
        int before = server.requests().size();

        Activity splash = AppDriver.launch(SplashActivity.class, null);
        // The splash asks for the PIN screen for a result. The request is read here because
        // Robolectric does not start the next activity itself.
        ShadowActivity.IntentForResult unlock = Shadows.shadowOf(splash).getNextStartedActivityForResult();
        Activity pin = AppDriver.launch(DefaultPINScreenActivity.class, unlock.intent);
        AppDriver.typePin("1234");
        // The PIN screen's result code is handed to the splash, as the platform would do on
        // return.
        Shadows.shadowOf(splash).receiveResult(unlock.intent, Shadows.shadowOf(pin).getResultCode(), null);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();

        assertEquals(ApplicationActivity.class.getName(), next.getComponent().getClassName());
        AppDriver.launch(ApplicationActivity.class, next);
        // Polled until the connections request appears after before, so the silent sign-in has got
        // that far.
        AppDriver.await(() -> server.requests().subList(before, server.requests().size()).contains("GET /basic/api/connections"));
        List<String> calls = server.requests().subList(before, server.requests().size());
        assertTrue(calls.toString(), calls.contains("POST /basic/api/openproject"));
        assertTrue(calls.toString(), calls.contains("GET /basic/api/connections"));
        // The cleared map now holds one session again, the one this launch opened.
        assertEquals(1, server.sessions().size());
        SilentLogonManager.LogonState logon = SilentLogonManager.getInstance().logonState;
        assertFalse(logon.enabled);
        assertTrue(logon.lastEvent.forced);
    }
}
