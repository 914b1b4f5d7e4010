package com.branerix.dashboards.workspace;

import static org.junit.Assert.assertEquals;

import com.branerix.dashboards.AppDriver;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandInServer;

/** Job 38: a folder made at a connection's top after the top was pulled to refresh is listed there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the browser's edit tools are offered on tablets
public class Job38RefreshedTopFolderTest {
    @Test
    public void job38_folderMadeAtTheTopAfterARefreshIsListed() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            WorkspaceDriver.signIn(server);
            ApplicationActivity workspace = WorkspaceDriver.open();
            WorkspaceDriver.openConnection(workspace, "Dashboards");
            WorkspaceDriver.page(workspace).createRefreshListener().onRefresh();
            AppDriver.settle();

            WorkspaceDriver.newFolder(workspace, "Axle logs");

            assertEquals(Arrays.asList("Dashboards", "Axle logs"), WorkspaceDriver.rows(workspace));
        } finally {
            server.stop();
        }
    }
}
