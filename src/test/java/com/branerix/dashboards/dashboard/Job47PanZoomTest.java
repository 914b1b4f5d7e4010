package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 47: a pinch zooms the dashboard in and shows the mini-map; a touch on the mini-map brings that spot to the middle. */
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
        // Orders runs down past the screen: the dashboard is taller than the phone's screen.
        server.data().getAsJsonObject("dashboards").getAsJsonObject("d1").getAsJsonArray("widgets").get(1).getAsJsonObject().addProperty("height", 1005);
        ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
        DashboardFragment dashboard = DashboardDriver.dashboard(workspace);
        float before = dashboard.dashboardView.getScaleX();

        DashboardDriver.pinch(dashboard.placeholderView, 200, 500);
        assertTrue(dashboard.dashboardView.getScaleX() > before);
        assertTrue(dashboard.navigator.isShown());

        // A touch on the mini-map's middle: the dashboard's touch layer hands it to the navigator.
        long now = SystemClock.uptimeMillis();
        float x = dashboard.navigator.getLeft() + dashboard.navigator.getWidth() / 2f;
        float y = dashboard.navigator.getTop() + dashboard.navigator.getHeight() / 2f;
        dashboard.placeholderView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        dashboard.placeholderView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.settle(200);
        // The dashboard's middle is now in the middle of the screen.
        float scale = dashboard.dashboardView.getScaleX();
        assertEquals(dashboard.dashboardView.getWidth() * scale / 2f, dashboard.workspaceScrollView.getScrollX() + dashboard.workspaceScrollView.getWidth() / 2f, 2f);
        assertEquals(dashboard.dashboardView.getHeight() * scale / 2f, dashboard.workspaceScrollView.getScrollY() + dashboard.workspaceScrollView.getHeight() / 2f, 2f);
    }
}
