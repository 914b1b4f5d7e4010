/*
 * Taps the header's collapse arrow three times. After each tap it checks that the widget model's
 * collapsed flag and the first widget stored on the server flip together. This shows the toggle
 * works repeatedly and each change is saved.
 */
package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.workspace.ApplicationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 58: the arrow in a widget's header collapses the widget, a second tap expands it again; the server follows. */
@RunWith(RobolectricTestRunner.class)
public class Job58CollapseWidgetTest {
    @Test
    public void job58_headerArrowCollapsesAndExpands() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
            AppDriver.settle();
            DashboardFragment dashboard = DashboardDriver.dashboard(workspace);
            WidgetFragment revenue = dashboard.widgets.get("w1");

            revenue.collapseArrowWrapper.performClick();
            AppDriver.settle();
            // The save reaches the server after the tap, so the test waits on the server before
            // checking.
            AppDriver.await(() -> collapsedOnServer(server));
            assertTrue(revenue.model.isCollapsed);
            assertTrue(dashboard.dashboard.hasBeenModified);
            assertTrue(collapsedOnServer(server));

            revenue.collapseArrowWrapper.performClick();
            AppDriver.settle();
            AppDriver.await(() -> !collapsedOnServer(server));
            assertFalse(revenue.model.isCollapsed);
            assertFalse(collapsedOnServer(server));

            // A third tap shows that collapsing works again after an expand.
            revenue.collapseArrowWrapper.performClick();
            AppDriver.settle();
            AppDriver.await(() -> collapsedOnServer(server));
            assertTrue(revenue.model.isCollapsed);
            assertTrue(collapsedOnServer(server));
        } finally {
            server.stop();
        }
    }

    /**
     * Reads collapsed from the first widget in d1's stored array; the field must be present, since
     * a missing one makes get return null and the call throw.
     */
    private static boolean collapsedOnServer(StandInServer server) {
        return server.data().getAsJsonObject("dashboards").getAsJsonObject("d1").getAsJsonArray("widgets").get(0)
                .getAsJsonObject().get("collapsed").getAsBoolean();
    }
}
