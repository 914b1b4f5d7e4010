/*
 * Signs in, opens Settings from the drawer and clicks the Getting started row. It checks that the
 * slides open on the first slide with the Servers text shown. Tapping the Dashboards section label
 * must then turn the pager to that section's first slide.
 */
package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.workspace.WorkspaceDriver;
import infor.GettingStartedFragment;
import infor.NodeBrowserFragment;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 53: Settings, Getting started shows the slides; tapping a section turns to its first slide. */
@RunWith(RobolectricTestRunner.class)
public class Job53GettingStartedSlidesTest {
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
    public void job53_settingsGettingStartedTurnsToTappedSection() throws Exception {
        WorkspaceDriver.signIn(server);
        ApplicationActivity workspace = WorkspaceDriver.open();
        WorkspaceDriver.openConnection(workspace, "Settings");
        // Laying out first makes the recycler view bind its rows, because
        // findViewHolderForAdapterPosition returns null for a position with no bound row.
        WorkspaceDriver.layout(workspace);
        NodeBrowserFragment<?, ?, ?, ?> settings = (NodeBrowserFragment<?, ?, ?, ?>) WorkspaceDriver.browser(workspace).currentFragment;
        String title = workspace.getString(R.string.toolbar_settings_getting_started);
        // Rows are matched by node name. With no match, nothing is clicked and the checks below
        // fail; a second match would also be clicked.
        for (int i = 0; i < settings.nodes.size(); i++) {
            if (title.equals(settings.nodes.get(i).getName())) {
                settings.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        AppDriver.settle();
        GettingStartedFragment slides = (GettingStartedFragment) workspace.getSupportFragmentManager().findFragmentByTag("gettingStarted");
        assertTrue(slideTexts().contains(workspace.getString(R.string.gs_servers)));
        // Index 0 is the first slide of the Servers section.
        assertEquals(0, slides.slideFragment.helpPager.getCurrentItem());

        // Sections: Servers (1 slide), Content (1), Dashboards (2): Dashboards starts at slide 2.
        assertTrue(AppDriver.tap(workspace, workspace.getString(R.string.gs_section_dashboards)));
        assertEquals(2, slides.slideFragment.helpPager.getCurrentItem());
    }

    /** The texts of the slides dialog, laid out at phone size so that its lists bind their rows. */
    private static List<String> slideTexts() {
        List<View> windows = AppDriver.windows();
        // The last listed window is taken to be the slides dialog.
        View dialog = windows.get(windows.size() - 1);
        // Both steps are needed: measuring with EXACTLY fixes the size at 1080 by 1920 pixels, and
        // layout then places the children, which is when the lists bind their rows.
        dialog.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        dialog.layout(0, 0, 1080, 1920);
        AppDriver.settle(300);
        return AppDriver.texts(dialog);
    }
}
