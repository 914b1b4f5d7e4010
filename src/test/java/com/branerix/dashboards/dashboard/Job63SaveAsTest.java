/*
 * Runs Save as through its dialog. The folder row opens a picker where Reports is chosen, an
 * emptied name is refused with a field error, and a filled name and unique name store a new
 * dashboard under folder f1, which the app then shows. Save a copy then stores a second dashboard,
 * found by the unique name CopyOfRegionalSales, with both widgets. Each dialog step acts on
 * lastWindow, the newest window, and find looks up a stored dashboard by its unique field.
 */
package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUIRowItem;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.workspace.WorkspaceDriver;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 63: the overflow's Save as stores the dashboard under a new name in a chosen folder; Save a copy stores a copy. */
@RunWith(RobolectricTestRunner.class)
public class Job63SaveAsTest {
    @Test
    public void job63_saveAsAndSaveACopy() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
            AppDriver.settle();

            DashboardDriver.tapToolbarItem(workspace, R.id.action_save_as);
            lastWindow().findViewById(R.id.edit_save_location_si).performClick(); // the folder row: a folder picker
            AppDriver.settle();
            // The picker's window is laid out before AppDriver.tap searches it for the Reports row
            // by its text.
            WorkspaceDriver.layout(lastWindow());
            assertTrue(AppDriver.tap(workspace, "Reports"));
            lastWindow().findViewById(R.id.save_dialog_button).performClick(); // "Choose folder": back to the name form
            AppDriver.settle();
            CUIRowItem name = lastWindow().findViewById(R.id.save_dashboard_name_si);
            name.getEditText().setText("");
            lastWindow().findViewById(R.id.save_dialog_button).performClick(); // an empty name: refused, and told
            AppDriver.settle();
            // String.valueOf turns a missing error into the text "null", so the assertion fails
            // with a message rather than a NullPointerException.
            assertEquals(workspace.getString(R.string.cui_servers_error_field_cannot_be_empty), String.valueOf(name.getTextInputLayout().getError()));
            name.getEditText().setText("Regional sales");
            ((CUIRowItem) lastWindow().findViewById(R.id.save_dashboard_unique_name_si)).getEditText().setText("RegionalSales");
            lastWindow().findViewById(R.id.save_dialog_button).performClick();
            AppDriver.settle();
            AppDriver.settle();
            // The wait covers both sides: the server's folder f1 lists the new name, and the app's
            // open dashboard has taken it.
            AppDriver.await(() -> WorkspaceDriver.serverChildren(server, "f1").contains("Regional sales") && "Regional sales".equals(DashboardDriver.dashboard(workspace).dashboard.getName()));
            JsonObject saved = find(server, "RegionalSales");
            assertEquals("Regional sales", saved.get("name").getAsString());
            // The stored dashboard must hold 2 widgets, so the widgets went along with the new
            // name.
            assertEquals(2, saved.getAsJsonArray("widgets").size());
            assertTrue(WorkspaceDriver.serverChildren(server, "f1").contains("Regional sales"));
            assertEquals("Regional sales", DashboardDriver.dashboard(workspace).dashboard.getName()); // the app opened it

            DashboardDriver.tapToolbarItem(workspace, R.id.action_save_copy);
            // The Save a copy form is confirmed without edits, so its prefilled values decide the
            // unique name that the next lines expect as CopyOfRegionalSales.
            lastWindow().findViewById(R.id.save_dialog_button).performClick();
            AppDriver.settle();
            AppDriver.settle();
            AppDriver.await(() -> find(server, "CopyOfRegionalSales") != null);
            assertEquals(2, find(server, "CopyOfRegionalSales").getAsJsonArray("widgets").size());
        } finally {
            server.stop();
        }
    }

    /**
     * Returns the last entry of AppDriver.windows(); the test relies on that entry being the
     * window opened most recently.
     */
    private static View lastWindow() {
        List<View> windows = AppDriver.windows();
        return windows.get(windows.size() - 1);
    }

    /**
     * Scans every dashboard under "dashboards" in the server's data and returns the first whose
     * "unique" field equals the argument.
     */
    private static JsonObject find(StandInServer server, String unique) {
        for (String id : server.data().getAsJsonObject("dashboards").keySet()) {
            JsonObject dashboard = server.data().getAsJsonObject("dashboards").getAsJsonObject(id);
            if (unique.equals(dashboard.get("unique").getAsString())) {
                return dashboard;
            }
        }
        // No match fails the test with the sought unique name in the message.
        throw new AssertionError("No dashboard " + unique + " on the server");
    }
}
