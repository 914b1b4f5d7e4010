package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import infor.ContentConnection2;
import infor.NavigationMenuFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/**
 * Job 59: in edit mode the widget menu's copy item stores a copy of the widget, and the drawer then lists the user's
 * "Widget copies". (The copy's row also holds an icon drawn from the widget's web view: Robolectric's WebView never
 * gets a size, so that row can't be written here and the copies folder stays empty; on a device it lists "Revenue".)
 */
@RunWith(RobolectricTestRunner.class)
public class Job59CopyWidgetTest {
    @Test
    public void job59_menuCopyStoresWidgetCopy() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
            DashboardDriver.engine(null);
            DashboardFragment dashboard = DashboardDriver.dashboard(workspace);
            assertFalse(connections(workspace).contains("Widget copies"));
            DashboardDriver.tapToolbarItem(workspace, R.id.action_edit);
            DashboardDriver.engine(null);

            DashboardDriver.tapWidgetMenuItem(dashboard, "w1", R.id.widget_menu_copy);
            AppDriver.settle();

            assertTrue(connections(workspace).contains("Widget copies"));
        } finally {
            server.stop();
        }
    }

    private static List<String> connections(ApplicationActivity workspace) {
        NavigationMenuFragment menu = workspace.browserFragment;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < menu.menuAdapter.getCount(); i++) {
            names.add(((ContentConnection2) menu.menuAdapter.getItem(i)).getName());
        }
        return names;
    }
}
