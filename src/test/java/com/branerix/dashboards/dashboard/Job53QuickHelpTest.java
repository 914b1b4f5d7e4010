/*
 * Taps the help item in the open dashboard's toolbar. It checks that the quick help fragment is
 * added under its tag and that the last listed window shows the quick help text.
 */
package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertTrue;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import infor.GettingStartedQuickHelpFragment;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 53: the toolbar's help item shows the dashboard quick help slides. */
@RunWith(RobolectricTestRunner.class)
public class Job53QuickHelpTest {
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
    public void job53_helpShowsQuickHelpSlides() throws Exception {
        ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);

        DashboardDriver.tapToolbarItem(workspace, R.id.action_help);

        // The tag must match the one the app adds the fragment under; instanceof also fails when
        // no fragment has that tag.
        assertTrue(workspace.getSupportFragmentManager().findFragmentByTag("Getting started quick help for dashboards edit mode fragment") instanceof GettingStartedQuickHelpFragment);
        List<android.view.View> windows = AppDriver.windows();
        List<String> texts = AppDriver.texts(windows.get(windows.size() - 1));
        // Passing the texts as the message lists everything the window showed when the check
        // fails.
        assertTrue(texts.toString(), texts.contains(workspace.getString(R.string.getting_started_quick_help)));
    }
}
