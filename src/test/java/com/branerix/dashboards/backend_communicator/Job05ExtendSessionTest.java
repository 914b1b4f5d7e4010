package com.branerix.dashboards.backend_communicator;

import static org.junit.Assert.assertTrue;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.workspace.WorkspaceDriver;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 5: the workspace warns before the session times out, and Extend keeps it on the server. */
@RunWith(RobolectricTestRunner.class)
public class Job05ExtendSessionTest {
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
    public void job05WarningOffersExtendAndExtendPingsTheServer() throws Exception {
        // A session of 63 seconds: the warning (one minute ahead) is due 3 seconds after the last call.
        server.data().addProperty("sessionTimeOut", 1.05);
        WorkspaceDriver.signIn(server);
        ApplicationActivity workspace = WorkspaceDriver.open();
        SessionTimeoutManager timeout = SessionTimeoutManager.getInstance();
        int before = server.requests().size();
        long expiresAt = timeout.timeoutState.expiresAt;

        // The warning dialog, with the minutes left, comes once the worker has run (each answered request restarts it).
        String warning = "Your session ends in 1 minutes unless it is extended.";
        boolean warned = false;
        for (int i = 0; i < 8 && !warned; i++) {
            AppDriver.settle();
            for (android.view.View window : AppDriver.windows()) {
                warned |= AppDriver.texts(window).contains(warning);
            }
        }

        assertTrue("no warning shown", warned);
        assertTrue(AppDriver.tap(workspace, "Extend"));

        List<String> calls = server.requests().subList(before, server.requests().size());
        assertTrue(calls.toString(), calls.contains("POST /basic/Default/Empty"));
        // The answered ping renewed the session: its timers run again from now.
        assertTrue(timeout.timeoutState.expiresAt > expiresAt);
    }
}
