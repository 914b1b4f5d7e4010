package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.google.gson.JsonObject;
import infor.AppUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandInServer;

/**
 * Job 57: in edit mode a tapped widget shows its resize arrows; its top right arrow dragged to the right and its bottom arrow
 * dragged down resize the widget as far as the finger went, the neighbour it grows into is pushed below it, and the server
 * keeps the new size and the pushed place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the app shows Edit on tablets only
public class Job57ResizeWidgetTest {
    @Test
    public void job57_draggedArrowsResizeWidget() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ApplicationActivity workspace = DashboardDriver.openSalesOverviewInEditMode(server);
            DashboardFragment dashboard = DashboardDriver.dashboard(workspace);
            WidgetFragment revenue = dashboard.widgets.get("w1");
            DashboardDriver.touch(dashboard, 70, 50, 70, 50); // a tap selects it
            int width = revenue.model.getWidth();
            int height = revenue.model.getBoundsHeight();

            float[] right = arrow(revenue, R.id.widget_resizing_arrow_top_right);
            DashboardDriver.touch(dashboard, right[0], right[1], right[0] + 30, right[1], right[0] + 60, right[1], right[0] + 60, right[1]);
            float[] bottom = arrow(revenue, R.id.widget_resizing_arrow_bottom_center);
            DashboardDriver.touch(dashboard, bottom[0], bottom[1], bottom[0], bottom[1] + 20, bottom[0], bottom[1] + 40, bottom[0], bottom[1] + 40);
            AppDriver.await(() -> server.data().getAsJsonObject("dashboards").getAsJsonObject("d1").getAsJsonArray("widgets").get(1).getAsJsonObject().get("top").getAsInt() == height + 40);

            assertEquals(width + 60, revenue.model.getWidth().intValue());
            assertEquals(height + 40, revenue.model.getBoundsHeight().intValue());
            assertFalse(dashboard.resizing);
            JsonObject stored = server.data().getAsJsonObject("dashboards").getAsJsonObject("d1").getAsJsonArray("widgets").get(0).getAsJsonObject();
            assertEquals(width + 60, stored.get("width").getAsInt());
            assertEquals(height + 40, stored.get("height").getAsInt());
            // Orders, beside it, was pushed below the grown widget.
            assertEquals(height + 40, dashboard.widgets.get("w2").model.getTop().intValue());
            JsonObject orders = server.data().getAsJsonObject("dashboards").getAsJsonObject("d1").getAsJsonArray("widgets").get(1).getAsJsonObject();
            assertEquals(height + 40, orders.get("top").getAsInt());
        } finally {
            server.stop();
        }
    }

    /** The centre of the widget's shown resize arrow, in dp of the dashboard. */
    private static float[] arrow(WidgetFragment widget, int id) {
        View arrow = widget.selectionMask.findViewById(id);
        assertEquals(View.VISIBLE, widget.selectionMask.getVisibility());
        float padding = widget.selectionFrame.getPaddingLeft();
        return new float[] {AppUtils.pxToDp(widget.wrapper.getX() + padding + arrow.getLeft() + arrow.getWidth() / 2f),
                AppUtils.pxToDp(widget.wrapper.getY() + padding + arrow.getTop() + arrow.getHeight() / 2f)};
    }
}
