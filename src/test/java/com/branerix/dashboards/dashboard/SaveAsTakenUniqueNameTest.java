/*
 * Fills the Save as form with the name Monthly and the unique name MonthlyReport, which another
 * dashboard holds, and confirms. It waits for a toast and expects its exact text. It also checks
 * that the open dashboard keeps the name "Sales overview" and that the server's dashboard count
 * stays at 2.
 */
package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUIRowItem;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

/** Error path of job 63 (Save as): the unique name is one that another dashboard holds. */
@RunWith(RobolectricTestRunner.class)
public class SaveAsTakenUniqueNameTest {
    @Test
    public void saveAsWithTakenUniqueNameShowsError() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
            AppDriver.settle();

            DashboardDriver.tapToolbarItem(workspace, R.id.action_save_as);
            List<View> windows = AppDriver.windows();
            View form = windows.get(windows.size() - 1);
            ((CUIRowItem) form.findViewById(R.id.save_dashboard_name_si)).getEditText().setText("Monthly");
            ((CUIRowItem) form.findViewById(R.id.save_dashboard_unique_name_si)).getEditText().setText("MonthlyReport");
            // The form is confirmed straight away, without first choosing a folder.
            form.findViewById(R.id.save_dialog_button).performClick();
            AppDriver.settle();
            // The wait accepts any toast text, and the next assertion then requires the exact
            // wording with the refused unique name.
            AppDriver.await(() -> ShadowToast.getTextOfLatestToast() != null);

            // The server refuses it, the app shows why and keeps its dashboard open; no copy was stored.
            assertEquals("The unique name MonthlyReport is already in use.", ShadowToast.getTextOfLatestToast());
            // The open dashboard's name is unchanged, showing the app did not switch to a new
            // dashboard.
            assertEquals("Sales overview", DashboardDriver.dashboard(workspace).dashboard.getName());
            // The server must still hold 2 dashboards, so a copy stored despite the refusal would
            // fail this.
            assertEquals(2, server.data().getAsJsonObject("dashboards").size());
        } finally {
            server.stop();
        }
    }
}
