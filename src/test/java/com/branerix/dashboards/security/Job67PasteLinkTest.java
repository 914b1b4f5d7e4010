package com.branerix.dashboards.security;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job 67: Settings, Open a link: a pasted dashboard link of the signed-in server opens that dashboard. */
@RunWith(RobolectricTestRunner.class)
public class Job67PasteLinkTest {
    @Test
    public void job67_pastedLinkOpensTheDashboard() throws Exception {
        StandInServer server = new StandInServer(0).start();
        ApplicationActivity workspace = SettingsDriver.workspace(server);
        SettingsDriver.open(workspace, "Open a link");
        List<View> windows = AppDriver.windows();
        EditText field = SettingsDriver.find(windows.get(windows.size() - 1), EditText.class);
        field.setText("infordashboard://127.0.0.1:" + server.port() + "/basic/?protocol=http&repository=Production&project=Sales&dashboard=SalesOverview");
        AppDriver.tap(workspace, "OK");

        // The link goes to the link screen, which hands it back to the workspace: the dashboard opens there.
        Activity screen = AppDriver.follow(workspace);
        assertTrue(screen instanceof ApplicationActivity);
        AppDriver.await(() -> AppDriver.texts(screen).contains("Revenue by region"));
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains("Revenue by region"));
    }
}
