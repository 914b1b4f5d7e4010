package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 47: a pinch zooms the dashboard in and shows the mini-map; a touch on the mini-map pans the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class Job47PanZoomTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void job47_pinchZoomsAndMiniMapPans() throws Exception {
        ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
        DashboardFragment dashboard = DashboardDriver.dashboard(workspace);
        float before = dashboard.dashboardView.getScaleX();

        pinch(dashboard.placeholderView, 200, 500);
        assertTrue(dashboard.dashboardView.getScaleX() > before);
        assertTrue(dashboard.navigator.isShown());

        int scrollX = dashboard.workspaceScrollView.getScrollX();
        int scrollY = dashboard.workspaceScrollView.getScrollY();
        // A touch on the mini-map's middle: the dashboard's touch layer hands it to the navigator.
        long now = SystemClock.uptimeMillis();
        float x = dashboard.navigator.getLeft() + dashboard.navigator.getWidth() / 2f;
        float y = dashboard.navigator.getTop() + dashboard.navigator.getHeight() / 2f;
        dashboard.placeholderView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        dashboard.placeholderView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.settle(200);
        assertNotEquals(scrollX + "," + scrollY, dashboard.workspaceScrollView.getScrollX() + "," + dashboard.workspaceScrollView.getScrollY());
    }

    /** Two fingers on the view, moved apart from {@code from} to {@code to} pixels, then lifted. */
    private static void pinch(View view, int from, int to) {
        long down = SystemClock.uptimeMillis();
        float cx = 500;
        float cy = 600;
        view.dispatchTouchEvent(event(down, down, MotionEvent.ACTION_DOWN, cx - from / 2f, cy));
        view.dispatchTouchEvent(event(down, down + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - from / 2f, cy, cx + from / 2f, cy));
        for (int i = 1; i <= 10; i++) {
            float half = (from + (to - from) * i / 10f) / 2f;
            view.dispatchTouchEvent(event(down, down + 10 + 20 * i, MotionEvent.ACTION_MOVE, cx - half, cy, cx + half, cy));
        }
        view.dispatchTouchEvent(event(down, down + 230, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - to / 2f, cy, cx + to / 2f, cy));
        view.dispatchTouchEvent(event(down, down + 240, MotionEvent.ACTION_UP, cx - to / 2f, cy));
        AppDriver.settle();
    }

    private static MotionEvent event(long down, long time, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(down, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
