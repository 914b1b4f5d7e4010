/*
 * Tests that a new folder made among the offline views is stored locally. The test signs in and
 * saves a minimal PDF through the reader's SavePdfTask so that local content exists. It opens
 * "Offline views" and creates "Trips" with the new-folder dialog. It then checks three things: the
 * browser moved into the new folder, the offline database holds one OfflineItem row with that
 * name, and the server got no POST to its contents API.
 */
package com.branerix.dashboards.workspace;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.os.AsyncTask;
import com.branerix.dashboards.AppDriver;
import infor.ContentBrowserFragment;
import infor.OfflineStore;
import infor.PdfReaderFragment;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandInServer;

/** Job 38's local branch: a folder made among the offline views is stored in the app's offline database, not on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class ContentOfflineFolderTest {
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
    public void newFolderAmongOfflineViewsIsStoredLocally() throws Exception {
        WorkspaceDriver.signIn(server);
        ApplicationActivity workspace = WorkspaceDriver.open();
        // Local content exists (a saved PDF), so the drawer offers the offline views.
        File pdf = File.createTempFile("figures", ".pdf");
        // The bytes are only a PDF header line and an end marker, enough for a file the save can
        // store.
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        // The task gets a new PdfReaderFragment, and on the thread-pool executor it receives the
        // file path and the name to list the PDF under.
        AsyncTask<?, ?, ?> save = new PdfReaderFragment.SavePdfTask(new PdfReaderFragment()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pdf.getPath(), "Quarterly figures");
        AppDriver.settle();
        // Waiting for FINISHED makes sure the saved entry exists before the drawer is opened.
        AppDriver.await(() -> save.getStatus() == AsyncTask.Status.FINISHED);
        WorkspaceDriver.openConnection(workspace, "Offline views");
        WorkspaceDriver.tapRow(workspace, "Offline views");
        WorkspaceDriver.layout(workspace);

        ((ContentBrowserFragment) WorkspaceDriver.page(workspace)).newFolderIcon.performClick();
        AppDriver.settle();
        infor.NewFolderDialog dialog = WorkspaceDriver.shown(workspace, infor.NewFolderDialog.class);
        dialog.nameEdit.setText("Trips");
        dialog.submitButton.performClick();
        AppDriver.settle();
        // The browser opens a folder after creating it, so the current node's name shows when
        // creation is done.
        AppDriver.await(() -> "Trips".equals(((infor.MenuNode) WorkspaceDriver.page(workspace).currentNode).getName()));

        assertEquals("Trips", ((infor.MenuNode) WorkspaceDriver.page(workspace).currentNode).getName());
        // The name is passed as a query argument, and try-with-resources closes the cursor after
        // the count is read.
        try (Cursor rows = OfflineStore.getInstance().database.query("OfflineItem", null, "name = ?", new String[] {"Trips"}, null, null, null)) {
            assertEquals(1, rows.getCount());
        }
        // Counts recorded requests that start with a POST to the contents API; zero means nothing
        // was sent to create the folder on the server.
        assertEquals(0, server.requests().stream().filter(r -> r.startsWith("POST /basic/api/contents")).count());
    }
}
