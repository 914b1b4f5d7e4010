/*
 * Tests saving properties after the dashboard is gone from the server. The test signs in on a
 * tablet layout, selects "Sales overview" in edit mode and opens its properties dialog. It then
 * removes that content from the server's data before saving a new name. It expects a toast while
 * the save button, the dialog and the browser's rows all stay as they were.
 */
package com.branerix.dashboards.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import com.branerix.dashboards.AppDriver;
import infor.ContentBrowserFragment;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

/** Job 39's error path: saving the properties of a dashboard the server no longer has keeps the dialog open and shows the error. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class ContentPropertiesErrorTest {
    /**
     * A new server for each test, started in start and stopped in stop.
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
    public void saveOfAGoneDashboardShowsTheErrorAndKeepsTheDialog() throws Exception {
        WorkspaceDriver.signIn(server);
        ApplicationActivity workspace = WorkspaceDriver.open();
        ContentBrowserFragment page = WorkspaceDriver.openPublicFolder(workspace);
        WorkspaceDriver.toggleEditing(workspace);
        WorkspaceDriver.tapRow(workspace, "Sales overview");
        page.propertiesIcon.performClick();
        AppDriver.settle();
        // shown returns the dialog fragment of the given class that the workspace is showing; the
        // same instance is compared after the failed save.
        infor.DashboardPropertiesFragment2 dialog = WorkspaceDriver.shown(workspace, infor.DashboardPropertiesFragment2.class);
        // Someone else deletes the dashboard meanwhile.
        server.data().getAsJsonObject("contents").getAsJsonObject("home").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("data").remove(0);

        dialog.propertiesDialog.nameEdit.setText("Sales 2025");
        dialog.saveButton.performClick();
        AppDriver.settle();
        // Any toast text counts; the test does not check its wording.
        AppDriver.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertNotNull(ShadowToast.getTextOfLatestToast());
        // The save button is still visible, the same dialog is still shown, and the browser still
        // lists both items because the failure refreshed nothing.
        assertEquals(View.VISIBLE, dialog.saveButton.getVisibility());
        assertEquals(dialog, WorkspaceDriver.shown(workspace, infor.DashboardPropertiesFragment2.class));
        assertEquals(Arrays.asList("Sales overview", "Reports"), WorkspaceDriver.rows(workspace));
    }
}
