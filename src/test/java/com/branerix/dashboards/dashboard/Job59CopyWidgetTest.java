/*
 * Drives a tablet-sized dashboard in edit mode to copy widgets w1 and w2 through their menus, then
 * checks the drawer's "Widget copies" entry. The listed rows must match the two captions as a set,
 * so their order does not matter. Tapping each row must open a dashboard whose first widget
 * carries that row's caption.
 */
package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.workspace.WorkspaceDriver;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandInServer;

/**
 * Jobs 59 and 37: in edit mode the widget menu's copy item stores a copy of the widget; the drawer's "Widget copies"
 * then lists both copied widgets by name, and each opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the app shows Edit on tablets only
public class Job59CopyWidgetTest {
    @Test
    public void job59_copiedWidgetsAreListedAndOpen() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ApplicationActivity workspace = DashboardDriver.openSalesOverviewInEditMode(server);
            DashboardFragment dashboard = DashboardDriver.dashboard(workspace);
            DashboardDriver.tapWidgetMenuItem(dashboard, "w1", R.id.widget_menu_copy);
            DashboardDriver.tapWidgetMenuItem(dashboard, "w2", R.id.widget_menu_copy);
            AppDriver.settle();
            // The edit toolbar item is tapped again only after both copies have been stored, and
            // before the drawer is used.
            DashboardDriver.tapToolbarItem(workspace, R.id.action_edit);

            WorkspaceDriver.openConnection(workspace, "Widget copies");
            WorkspaceDriver.tapRow(workspace, "Widget copies");
            // The condition compares HashSets, so the two rows may arrive in either order.
            AppDriver.await(() -> new HashSet<>(Arrays.asList("Revenue", "Orders")).equals(new HashSet<>(WorkspaceDriver.rows(workspace))));
            // This repeats the awaited condition as an assertEquals, so a mismatch reports both
            // sets.
            assertEquals(new HashSet<>(Arrays.asList("Revenue", "Orders")), new HashSet<>(WorkspaceDriver.rows(workspace)));
            for (String copy : Arrays.asList("Revenue", "Orders")) {
                WorkspaceDriver.tapRow(workspace, copy);
                AppDriver.settle();
                // The opened copy is expected to hold its copied widget at index 0, and that
                // widget's caption must equal the tapped row's text.
                assertEquals(copy, DashboardDriver.dashboard(workspace).dashboard.widgets.get(0).caption);
                // The drawer is reopened at the start edge after each copy opens, so the next pass
                // of the loop can tap the remaining row.
                workspace.drawerLayout.openDrawer(Gravity.START);
                AppDriver.settle();
            }
        } finally {
            // Stopping the server in finally shuts it down even when an assertion or wait throws.
            server.stop();
        }
    }
}
