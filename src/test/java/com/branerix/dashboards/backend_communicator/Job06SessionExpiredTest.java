package com.branerix.dashboards.backend_communicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.serversettings.ServerSettingsActivity;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.workspace.WorkspaceDriver;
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
        WorkspaceDriver.signIn(server);
        ApplicationActivity workspace = WorkspaceDriver.open();
        for (int i = 0; i < 8 && !workspace.isFinishing(); i++) {
            AppDriver.settle();
        }

        assertTrue(workspace.isFinishing());
        Activity screen = AppDriver.follow(workspace);
        assertEquals(ServerSettingsActivity.class, screen.getClass());
        assertFalse(ApplicationCollection.applicationCollection.optBoolean("loggedIn"));
        StringBuilder texts = new StringBuilder();
        for (View window : AppDriver.windows()) {
            texts.append(AppDriver.texts(window));
        }
        assertTrue(texts.toString(), texts.toString().contains("Your session has expired. Please sign in again."));
    }
}
