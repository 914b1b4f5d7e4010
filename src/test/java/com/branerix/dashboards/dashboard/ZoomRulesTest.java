package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.branerix.dashboards.workspace.ApplicationActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Rules of the dashboard's pinch zoom (job 47): no zoom below the fitted scale, and at most 4x. */
@RunWith(RobolectricTestRunner.class)
public class ZoomRulesTest {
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
    public void pinchInKeepsFittedScaleAndPinchOutStopsAtFourTimes() throws Exception {
        ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
        DashboardFragment dashboard = DashboardDriver.dashboard(workspace);
        float fitted = dashboard.dashboardView.getScaleX();

        // Pinching in below the fitted scale only shrinks the preview; the dashboard stays and the mini-map stays hidden.
        DashboardDriver.pinch(dashboard.placeholderView, 600, 200);
        assertEquals(fitted, dashboard.dashboardView.getScaleX(), 0.001f);
        assertFalse(dashboard.navigator.isShown());

        for (int i = 0; i < 3; i++) {
            DashboardDriver.pinch(dashboard.placeholderView, 100, 900);
        }
        assertEquals(4f, dashboard.dashboardView.getScaleX(), 0.001f);
    }
}
