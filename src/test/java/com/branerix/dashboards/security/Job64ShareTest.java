package com.branerix.dashboards.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.dashboard.DashboardDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;

import infor.ApplicationCollection;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.StandInServer;

/**
 * Job 64: Share: the dashboard's link goes to a mail app; the screenshot goes to a share target as a PNG. (Android Beam
 * is not offered: the platform API is gone; print has no code.)
 */
@RunWith(RobolectricTestRunner.class)
public class Job64ShareTest {
    @Test
    public void job64_linkByEmailAndScreenshotShared() throws Exception {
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
    }
}
