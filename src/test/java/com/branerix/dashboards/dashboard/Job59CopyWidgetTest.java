package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.workspace.WorkspaceDriver;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 59: in edit mode the widget menu's copy item stores a copy of the widget among the drawer's widget copies. */
@RunWith(RobolectricTestRunner.class)
public class Job59CopyWidgetTest {
    @Test
    public void job59_menuCopyStoresWidgetCopy() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
            DashboardDriver.engine(null);
            DashboardFragment dashboard = DashboardDriver.dashboard(workspace);
            DashboardDriver.tapToolbarItem(workspace, R.id.action_edit);
            DashboardDriver.engine(null);

            WorkspaceDriver.layout(workspace);
            AppDriver.settle();
            DashboardDriver.engine(null);
            com.branerix.dashboards.dashboard.widget.WidgetFragment w = dashboard.widgets.get("w1");
            System.out.println("JOB59 size " + w.webView.getWidth() + "x" + w.webView.getHeight() + " attached=" + w.webView.isAttachedToWindow() + " view " + w.getView().getWidth() + "x" + w.getView().getHeight());
            DashboardDriver.tapWidgetMenuItem(dashboard, "w1", R.id.widget_menu_copy);
            AppDriver.settle();
            infor.OfflineStore st = infor.OfflineStore.getInstance();
            String sid = infor.SessionManager.getInstance().dashboardState.appPreferences.getSessionId();
            System.out.println("JOB59 has=" + st.hasWidgetCopies(sid) + " sid=" + sid);
            android.database.Cursor c = st.database.rawQuery("SELECT * FROM OfflineItem", null);
            while (c.moveToNext()) { System.out.println("JOB59 item " + android.database.DatabaseUtils.dumpCurrentRowToString(c)); }
            c = st.database.rawQuery("SELECT id, caption FROM WidgetCopies", null);
            while (c.moveToNext()) { System.out.println("JOB59 copy " + android.database.DatabaseUtils.dumpCurrentRowToString(c)); }
            DashboardDriver.tapToolbarItem(workspace, R.id.action_edit);
            DashboardDriver.engine(null);

            WorkspaceDriver.openConnection(workspace, "Widget copies");
            WorkspaceDriver.tapRow(workspace, "Widget copies");
            System.out.println("JOB59 rows=" + WorkspaceDriver.rows(workspace) + " texts=" + AppDriver.texts(workspace));
            assertEquals(Arrays.asList("Revenue"), WorkspaceDriver.rows(workspace));
        } finally {
            server.stop();
        }
    }
}
