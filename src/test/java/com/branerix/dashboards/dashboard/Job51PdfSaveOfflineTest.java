package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.application_state.ApplicationState;
import infor.ApplicationCollection;
import infor.OfflineStore;
import infor.PdfReaderFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

/**
 * Job 51: a PDF a widget downloads opens in the app's PDF reader, and its save button stores it offline (encrypted,
 * behind the PIN). The device's PDF engine is stood in for by ShadowPdfRenderer.
 */
@RunWith(RobolectricTestRunner.class)
public class Job51PdfSaveOfflineTest {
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
    public void job51_downloadedPdfIsReadAndSavedOffline() throws Exception {
        ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
        // Offline copies are kept only behind a PIN.
        ApplicationCollection.INSTANCE.setPasscode("1234".toCharArray(), (ApplicationState) RuntimeEnvironment.getApplication());
        WidgetFragment revenue = DashboardDriver.dashboard(workspace).widgets.get("w1");
        send(revenue, "downloadFile", "{\"url\":\"/basic/files/reports/monthly.pdf\"}");
        // The download runs off the main thread: wait for its Open.
        assertTrue(AppDriver.await(() -> AppDriver.tap(workspace, workspace.getString(R.string.download_open))));

        PdfReaderFragment reader = (PdfReaderFragment) workspace.getSupportFragmentManager().findFragmentByTag("PDFReader");
        assertEquals(1, reader.pageCount);
        reader.saveButton.performClick();
        // The save runs off the main thread: wait for its outcome.
        AppDriver.await(() -> workspace.getString(R.string.pdf_saved).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(workspace.getString(R.string.pdf_saved), ShadowToast.getTextOfLatestToast());
        OfflineStore store = OfflineStore.getInstance();
        store.open();
        try (Cursor rows = store.database.rawQuery("SELECT id FROM OfflinePDF", new String[0])) {
            assertEquals(1, rows.getCount());
        }
    }

    private static void send(WidgetFragment widget, String command, String data) {
        String url = "bidashboard://" + command + "?" + Uri.encode("{\"key\":null,\"data\":" + data + "}");
        assertTrue(Shadows.shadowOf(widget.webView).getWebViewClient().shouldOverrideUrlLoading(widget.webView, url));
        AppDriver.settle(300);
    }
}
