package com.branerix.dashboards.serversettings;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import infor.ServerListAdapter;
import infor.ServerSettings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Job 17: in edit mode, dragging a server by its handle below the next one stores the new order. */
@RunWith(RobolectricTestRunner.class)
public class Job17ReorderServersTest {
    @Test
    public void job17DragServerDown() throws Exception {
        ServerEntries.add("First", "https://first.example/", true);
        ServerEntries.add("Second", "https://second.example/", false);
        ServerEntries.add("Third", "https://third.example/", false);
        ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
        Shadows.shadowOf(screen).clickMenuItem(R.id.edit_mode);
        AppDriver.settle();

        RecyclerView list = find(screen.getWindow().getDecorView(), RecyclerView.class);
        View row = list.getChildAt(0);
        View handle = ((ServerListAdapter.ServerViewHolder) list.getChildViewHolder(row)).binding.thirdIcon;
        System.out.println("DBG edit=" + ((ServerListAdapter) list.getAdapter()).loadingStateLive.getValue() + " handleVis=" + handle.getVisibility() + " h=" + row.getHeight() + " w=" + handle.getWidth() + " layoutReq=" + list.isLayoutRequested());
        int[] listAt = new int[2];
        int[] handleAt = new int[2];
        list.getLocationInWindow(listAt);
        handle.getLocationInWindow(handleAt);
        float x = handleAt[0] - listAt[0] + handle.getWidth() / 2f;
        float y = handleAt[1] - listAt[1] + handle.getHeight() / 2f;
        // Press the handle, move down by a little more than one row, lift the finger.
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 4; step++) {
            touch(list, down, MotionEvent.ACTION_MOVE, x, y + step * 0.3f * row.getHeight());
        }
        System.out.println("DBG after move " + AppDriver.texts(screen) + " x=" + x + " y=" + y);
        touch(list, down, MotionEvent.ACTION_UP, x, y + 1.2f * row.getHeight());
        AppDriver.settle();

        List<String> order = new ArrayList<>();
        for (ServerSettings stored : Job16DeleteServerTest.allRows()) {
            order.add(stored.serverName);
        }
        assertEquals(Arrays.asList("Second", "First", "Third"), order);
    }

    static void touch(View view, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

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
