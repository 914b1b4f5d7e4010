package com.branerix.dashboards.security;

import android.view.View;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SecProbe68Test {
    void probe(String item) throws Exception {
        StandInServer server = new StandInServer(0).start();
        ApplicationActivity a = SettingsDriver.workspace(server);
        try {
            SettingsDriver.open(a, item);
        } catch (Throwable t) { System.out.println("PROBE " + item + " FAIL"); t.printStackTrace(System.out); }
        java.util.List<View> w = AppDriver.windows();
        System.out.println("PROBE " + item + " windows=" + w.size() + " texts=" + AppDriver.texts(w.get(w.size() - 1)) + " " + server.requests());
        dump(a.getSupportFragmentManager(), "  ");
    }
    static void dump(androidx.fragment.app.FragmentManager m, String ind) {
        for (androidx.fragment.app.Fragment f : m.getFragments()) { System.out.println("PROBE " + ind + f); dump(f.getChildFragmentManager(), ind + "  "); }
    }
    @Test public void p() throws Exception { probe("About"); }
}
