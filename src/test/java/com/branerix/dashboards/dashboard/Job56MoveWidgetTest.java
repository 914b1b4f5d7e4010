package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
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

/** Job 56: in edit mode a widget dragged with a finger moves to where it is dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the app shows Edit on tablets only
public class Job56MoveWidgetTest {
    /** layouting.js's answer to the drop of Orders 150 dp lower: room there, its left edge snaps to Revenue's right. */
    private static final String PUSH = "{\"pushedShapes\":[],\"dragedShapeCandidatePosition\":{\"id\":\"w2\",\"left\":150,"
            + "\"top\":150,\"width\":150,\"height\":100,\"fillHorizontal\":false,\"fillVertical\":false},"
            + "\"isCandidatePositionInCollision\":false,\"snappingResult\":{\"wasSnapped\":true,\"snappingLines\":"
            + "{\"left\":[{\"position\":150,\"start\":0,\"end\":250}],\"top\":[]}}}";

    @Test
    public void job56_draggedWidgetMoves() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ApplicationActivity workspace = DashboardDriver.openSalesOverviewInEditMode(server);
            DashboardFragment dashboard = DashboardDriver.dashboard(workspace);

            WidgetFragment orders = dashboard.widgets.get("w2");
            long now = SystemClock.uptimeMillis();
            // What the dashboard's touch listener does for a finger on the widget: the drag starts, moves, ends.
            dashboard.startDrag(orders, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 50, 0));
            DashboardDriver.engine(null);
            dashboard.handleDragEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 200, 200, 0), orders, false);
            DashboardDriver.engine(script -> script.startsWith("dashboardFacade.runComplexPush(") ? PUSH : null);
            AppDriver.settle();
            assertEquals(150, orders.model.getLeft().intValue());
            assertEquals(150, orders.model.getTop().intValue());
            assertTrue(dashboard.dashboard.hasBeenModified);
        } finally {
            server.stop();
        }
    }
}
