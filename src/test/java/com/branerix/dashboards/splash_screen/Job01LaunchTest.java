package com.branerix.dashboards.splash_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.dashboard.ContentLinkActivity;
import com.branerix.dashboards.getting_started.app_update.GetStartedActivity;
import com.branerix.dashboards.serversettings.ServerSettingsActivity;
import infor.ApplicationCollection;
import infor.DashboardLink;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Job 1: launch the app to a usable screen (splash, app init, security check, launch routing). */
@RunWith(RobolectricTestRunner.class)
public class Job01LaunchTest {
    @Before
    public void freshInstall() {
        // the stored collection of this (new) install, not what an earlier test left in memory
        ApplicationCollection.INSTANCE.load(true);
    }

    @Test
    public void job01FirstRunShowsGetStarted() {
        Activity screen = AppDriver.follow(AppDriver.launch(SplashActivity.class, null));

        assertEquals(GetStartedActivity.class, screen.getClass());
        assertTrue(AppDriver.texts(screen).contains("Continue"));
    }

    @Test
    public void job01AfterGetStartedShowsServerListWithDemoServer() {
        ApplicationCollection.INSTANCE.putInt("getStartedVersionShown", 0);
        ApplicationCollection.INSTANCE.save();
        ApplicationCollection.INSTANCE.load(true);

        Activity screen = AppDriver.follow(AppDriver.launch(SplashActivity.class, null));

        assertEquals(ServerSettingsActivity.class, screen.getClass());
        // the new app database is seeded with the demo server by background work
        for (int i = 0; i < 10 && !AppDriver.texts(screen).contains("Demo"); i++) {
            AppDriver.settle();
        }
        assertTrue(AppDriver.texts(screen).containsAll(Arrays.asList("Servers", "Demo", "https://playground.demo.example:9205/")));
    }

    /** A dashboard link the app was opened with goes to the link screen, ahead of the first-run screens. */
    @Test
    public void linkIntentOpensContentLink() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("infordashboard://example.test/dashboards?repository=r&project=p"));
        SplashActivity splash = AppDriver.launch(SplashActivity.class, link);

        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(ContentLinkActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getSerializableExtra("ContentLink") instanceof DashboardLink);
    }
}
