package com.branerix.dashboards.backend_communicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.serversettings.ServerSettingsActivity;
import com.branerix.dashboards.login.LoginDriver;
import infor.ApplicationCollection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 6: when the session times out, the workspace signs the user out to the server list, saying why. */
@RunWith(RobolectricTestRunner.class)
public class Job06SessionExpiredTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void job06ExpiredSessionEndsOnServerListWithMessage() throws Exception {
        // A session of 3 seconds without calls.
        server.data().addProperty("sessionTimeOut", 0.05);
        ApplicationCollection.INSTANCE.putInt("getStartedVersionShown", 0);
        // Signed in through the login screen: the workspace shows until the session ends.
        Activity screen = LoginDriver.signIn(LoginDriver.openLogin(server, "basic"), "demo", "demo");
        // Up to eight rounds, each settling pending work and then following any activity started
        // since, stopping early once the server list is reached.
        for (int i = 0; i < 8 && !(screen instanceof ServerSettingsActivity); i++) {
            AppDriver.settle();
            screen = AppDriver.follow(screen);
        }

        // The loop can also end by running out of rounds, so this check tells a real sign-out from
        // a session that never expired.
        assertEquals(ServerSettingsActivity.class, screen.getClass());
        // The stored loggedIn flag must be false after the expiry sign-out.
        assertFalse(ApplicationCollection.applicationCollection.optBoolean("loggedIn"));
        // The message may sit in a window over the activity, so the texts of every window are
        // joined into one string, which also serves as the failure message.
        StringBuilder texts = new StringBuilder();
        for (View window : AppDriver.windows()) {
            texts.append(AppDriver.texts(window));
        }
        assertTrue(texts.toString(), texts.toString().contains("Your session has expired. Please sign in again."));
    }
}
