package com.branerix.dashboards.workspace;

import android.app.Activity;
import com.branerix.dashboards.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Temporary probe (content part): how far ApplicationActivity and its drawer get. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ContentProbeTest {
    @Test
    public void probe() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            infor.SessionData session = WorkspaceDriver.signIn(server);
            System.out.println("PROBE visible " + session.copyVisibleContents());
            Activity a = WorkspaceDriver.open();
            System.out.println("PROBE activity " + a + " finishing=" + a.isFinishing());
            System.out.println("PROBE texts " + AppDriver.texts(a));
            ApplicationActivity w = (ApplicationActivity) a;
            WorkspaceDriver.openConnection(w, "Dashboards");
            WorkspaceDriver.tapRow(w, "Dashboards");
            WorkspaceDriver.tapRow(w, "Sales overview");
            AppDriver.settle();
            System.out.println("PROBE opened " + com.branerix.dashboards.application_state.ApplicationState.dashboardSelection.dashboardModel + " texts " + AppDriver.texts(w) + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            System.out.println("PROBE recents " + session.appPreferences.data);
            WorkspaceDriver.openConnection(w, "Recently opened");
            System.out.println("PROBE recent rows " + WorkspaceDriver.rows(w));
            AppDriver.screenshot(a, new java.io.File("/tmp/content_probe.png"));
        } finally {
            server.stop();
        }
    }
}
