package com.branerix.dashboards.workspace;

import android.app.Activity;
import com.branerix.dashboards.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Temporary probe (content part): how far ApplicationActivity and its drawer get. */
@RunWith(RobolectricTestRunner.class)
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
            w.drawerLayout.openDrawer(android.view.Gravity.START);
            AppDriver.settle();
            AppDriver.screenshot(a, new java.io.File("/tmp/content_probe0.png"));
            System.out.println("PROBE drawer " + AppDriver.texts(a));
            infor.NavigationMenuFragment menu = w.browserFragment;
            for (int i = 0; i < menu.menuAdapter.getCount(); i++) {
                System.out.println("PROBE item " + i + " " + menu.menuAdapter.getItem(i));
            }
            org.robolectric.Shadows.shadowOf(menu.menuListView).performItemClick(3);
            AppDriver.settle();
            AppDriver.screenshot(a, new java.io.File("/tmp/content_probe.png"));
            System.out.println("PROBE after click " + AppDriver.texts(a));
            System.out.println("PROBE rootShown " + menu.rootMenuShown + " children " + menu.getChildFragmentManager().getFragments() + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }
}
