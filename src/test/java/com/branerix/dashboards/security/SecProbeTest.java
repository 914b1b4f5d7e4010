package com.branerix.dashboards.security;

import android.view.View;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.workspace.WorkspaceDriver;
import infor.ApplicationCollection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SecProbeTest {
    @Test
    public void probe() throws Exception {
        StandInServer server = new StandInServer(0).start();
        ApplicationCollection.INSTANCE.load(true);
        ApplicationCollection.INSTANCE.putInt("getStartedVersionShown", 0);
        WorkspaceDriver.signIn(server);
        ApplicationActivity a = WorkspaceDriver.open();
        System.out.println("PROBE screen " + AppDriver.texts(a));
        String[] rows = {"Preferences", "Start screen", "Open link", "Security", "Data connections", "About", "Developer tools", "In-house settings"};
        WorkspaceDriver.openConnection(a, "Settings");
        infor.NodeBrowserFragment<?, ?, ?, ?> page = (infor.NodeBrowserFragment<?, ?, ?, ?>) WorkspaceDriver.browser(a).currentFragment;
        for (Object n : page.nodes) System.out.println("PROBE node " + ((infor.MenuNode) n).getName());
        java.util.List<String> names = new java.util.ArrayList<>();
        for (Object n : page.nodes) names.add(((infor.MenuNode) n).getName());
        for (String row : names) {
            if (row.contains("ign out")) continue;
            try {
                SettingsDriver.open(a, row);
                java.util.List<View> w = AppDriver.windows();
                System.out.println("PROBE ROW " + row + " windows=" + w.size() + " texts=" + AppDriver.texts(w.get(w.size() - 1)));
                for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) System.out.println("PROBE   frag " + f);
                a.onBackPressed();
                AppDriver.settle();
            } catch (Throwable t) { System.out.println("PROBE ROW " + row + " FAIL"); t.printStackTrace(System.out); }
        }
    }
}
