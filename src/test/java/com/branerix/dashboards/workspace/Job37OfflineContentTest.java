/*
 * Tests the drawer's offline views. The test saves a minimal PDF through
 * PdfReaderFragment.SavePdfTask under the name "Quarterly figures" and waits for the task to
 * finish. It then opens "Offline views", which shows one row for itself; tapping that row lists
 * only the saved PDF by its given name.
 */
package com.branerix.dashboards.workspace;

import static org.junit.Assert.assertEquals;

import android.os.AsyncTask;
import com.branerix.dashboards.AppDriver;
import infor.PdfReaderFragment;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 37: browse the locally stored content (offline views, widget copies, saved PDFs) in the drawer. */
@RunWith(RobolectricTestRunner.class)
public class Job37OfflineContentTest {
    /**
     * A new server for each test, started in start and stopped in stop.
     */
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
    public void job37_savedPdfIsListedUnderOfflineViews() throws Exception {
        WorkspaceDriver.signIn(server);
        ApplicationActivity workspace = WorkspaceDriver.open();
        // A PDF kept for offline use, stored as the PDF reader's save stores it.
        File pdf = File.createTempFile("figures", ".pdf");
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        // The second argument is the name the PDF is listed under, checked in the last assertion.
        AsyncTask<?, ?, ?> save = new PdfReaderFragment.SavePdfTask(new PdfReaderFragment()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pdf.getPath(), "Quarterly figures");
        AppDriver.settle();
        // The drawer reads local content when it opens, so the save must be FINISHED first.
        AppDriver.await(() -> save.getStatus() == AsyncTask.Status.FINISHED);

        WorkspaceDriver.openConnection(workspace, "Offline views");
        // The connection shows one row of its own, and tapping it lists what it holds.
        assertEquals(Arrays.asList("Offline views"), WorkspaceDriver.rows(workspace));
        WorkspaceDriver.tapRow(workspace, "Offline views");
        assertEquals(Arrays.asList("Quarterly figures"), WorkspaceDriver.rows(workspace));
    }
}
