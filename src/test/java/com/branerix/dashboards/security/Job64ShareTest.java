package com.branerix.dashboards.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.dashboard.DashboardDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.workspace.WorkspaceDriver;

import infor.ApplicationCollection;

import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/**
 * Job 64: Share: the dashboard's link goes to a mail app; the screenshot goes to a share target as a PNG; print hands
 * the dashboard's picture to the print service; save offline view keeps the dashboard under the drawer's offline views
 * (job 37). (Android Beam is not offered: the platform API is gone.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Job64ShareTest.PrintService.class)
public class Job64ShareTest {
    @Test
    public void job64_linkScreenshotPrintAndOfflineViewShared() throws Exception {
        StandInServer server = new StandInServer(0).start();
        ApplicationCollection.INSTANCE.load(true);
        ApplicationCollection.INSTANCE.putInt("getStartedVersionShown", 0);
        ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
        DashboardDriver.tapToolbarItem(workspace, R.id.action_share_email_link);
        Intent mail = Shadows.shadowOf(workspace).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("dashboard=SalesOverview"));

        // Share the screen: sent as it is.
        DashboardDriver.tapToolbarItem(workspace, R.id.action_share_screen);
        AppDriver.tap(workspace, "Send");
        Intent image = Shadows.shadowOf(workspace).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, image.getAction());
        Uri screenshot = image.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream png = workspace.getContentResolver().openInputStream(screenshot)) {
            assertNotNull(BitmapFactory.decodeStream(png));
        }

        // Print: the dashboard's picture goes to the print service.
        DashboardDriver.tapToolbarItem(workspace, R.id.action_share_print);
        assertEquals("Sales overview", PrintService.job);
        assertNotNull(ReflectionHelpers.getField(PrintService.document, "mBitmap"));

        // Save offline view: the drawer's offline views list the dashboard, and it opens from there.
        assertTrue(workspace.toolbar.getMenu().findItem(R.id.action_share_save_offline_view).isVisible());
        DashboardDriver.tapToolbarItem(workspace, R.id.action_share_save_offline_view);
        WorkspaceDriver.openConnection(workspace, "Offline views");
        WorkspaceDriver.tapRow(workspace, "Offline views");
        AppDriver.await(() -> Arrays.asList("Sales overview").equals(WorkspaceDriver.rows(workspace)));
        assertEquals(Arrays.asList("Sales overview"), WorkspaceDriver.rows(workspace));
        WorkspaceDriver.tapRow(workspace, "Sales overview");
        AppDriver.settle();
        assertTrue(DashboardDriver.dashboard(workspace).offlineView);
        assertEquals(2, DashboardDriver.dashboard(workspace).dashboard.widgets.size());
    }

    /** The device's print service (Robolectric has none): takes the job the app hands it. */
    @Implements(PrintManager.class)
    public static class PrintService {
        static String job;
        static PrintDocumentAdapter document;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            job = name;
            document = adapter;
            return null;
        }
    }
}
