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

/** Job 39: edit a dashboard's properties (name, unique name, description) from the browser. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the browser's edit tools are offered on tablets
public class Job39ContentPropertiesTest {
    /**
     * Each test gets a new server, started in start() and stopped in stop(), which JUnit runs even
     * when the test fails.
     */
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
    public void job39_propertiesAreSavedOnTheServer() throws Exception {
        WorkspaceDriver.signIn(server);
        ApplicationActivity workspace = WorkspaceDriver.open();
        ContentBrowserFragment page = WorkspaceDriver.openPublicFolder(workspace);
        WorkspaceDriver.toggleEditing(workspace);
        WorkspaceDriver.tapRow(workspace, "Sales overview");

        page.propertiesIcon.performClick();
        AppDriver.settle();
        infor.DashboardPropertiesFragment2 dialog = WorkspaceDriver.shown(workspace, infor.DashboardPropertiesFragment2.class);
        // Proves the dialog was filled from the server before anything is typed.
        assertEquals("Revenue by region", dialog.propertiesDialog.descriptionEdit.getText().toString());
        dialog.propertiesDialog.nameEdit.setText("Sales 2025");
        dialog.propertiesDialog.descriptionEdit.setText("Revenue by country");
        dialog.saveButton.performClick();
        AppDriver.settle();
        // The save finishes later, so the rows are polled until the renamed dashboard shows, with
        // the order unchanged.
        AppDriver.await(() -> Arrays.asList("Sales 2025", "Reports").equals(WorkspaceDriver.rows(workspace)));

        assertEquals(Arrays.asList("Sales 2025", "Reports"), WorkspaceDriver.serverChildren(server, "pd"));
        assertEquals(Arrays.asList("Sales 2025", "Reports"), WorkspaceDriver.rows(workspace));
    }
}
