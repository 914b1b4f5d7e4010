/*
 * Opens Settings, About and checks that the top window's texts include the server's basic URL. It
 * then taps Open-source licences and Gson, expecting Gson in the list and the Apache License 2.0
 * text afterwards.
 */
package com.branerix.dashboards.security;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job 68: Settings, About: the server the app is connected to; the open-source licences listed and one read. */
@RunWith(RobolectricTestRunner.class)
public class Job68AboutTest {
    @Test
    public void job68_aboutShowsTheServerAndALicenceOpens() throws Exception {
        StandInServer server = new StandInServer(0).start();
        ApplicationActivity workspace = SettingsDriver.workspace(server);
        SettingsDriver.open(workspace, "About");
        List<String> about = texts();
        // The server builds this URL for the port it was given, so the check matches whatever port
        // 0 chose.
        assertTrue(about.toString(), about.contains(server.url("basic")));

        AppDriver.tap(workspace, "Open-source licences");
        assertTrue(texts().contains("Gson"));
        AppDriver.tap(workspace, "Gson");
        assertTrue(texts().contains("Apache License 2.0"));
    }

    /**
     * Returns the texts of the top window, the last one AppDriver lists. It is called after each
     * tap so that it reads the window on top at that moment.
     */
    static List<String> texts() {
        List<View> windows = AppDriver.windows();
        return AppDriver.texts(windows.get(windows.size() - 1));
    }
}
