package com.branerix.dashboards.serversettings;

import android.app.Activity;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.application_state.ApplicationState;
import infor.DashboardServer;
import infor.ServerManager;
import infor.ServerSettings;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class Job08ServerListTest {
    static <T> T find(android.view.View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) { T t = find(g.getChildAt(i), c); if (t != null) return t; }
        }
        return null;
    }
    static void dump(android.view.View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), ind + "  ");
        }
    }
    @Test
    public void explore() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ApplicationState app = (ApplicationState) RuntimeEnvironment.getApplication();
            ServerManager manager = app.appModule.getLoginService();
            DashboardServer entry = new DashboardServer(new ServerSettings("Stand-in", server.url("basic"), 0, false, false, true, 0));
            Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> manager.addServer(entry, true, cont));
            System.out.println("add: " + result);
            Activity screen = AppDriver.launch(ServerSettingsActivity.class, null);
            System.out.println("Screen: " + screen.getClass().getName());
            dump(screen.getWindow().getDecorView(), "");
            androidx.recyclerview.widget.RecyclerView list = find(screen.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
            System.out.println("rows: " + list.getChildCount());
            if (list.getChildCount() > 0) { list.getChildAt(0).performClick(); AppDriver.settle(); }
            dump(screen.getWindow().getDecorView(), "");
            android.view.View cont = screen.findViewById(com.branerix.Dashboards.R.id.cui_frame_first_button).findViewById(com.branerix.Dashboards.R.id.button);
            cont.performClick(); AppDriver.settle();
            android.content.Intent next = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
            System.out.println("next: " + next + " " + (next != null ? next.getExtras() : null));
        } finally {
            server.stop();
        }
    }
}
