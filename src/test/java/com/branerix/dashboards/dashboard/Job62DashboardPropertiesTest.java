package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.workspace.WorkspaceDriver;
import infor.BaseDialogFragment;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandInServer;

/**
 * Job 62: the toolbar's dashboard properties open the dashboard's general page; a new name renames the dashboard, and
 * once saved the toolbar and the browser's row show it, also after a reload of the folder. The app lets its dashboard
 * properties be edited on a tablet only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class Job62DashboardPropertiesTest {
    @Test
    public void job62_propertiesNameRenamesDashboard() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
            AppDriver.settle();
            DashboardFragment dashboard = DashboardDriver.dashboard(workspace);

            DashboardDriver.tapToolbarItem(workspace, R.id.action_dashboard_properties);
            AppDriver.settle();
            List<View> windows = AppDriver.windows();
            EditText name = windows.get(windows.size() - 1).findViewById(R.id.properties_dashboard_name);
            assertEquals("Sales overview", name.getText().toString());
            name.setText("Sales 2024");
            AppDriver.settle();
            assertEquals("Sales 2024", dashboard.dashboard.getName());
            assertTrue(dashboard.dashboard.hasBeenModified);

            // The panel's close button stores the name; saved, the dashboard shows it in the toolbar.
            Toolbar bar = ((BaseDialogFragment) workspace.getSupportFragmentManager().findFragmentByTag("dashboard_properties_fragment")).toolbar;
            for (int i = 0; i < bar.getChildCount(); i++) {
                if (bar.getChildAt(i) instanceof ImageButton) {
                    bar.getChildAt(i).performClick();
                }
            }
            AppDriver.settle();
            DashboardDriver.tapToolbarItem(workspace, R.id.action_save);
            AppDriver.await(() -> "Sales 2024".equals(server.data().getAsJsonObject("dashboards").getAsJsonObject("d1").get("name").getAsString()) && "Sales 2024".equals(workspace.toolbar.getTitle().toString())
                    && Arrays.asList("Sales 2024", "Reports").equals(WorkspaceDriver.rows(workspace)));
            assertEquals("Sales 2024", server.data().getAsJsonObject("dashboards").getAsJsonObject("d1").get("name").getAsString());
            assertEquals("Sales 2024", workspace.toolbar.getTitle().toString());
            assertEquals(Arrays.asList("Sales 2024", "Reports"), WorkspaceDriver.rows(workspace));
            // The folder reloaded from the server (its swipe to refresh) keeps the new name.
            WorkspaceDriver.page(workspace).createRefreshListener().onRefresh();
            AppDriver.settle();
            assertEquals(Arrays.asList("Sales 2024", "Reports"), WorkspaceDriver.rows(workspace));
        } finally {
            server.stop();
        }
    }
}
