/*
 * Opens the permissions dialog for Sales overview, ticks the Write box of the first role and
 * confirms with OK. The server's data must then show that role no longer inheriting. It must hold
 * read and write as its own permissions, in that order.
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

/** Job 42: edit the permissions of a dashboard (grant the Everyone role write access). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the browser's edit tools are offered on tablets
public class Job42PermissionsTest {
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
    public void job42_changedRoleIsSentToTheServer() throws Exception {
        WorkspaceDriver.signIn(server);
        ApplicationActivity workspace = WorkspaceDriver.open();
        ContentBrowserFragment page = WorkspaceDriver.openPublicFolder(workspace);
        WorkspaceDriver.toggleEditing(workspace);
        WorkspaceDriver.tapRow(workspace, "Sales overview");

        page.permissionsIcon.performClick();
        AppDriver.settle();
        infor.PermissionsDialog dialog = WorkspaceDriver.shown(workspace, infor.PermissionsDialog.class);
        // The dialog has its own window. Laying that window out binds the list's rows; without it,
        // findViewHolderForAdapterPosition returns null.
        WorkspaceDriver.layout(dialog.requireDialog().getWindow().getDecorView());
        // The role's permission rows: Read, Write.
        ((infor.PermissionCategoryAdapter.PermissionViewHolder) dialog.categoriesList.findViewHolderForAdapterPosition(1)).rowItem.getCheckBox().performClick();
        assertTrue(AppDriver.tap(workspace, "OK"));
        AppDriver.settle();
        // The change reaches the server later, so the first role's inherits flag is polled until
        // it turns false.
        AppDriver.await(() -> !server.data().getAsJsonObject("permissions").getAsJsonArray("roles").get(0).getAsJsonObject().get("inherits").getAsBoolean());

        // The role no longer inherits: it holds its own permissions, now with write.
        com.google.gson.JsonObject role = server.data().getAsJsonObject("permissions").getAsJsonArray("roles").get(0).getAsJsonObject();
        // Compares the JSON text, so the order read then write matters as well as the content.
        assertEquals("[\"read\",\"write\"]", role.get("permissions").toString());
        assertEquals(false, role.get("inherits").getAsBoolean());
    }
}
