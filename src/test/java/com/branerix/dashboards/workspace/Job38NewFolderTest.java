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

/** Job 38: create a folder from the browser's selection bar (online: the server creates it), listed in its parent after Back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the browser's edit tools are offered on tablets
public class Job38NewFolderTest {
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
    public void job38_newFolderIsCreatedOnTheServerAndOpened() throws Exception {
        WorkspaceDriver.signIn(server);
        ApplicationActivity workspace = WorkspaceDriver.open();
        ContentBrowserFragment page = WorkspaceDriver.openPublicFolder(workspace);

        page.newFolderIcon.performClick();
        AppDriver.settle();
        infor.NewFolderDialog dialog = WorkspaceDriver.shown(workspace, infor.NewFolderDialog.class);
        dialog.nameEdit.setText("Archive");
        dialog.descriptionEdit.setText("Old reports");
        dialog.submitButton.performClick();
        AppDriver.settle();
        AppDriver.await(() -> "Archive".equals(((infor.MenuNode) WorkspaceDriver.page(workspace).currentNode).getName()));

        assertEquals(Arrays.asList("Sales overview", "Reports", "Archive"), WorkspaceDriver.serverChildren(server, "pd"));
        // The browser opens the new (empty) folder.
        assertEquals("Archive", ((infor.MenuNode) WorkspaceDriver.page(workspace).currentNode).getName());

        // Back: the folder it was made in lists it where the connection put it (before the first dashboard).
        WorkspaceDriver.browser(workspace).backButton.performClick();
        AppDriver.settle();
        assertEquals(Arrays.asList("Archive", "Sales overview", "Reports"), WorkspaceDriver.rows(workspace));

        // At the connection's top (no folder open) the folder goes into the connection's root.
        WorkspaceDriver.browser(workspace).backButton.performClick();
        AppDriver.settle();
        ((ContentBrowserFragment) WorkspaceDriver.page(workspace)).newFolderIcon.performClick();
        AppDriver.settle();
        dialog = WorkspaceDriver.shown(workspace, infor.NewFolderDialog.class);
        dialog.nameEdit.setText("Axle logs");
        dialog.submitButton.performClick();
        AppDriver.settle();
        AppDriver.await(() -> "Axle logs".equals(((infor.MenuNode) WorkspaceDriver.page(workspace).currentNode).getName()));
        WorkspaceDriver.browser(workspace).backButton.performClick();
        AppDriver.settle();

        assertEquals(Arrays.asList("Public", "Axle logs"), WorkspaceDriver.serverChildren(server, "home"));
        assertEquals(Arrays.asList("Dashboards", "Axle logs"), WorkspaceDriver.rows(workspace));
    }
}
