/*
 * From the public folder's page, without turning editing on, taps the new dashboard icon. It
 * checks that a resumed dashboard page opens and that the text New dashboard is on screen.
 */
package com.branerix.dashboards.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branerix.dashboards.AppDriver;
import infor.ContentBrowserFragment;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandInServer;

/** Job 44: create a new dashboard from the browser's selection bar: an empty dashboard opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the browser's edit tools are offered on tablets
public class Job44NewDashboardTest {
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
    public void job44_newDashboardOpensAnEmptyDashboard() throws Exception {
        WorkspaceDriver.signIn(server);
        ApplicationActivity workspace = WorkspaceDriver.open();
        ContentBrowserFragment page = WorkspaceDriver.openPublicFolder(workspace);

        // toggleEditing is never called here, so the icon is shown to work outside editing mode.
        page.newDashboardIcon.performClick();
        AppDriver.settle();
        // The dashboard opens later, so the screen's texts are polled until New dashboard appears.
        AppDriver.await(() -> AppDriver.texts(workspace).contains("New dashboard"));

        // shown searches both the activity's fragments and the browser page's children, so the
        // dashboard is found wherever it was added.
        com.branerix.dashboards.dashboard.DashboardFragment dashboard = WorkspaceDriver.shown(workspace, com.branerix.dashboards.dashboard.DashboardFragment.class);
        assertTrue(dashboard.isResumed());
        assertTrue(AppDriver.texts(workspace).contains("New dashboard"));
    }
}
