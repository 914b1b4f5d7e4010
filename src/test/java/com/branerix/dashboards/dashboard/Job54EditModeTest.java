/*
 * Opens Sales overview in edit mode on an xlarge landscape configuration. It then checks that the
 * dashboard, its add-widget button and the workspace all agree on the mode, both before and after
 * the toolbar's edit item is clicked.
 */
package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandInServer;

/** Job 54: the toolbar's edit item (shown on tablets) puts the open dashboard into edit mode and takes it out again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class Job54EditModeTest {
    @Test
    public void job54_toolbarEditEntersAndLeavesEditMode() throws Exception {
        StandInServer server = new StandInServer(0).start();
        // The finally block stops the server even when an assertion throws.
        try {
            ApplicationActivity workspace = DashboardDriver.openSalesOverviewInEditMode(server);
            DashboardFragment dashboard = DashboardDriver.dashboard(workspace);
            assertTrue(dashboard.editMode);
            assertEquals(View.VISIBLE, dashboard.addWidgetFab.getVisibility());
            // The workspace heard the edit-mode broadcast: drawer locked.
            assertTrue(workspace.editMode);

            // Clicking the edit item while in edit mode leaves edit mode.
            workspace.toolbar.findViewById(R.id.action_edit).performClick();
            AppDriver.settle();
            assertFalse(dashboard.editMode);
            assertEquals(View.GONE, dashboard.addWidgetFab.getVisibility());
            // workspace.editMode must follow the dashboard, so the workspace also hears that edit
            // mode has ended.
            assertFalse(workspace.editMode);
        } finally {
            server.stop();
        }
    }
}
