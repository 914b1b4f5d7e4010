/*
 * Runs the offline PDF save with no passcode set. A widget's downloadFile command fetches a PDF,
 * Open shows it in the reader, and its save button leads to the PIN prompt. After Set PIN and the
 * same four digits entered twice, the test waits for the saved toast and checks that the keypad is
 * gone from the last window.
 */
package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.workspace.ApplicationActivity;
import infor.PdfReaderFragment;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

/**
 * Job 51 (and 37) with no PIN set: saving a PDF offline asks for a passcode; after Set PIN and the new PIN twice, the
 * PDF is saved and the PIN screen is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class Job51PdfSetPinTest {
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
    public void job51_savingWithoutPinSetsOneThenSaves() throws Exception {
        ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
        WidgetFragment revenue = DashboardDriver.dashboard(workspace).widgets.get("w1");
        String url = "bidashboard://downloadFile?" + Uri.encode("{\"key\":null,\"data\":{\"url\":\"/basic/files/reports/monthly.pdf\"}}");
        // The command envelope is built inline here, and a true result means the widget's web view
        // client took it as a command.
        assertTrue(Shadows.shadowOf(revenue.webView).getWebViewClient().shouldOverrideUrlLoading(revenue.webView, url));
        // await keeps trying the tap until Open is on screen, because the download finishes later;
        // a true result shows that the tap happened.
        assertTrue(AppDriver.await(() -> AppDriver.tap(workspace, workspace.getString(R.string.download_open))));
        ((PdfReaderFragment) workspace.getSupportFragmentManager().findFragmentByTag("PDFReader")).saveButton.performClick();
        AppDriver.settle();

        assertTrue(AppDriver.tap(workspace, workspace.getString(R.string.security_set_pin)));
        // The second entry confirms the first.
        AppDriver.typePin("1234");
        AppDriver.typePin("1234");
        // await's result is not checked, so the next line is what fails if the toast never comes.
        AppDriver.await(() -> workspace.getString(R.string.pdf_saved).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(workspace.getString(R.string.pdf_saved), ShadowToast.getTextOfLatestToast());
        List<View> windows = AppDriver.windows();
        // The last listed window no longer holds numbers_grid, which shows that the PIN screen has
        // closed.
        assertNull(windows.get(windows.size() - 1).findViewById(R.id.numbers_grid));
    }
}
