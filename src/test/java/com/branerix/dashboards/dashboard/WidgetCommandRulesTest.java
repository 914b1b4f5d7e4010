/*
 * Sends commands into widget w1's web view as bidashboard URLs through its WebViewClient. An
 * unknown command must neither evaluate JavaScript nor load a page. A downloadFile for a path the
 * server can't serve must show a toast and offer no open action and no PDFReader fragment.
 */
package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import standin.StandInServer;

/** Rules and error paths of a widget page's commands (jobs 48, 50). */
@RunWith(RobolectricTestRunner.class)
public class WidgetCommandRulesTest {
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
    public void unknownCommandAndFailedDownload() throws Exception {
        ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
        WidgetFragment revenue = DashboardDriver.dashboard(workspace).widgets.get("w1");
        ShadowWebView page = Shadows.shadowOf(revenue.webView);
        // This captures the last evaluated script before any command, so an unchanged value
        // afterwards shows nothing was run.
        String before = page.getLastEvaluatedJavascript();

        // Not loaded as a page, and not acknowledged either.
        send(revenue, "noSuchCommand", "{}");
        assertEquals(before, page.getLastEvaluatedJavascript());
        // about:blank as the last loaded URL shows the command URL was not loaded as a page.
        assertEquals("about:blank", page.getLastLoadedUrl());

        // A download the server can't serve: an error, no file to open.
        send(revenue, "downloadFile", "{\"url\":\"/basic/files/missing.pdf\"}");
        AppDriver.settle();

        assertNotNull(ShadowToast.getLatestToast());
        // tap returning false means no view in the workspace shows the download_open text.
        assertFalse(AppDriver.tap(workspace, workspace.getString(R.string.download_open)));
        assertNull(workspace.getSupportFragmentManager().findFragmentByTag("PDFReader"));
    }

    private static void send(WidgetFragment widget, String command, String data) {
        String url = "bidashboard://" + command + "?" + Uri.encode("{\"key\":null,\"data\":" + data + "}");
        // shouldOverrideUrlLoading must return true, meaning the client takes the URL itself
        // instead of letting the web view load it.
        assertTrue(Shadows.shadowOf(widget.webView).getWebViewClient().shouldOverrideUrlLoading(widget.webView, url));
        AppDriver.settle(300);
    }
}
