package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.workspace.ApplicationActivity;
import infor.ContentBrowserListBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandInServer;

/** Job 55: in edit mode the add button opens the catalogue; its "Web page" template becomes a new widget. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the app shows Edit on tablets only
public class Job55AddWidgetTest {
    /** layouting.js's answer: below the two widgets is room for the template. */
    private static final String PLACE = "{\"success\":true,\"placement\":{\"id\":\"new\",\"left\":0,\"top\":100,\"width\":120,"
            + "\"height\":95,\"fillHorizontal\":false,\"fillVertical\":false},\"pushedWidgets\":[]}";

    @Test
    public void job55_catalogueTemplateAddsWidget() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ApplicationActivity workspace = DashboardDriver.openSalesOverviewInEditMode(server);
            DashboardFragment dashboard = DashboardDriver.dashboard(workspace);

            dashboard.addWidgetFab.performClick();
            AppDriver.settle();
            // The panel's page holds the catalogue's templates; "Web page" is chosen (the page's node handler: its
            // rows are not built here, see notes/dashboard.md).
            ContentBrowserListBase<?, ?> page = (ContentBrowserListBase<?, ?>) dashboard.nodeFilter.currentFragment;
            for (Object node : page.nodes) {
                if ("Web page".equals(((ContentBrowserNode) node).getName())) {
                    page.onNodeSelected((ContentBrowserNode) node, null, null);
                }
            }
            DashboardDriver.engine(script -> script.startsWith("dashboardFacade.findSuitablePlaceByAutopositioning(") ? PLACE : null);
            AppDriver.settle();
            DashboardDriver.engine(null);

            assertEquals(3, dashboard.widgets.size());
            assertEquals(3, dashboard.dashboard.widgets.size());
            assertTrue(AppDriver.texts(workspace).contains("Web page"));
            assertTrue(dashboard.dashboard.hasBeenModified);
        } finally {
            server.stop();
        }
    }
}
