/*
 * Adds a widget from the catalogue in edit mode and checks the result in both places. The
 * dashboard's fragments and model each grow from two widgets to three, and the new widget does not
 * start inside the two existing ones' area. The server's stored copy must have the same id,
 * caption and bounds.
 */
package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.widget.WidgetModel;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.workspace.WorkspaceDriver;
import com.google.gson.JsonObject;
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
    @Test
    public void job55_catalogueTemplateAddsWidget() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ApplicationActivity workspace = DashboardDriver.openSalesOverviewInEditMode(server);
            DashboardFragment dashboard = DashboardDriver.dashboard(workspace);

            dashboard.addWidgetFab.performClick();
            AppDriver.settle();
            // The panel's page lists the catalogue's templates; the row of "Web page" is tapped.
            ContentBrowserListBase<?, ?> page = (ContentBrowserListBase<?, ?>) dashboard.nodeFilter.currentFragment;
            // Layout binds the list rows, so the view holders looked up below exist.
            WorkspaceDriver.layout(workspace);
            assertTrue(AppDriver.texts(dashboard.nodeFilter.getView()).contains("Web page"));
            for (int i = 0; i < page.nodes.size(); i++) {
                if ("Web page".equals(((ContentBrowserNode) page.nodes.get(i)).getName())) {
                    page.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
                }
            }
            AppDriver.settle();
            // Both the app's widget map and the server's widget array must reach three, since the
            // save to the server may finish after the widget appears.
            AppDriver.await(() -> dashboard.widgets.size() == 3 && server.data().getAsJsonObject("dashboards").getAsJsonObject("d1").getAsJsonArray("widgets").size() == 3);

            assertEquals(3, dashboard.widgets.size());
            // dashboard.widgets maps ids to fragments, while dashboard.dashboard.widgets is the
            // model list, so both are checked.
            assertEquals(3, dashboard.dashboard.widgets.size());
            assertTrue(AppDriver.texts(workspace).contains("Web page"));
            assertTrue(dashboard.dashboard.hasBeenModified);
            // layouting.js placed it beside or below the two (300 x 100 dp), and the server holds it under the app's id.
            WidgetModel added = dashboard.dashboard.widgets.get(2);
            // The two existing widgets fill 300 by 100 dp from the origin. A left of 300 or more
            // puts the new one beside them, and a top of 100 or more puts it below; for example,
            // [0, 100, ...] passes.
            assertTrue(added.getLeft() >= 300 || added.getTop() >= 100);
            JsonObject stored = server.data().getAsJsonObject("dashboards").getAsJsonObject("d1").getAsJsonArray("widgets").get(2).getAsJsonObject();
            assertEquals(added.widgetId, stored.get("id").getAsString());
            assertEquals("Web page", stored.get("caption").getAsString());
            // Bounds print as [left, top, width x height], so the server's fields are joined the
            // same way; a widget stored at 300, 0, 150, 100 gives [300, 0, 150 x 100].
            assertEquals(added.bounds.toString(), "[" + stored.get("left") + ", " + stored.get("top") + ", " + stored.get("width")
                    + " x " + stored.get("height") + "]");
        } finally {
            server.stop();
        }
    }
}
