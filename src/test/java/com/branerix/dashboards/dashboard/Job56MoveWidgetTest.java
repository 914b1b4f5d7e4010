package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.dashboard.widget.WidgetModel;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandInServer;

/**
 * Job 56: in edit mode a widget dragged with a finger moves to where it is dropped, the widget it then covers is
 * pushed below it, and the server keeps both new places.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the app shows Edit on tablets only
public class Job56MoveWidgetTest {
    @Test
    public void job56_draggedWidgetMovesAndPushes() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ApplicationActivity workspace = DashboardDriver.openSalesOverviewInEditMode(server);
            DashboardFragment dashboard = DashboardDriver.dashboard(workspace);

            // Orders (150, 0, 150 x 100) is dragged by 75 dp to the left and 80 dp down, onto Revenue (0, 0, 150 x 100).
            DashboardDriver.touch(dashboard, 225, 50, 225, 200, 150, 130);
            AppDriver.await(() -> "[75, 80, 150 x 100]".equals(bounds(server.data().getAsJsonObject("dashboards").getAsJsonObject("d1").getAsJsonArray("widgets").get(1).getAsJsonObject())));
            WidgetModel orders = dashboard.widgets.get("w2").model;
            WidgetModel revenue = dashboard.widgets.get("w1").model;
            assertEquals("[75, 80, 150 x 100]", orders.bounds.toString());
            assertEquals("[0, 180, 150 x 100]", revenue.bounds.toString());
            assertTrue(dashboard.dashboard.hasBeenModified);
            JsonArray stored = server.data().getAsJsonObject("dashboards").getAsJsonObject("d1").getAsJsonArray("widgets");
            assertEquals(revenue.bounds.toString(), bounds(stored.get(0).getAsJsonObject()));
            assertEquals(orders.bounds.toString(), bounds(stored.get(1).getAsJsonObject()));
        } finally {
            server.stop();
        }
    }

    private static String bounds(JsonObject widget) {
        return "[" + widget.get("left") + ", " + widget.get("top") + ", " + widget.get("width") + " x " + widget.get("height") + "]";
    }
}
