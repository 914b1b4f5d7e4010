package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.workspace.ApplicationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandInServer;

/** Job 57: in edit mode the right resize arrow of a selected widget, dragged to the left, makes the widget narrower. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the app shows Edit on tablets only
public class Job57ResizeWidgetTest {
    /** layouting.js's answer to Revenue's right side moved 50 dp to the left. */
    private static final String RESIZE = "{\"operationResultData\":{\"resize\":{\"containerWidth\":300,\"containerHeight\":394,"
            + "\"sizeChanged\":true,\"movedShapes\":[{\"id\":\"w1\",\"left\":0,\"top\":0,\"width\":100,\"height\":100,"
            + "\"fillHorizontal\":false,\"fillVertical\":false}]},\"snapping\":{\"wasSnapped\":true,\"snappingLines\":"
            + "{\"left\":[],\"top\":[{\"position\":0,\"start\":0,\"end\":300}]}}}}";

    @Test
    public void job57_draggedArrowResizesWidget() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ApplicationActivity workspace = DashboardDriver.openSalesOverviewInEditMode(server);
            DashboardFragment dashboard = DashboardDriver.dashboard(workspace);

            WidgetFragment revenue = dashboard.widgets.get("w1");
            long now = SystemClock.uptimeMillis();
            // What the dashboard's touch listener does for a finger on the selected widget's right arrow (side 4).
            dashboard.startResize(4, 0, revenue, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 149, 50, 0));
            DashboardDriver.engine(null);
            dashboard.handleResizeDrag(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 99, 50, 0), 0);
            DashboardDriver.engine(script -> script.startsWith("dashboardFacade.runResizing(") ? RESIZE : null);
            AppDriver.settle();
            assertEquals(100, revenue.model.getWidth().intValue());
            assertEquals(100, revenue.model.getBoundsHeight().intValue());
            assertFalse(dashboard.resizing);
            assertTrue(dashboard.dashboard.hasBeenModified);
        } finally {
            server.stop();
        }
    }
}
