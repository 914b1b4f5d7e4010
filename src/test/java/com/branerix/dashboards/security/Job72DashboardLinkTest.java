package com.branerix.dashboards.security;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.login.LoginActivity;
import com.branerix.dashboards.login.LoginDriver;
import com.branerix.dashboards.splash_screen.SplashActivity;
import com.branerix.dashboards.workspace.ApplicationActivity;

import infor.ApplicationCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Job 72: a dashboard link with user and password opened from a URL starts the app, signs in to the link's stored server
 * with them and opens the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class Job72DashboardLinkTest {
    @Test
    public void job72_linkFromAUrlOpensItsDashboardAfterSignIn() throws Exception {
        StandInServer server = new StandInServer(0).start();
        ApplicationCollection.INSTANCE.load(true);
        ApplicationCollection.INSTANCE.putInt("getStartedVersionShown", 0);
        LoginDriver.addServer(server, "basic");
        Uri link = Uri.parse("infordashboard://127.0.0.1:" + server.port() + "/basic/?protocol=http&repository=Production&project=Sales&dashboard=SalesOverview&username=demo&password=demo");
        // Splash -> link screen -> workspace, which asks to sign in to the link's server.
        Activity workspace = AppDriver.follow(AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link)));
        AppDriver.tap(workspace, "OK");
        LoginActivity login = (LoginActivity) AppDriver.follow(workspace);

        // The link's user and password sign in by themselves; the user declines to save the password.
        assertTrue(AppDriver.tap(login, "No, thanks"));
        Activity screen = AppDriver.follow(login);
        assertTrue(screen instanceof ApplicationActivity);
        AppDriver.await(() -> AppDriver.texts(screen).contains("Revenue by region"));
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains("Revenue by region"));
    }
}
