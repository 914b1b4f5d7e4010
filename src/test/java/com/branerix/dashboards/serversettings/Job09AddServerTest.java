package com.branerix.dashboards.serversettings;

import com.branerix.dashboards.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class Job09AddServerTest {
    static void dump(android.view.View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " click=" + v.hasOnClickListeners() + t);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + "  ");
        }
    }
    static <T> T find(android.view.View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) { T t = find(g.getChildAt(i), c); if (t != null) return t; }
        }
        return null;
    }
    static void collect(android.view.View v, Class<?> c, java.util.List<android.view.View> out) {
        if (c.isInstance(v)) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), c, out);
        }
    }
    static void dumpAll() {
        Object wmg = org.robolectric.util.ReflectionHelpers.callStaticMethod(org.robolectric.util.ReflectionHelpers.loadClass(Job09AddServerTest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        java.util.List<android.view.View> views = org.robolectric.util.ReflectionHelpers.getField(wmg, "mViews");
        for (android.view.View root : views) {
            System.out.println("=== window " + root);
            dump(root, "");
        }
    }

    @Test
    public void explore() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
            find(screen.getWindow().getDecorView(), com.google.android.material.floatingactionbutton.FloatingActionButton.class).performClick();
            AppDriver.settle();
            System.out.println("tap " + AppDriver.tap(screen, "Enter URL"));
            java.util.List<android.view.View> edits = new java.util.ArrayList<>();
            collect(screen.getWindow().getDecorView(), com.google.android.material.textfield.TextInputEditText.class, edits);
            ((android.widget.EditText) edits.get(0)).setText("Stand-in");
            ((android.widget.EditText) edits.get(1)).setText(server.url("basic"));
            AppDriver.settle();
            System.out.println("tap test " + AppDriver.tap(screen, "Test connection"));
            dumpAll();
            androidx.appcompat.widget.Toolbar tb = null;
            java.util.List<android.view.View> tbs = new java.util.ArrayList<>();
            collect(screen.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class, tbs);
            for (android.view.View v : tbs) if (v.isShown()) tb = (androidx.appcompat.widget.Toolbar) v;
            System.out.println("save " + tb.getMenu().performIdentifierAction(com.branerix.Dashboards.R.id.save, 0));
            AppDriver.settle();
            dumpAll();
            for (infor.DashboardServer s : ServerEntries.all()) System.out.println("row " + s.serverConfig);
        } finally {
            server.stop();
        }
    }
}
