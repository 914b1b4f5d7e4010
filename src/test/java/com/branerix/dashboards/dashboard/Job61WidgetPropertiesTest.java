package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.workspace.ApplicationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandInServer;

/** Job 61: the widget menu's properties item opens the widget's properties; a new caption shows in the widget's header. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the app shows Edit on tablets only
public class Job61WidgetPropertiesTest {
    @Test
    public void job61_propertiesCaptionRenamesWidget() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ApplicationActivity workspace = DashboardDriver.openSalesOverviewInEditMode(server);
            DashboardFragment dashboard = DashboardDriver.dashboard(workspace);

            DashboardDriver.tapWidgetMenuItem(dashboard, "w1", R.id.widget_menu_properties);
            AppDriver.settle();
            EditText caption = null;
            for (View window : AppDriver.windows()) { // the properties' window; the widget menu stays open
                caption = caption != null ? caption : window.findViewById(R.id.widget_properties_caption);
            }
            assertEquals("Revenue", caption.getText().toString());
            caption.requestFocus();
            caption.setText("Revenue 2024");
            caption.clearFocus();
            AppDriver.settle();
            AppDriver.await(() -> "Revenue 2024".equals(server.data().getAsJsonObject("dashboards").getAsJsonObject("d1").getAsJsonArray("widgets").get(0).getAsJsonObject().get("caption").getAsString()));

            WidgetFragment revenue = dashboard.widgets.get("w1");
            assertEquals("Revenue 2024", revenue.headerTitle.getText().toString());
            // The widget's new properties went to the server.
            assertEquals("Revenue 2024", server.data().getAsJsonObject("dashboards").getAsJsonObject("d1").getAsJsonArray("widgets")
                    .get(0).getAsJsonObject().get("caption").getAsString());

            // Turning on the sandbox, which the widget's configuration doesn't hold yet, keeps the new value.
            CompoundButton sandbox = null;
            for (View window : AppDriver.windows()) {
                sandbox = sandbox != null ? sandbox : window.findViewById(R.id.widget_properties_sandbox);
            }
            sandbox.performClick();
            AppDriver.settle();
            assertTrue(revenue.model.config.optBoolean("sandbox"));
        } finally {
            server.stop();
        }
    }
}
