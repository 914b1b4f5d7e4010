/*
 * Reorders servers by dragging in edit mode. After three servers are stored and Edit is chosen, a
 * finger goes down on row 0's drag handle. It moves in quarter-row steps and lifts one and a half
 * rows lower, and the test waits until the stored order is Second, First, Third. touch sends one
 * MotionEvent and settles, order reads every stored row through Job16's allRows, and find does a
 * depth-first search for the first view of a type.
 */
package com.branerix.dashboards.serversettings;

import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.branerix.dashboards.AppDriver;
import infor.ServerListAdapter;
import infor.ServerSettings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17: in edit mode, a server dragged by its row's handle below the next one keeps its new place. */
@RunWith(RobolectricTestRunner.class)
public class Job17ReorderServersTest {
    @Test
    public void job17DragServerDown() throws Exception {
        ServerEntries.add("First", "https://first.example/", true);
        ServerEntries.add("Second", "https://second.example/", false);
        ServerEntries.add("Third", "https://third.example/", false);
        ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
        Job09AddServerTest.tapDescribed(screen, "More options");
        assertTrue(AppDriver.tap(screen, "Edit"));

        // A finger goes down on the first row's drag handle and moves one and a half rows down.
        RecyclerView list = find(screen.getWindow().getDecorView(), RecyclerView.class);
        // Adapter position 0 is the first server; its thirdIcon is the drag handle, which must be
        // shown in edit mode.
        View handle = ((ServerListAdapter.ServerViewHolder) list.findViewHolderForAdapterPosition(0)).binding.thirdIcon;
        assertTrue(handle.isShown());
        Rect at = new Rect(0, 0, handle.getWidth(), handle.getHeight());
        // The handle's bounds are turned into list coordinates, because the events are sent to the
        // list and read in its space.
        list.offsetDescendantRectToMyCoords(handle, at);
        // The first row's height is the step unit; the steps assume rows of equal height.
        float rowHeight = list.getChildAt(0).getHeight();
        touch(list, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY());
        // Six quarter-row moves give offsets of 0.25 to 1.5 rows; with a 100-pixel row that is 25,
        // 50, 75, 100, 125 and 150 pixels.
        for (int step = 1; step <= 6; step++) {
            touch(list, MotionEvent.ACTION_MOVE, at.centerX(), at.centerY() + step * rowHeight / 4);
        }
        // The lift comes at the last move's point, 1.5 rows down.
        touch(list, MotionEvent.ACTION_UP, at.centerX(), at.centerY() + 1.5f * rowHeight);

        // The order is written by background work: wait for it a while.
        List<String> expected = Arrays.asList("Second", "First", "Third");
        assertTrue(AppDriver.await(() -> expected.equals(order())));
    }

    static void touch(View view, int action, float x, float y) {
        // Down time is 0 and event time is now, with no meta state; recycle returns the event to
        // the pool once dispatch is done, and settle(300) follows every event.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        AppDriver.settle(300);
    }

    static List<String> order() throws InterruptedException {
        List<String> order = new ArrayList<>();
        // allRows includes soft-deleted rows, so a deleted server would still appear in this
        // order.
        for (ServerSettings stored : Job16DeleteServerTest.allRows()) {
            order.add(stored.serverName);
        }
        return order;
    }

    /**
     * Pre-order search: the view itself first, then each child in index order; it returns null
     * when nothing in the tree matches.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
