package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.google.gson.JsonObject;
import infor.ContentBrowserListBase;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandInServer;

/** Error path of job 55 (add a widget): the layout engine finds no room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the app shows Edit on tablets only
public class AddWidgetNoRoomTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Job 55: when the layout engine finds no room for the template, the user is told and no widget is added. */
    @Test
    public void noRoomForTemplateAddsNoWidget() throws Exception {
        // Orders runs down past the dashboard, and the template, cut to the dashboard's width, is still larger than the
        // largest shape allowed: layouting.js finds no free place for it and no room below.
        server.data().getAsJsonObject("dashboards").getAsJsonObject("d1").getAsJsonArray("widgets").get(1).getAsJsonObject().addProperty("height", 1005);
        JsonObject template = server.data().getAsJsonObject("contents").getAsJsonObject("catalog").getAsJsonArray("data").get(0)
                .getAsJsonObject().getAsJsonObject("template").getAsJsonObject("properties");
        template.addProperty("prefwidth", 4000);
        template.addProperty("prefheight", 20000);
        ApplicationActivity workspace = DashboardDriver.openSalesOverviewInEditMode(server);
        DashboardFragment dashboard = DashboardDriver.dashboard(workspace);
        dashboard.addWidgetFab.performClick();
        AppDriver.settle();
        ContentBrowserListBase<?, ?> page = (ContentBrowserListBase<?, ?>) dashboard.nodeFilter.currentFragment;
        for (Object node : page.nodes) {
            if ("Web page".equals(((ContentBrowserNode) node).getName())) {
                page.onNodeSelected((ContentBrowserNode) node, null, null);
            }
        }
        AppDriver.settle();
        AppDriver.await(() -> AppDriver.texts(AppDriver.windows().get(AppDriver.windows().size() - 1)).contains(workspace.getString(R.string.edit_not_enough_space_title)));

        assertEquals(2, dashboard.widgets.size());
        assertFalse(dashboard.placing);
        List<String> dialog = AppDriver.texts(AppDriver.windows().get(AppDriver.windows().size() - 1));
        assertTrue(dialog.toString(), dialog.contains(workspace.getString(R.string.edit_not_enough_space_title)));
    }

}
