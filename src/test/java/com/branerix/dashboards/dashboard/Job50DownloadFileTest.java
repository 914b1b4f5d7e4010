package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import java.io.File;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.workspace.ApplicationActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import standin.StandInServer;

/**
 * Job 50: a widget's page asks to download a file: the app fetches it from the server, tells the user it is done,
 * and "Open" hands the file to another app.
 */
@RunWith(RobolectricTestRunner.class)
public class Job50DownloadFileTest {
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
    public void job50_downloadedFileOpensInAnotherApp() throws Exception {
        ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
        WidgetFragment revenue = DashboardDriver.dashboard(workspace).widgets.get("w1");

        send(revenue, "downloadFile", "{\"url\":\"/basic/files/images/logo.png\"}");
        assertTrue(AppDriver.await(() -> AppDriver.tap(workspace, workspace.getString(R.string.download_open))));

        Intent view = Shadows.shadowOf(workspace).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/png", view.getType());
        assertEquals("com.branerix.Dashboards.Share.FileProvider", view.getData().getAuthority());
        // The file handed on holds what the server sent (the 73 bytes of the stand-in's logo).
        assertEquals(73, new File(workspace.getFilesDir(), "SampleEPMtemp/Downloaded files/logo.png").length());
    }

    private static void send(WidgetFragment widget, String command, String data) {
        String url = "bidashboard://" + command + "?" + Uri.encode("{\"key\":null,\"data\":" + data + "}");
        assertTrue(Shadows.shadowOf(widget.webView).getWebViewClient().shouldOverrideUrlLoading(widget.webView, url));
        AppDriver.settle(300);
    }
}
