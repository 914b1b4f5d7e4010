/*
 * Drags the Sales overview row of the public folder below Reports by its sort handle, feeding raw
 * touch events to the list. The drag takes eight steps, and each one lays the window out so the
 * list can move rows as the finger passes them. The server must then store position 2.0 for the
 * dashboard, and the rows must read Reports, then Sales overview.
 */
package com.branerix.dashboards.workspace;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.branerix.dashboards.AppDriver;
import infor.CellViewHolder;
import infor.ContentBrowserFragment;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandInServer;

/** Job 43: reorder content by dragging a row by its handle; the new position is stored on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the browser's edit tools are offered on tablets
public class Job43ReorderContentTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void job43_dragMovesTheDashboardBelowTheFolder() throws Exception {
        WorkspaceDriver.signIn(server);
        ApplicationActivity workspace = WorkspaceDriver.open();
        ContentBrowserFragment page = WorkspaceDriver.openPublicFolder(workspace);
        WorkspaceDriver.toggleEditing(workspace);

        // Press the first row's (Sales overview) sort handle, drag it down past the second row, release.
        RecyclerView list = page.recyclerView;
        // This row's height sets the size of each drag step.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View handle = ((CellViewHolder) list.findViewHolderForAdapterPosition(0)).sortIcon;
        int[] listAt = new int[2];
        int[] handleAt = new int[2];
        list.getLocationInWindow(listAt);
        handle.getLocationInWindow(handleAt);
        // Finds the handle's centre in the list's own coordinates, because the events go to the
        // list. It takes the handle's window offset, subtracts the list's, and adds half the
        // handle's size.
        float x = handleAt[0] - listAt[0] + handle.getWidth() / 2f;
        float y = handleAt[1] - listAt[1] + handle.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Eight moves of a quarter row each take the finger two rows down, past Reports.
        for (int step = 1; step <= 8; step++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y + step * first.getHeight() / 4f);
            WorkspaceDriver.layout(workspace);
        }
        // Released where the last move ended, eight quarter rows and so two rows below the press.
        touch(list, MotionEvent.ACTION_UP, x, y + 2 * first.getHeight());
        AppDriver.settle();
        // Polls the position stored for the first entry of home's first child until the dropped
        // row's new place is saved.
        AppDriver.await(() -> server.data().getAsJsonObject("contents").getAsJsonObject("home").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("position").getAsDouble() == 2.0);

        assertEquals(Arrays.asList("Reports", "Sales overview"), WorkspaceDriver.rows(workspace));
        // Last in its section: one past the folder's position (1).
        assertEquals(2.0, server.data().getAsJsonObject("contents").getAsJsonObject("home").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("position").getAsDouble(), 0.001);
    }

    /**
     * Each event gets the current uptime as both its down time and its event time, with no meta
     * state. The event is recycled once the list has handled it.
     */
    private static void touch(RecyclerView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }
}
