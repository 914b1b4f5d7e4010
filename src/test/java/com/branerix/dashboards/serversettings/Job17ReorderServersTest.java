package com.branerix.dashboards.serversettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.branerix.Dashboards.R;
import com.branerix.android.commonui.serversettings.CUIServerSettingsMainFragment;
import com.branerix.dashboards.AppDriver;
import infor.ServerSettings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 17: in edit mode, a server dragged below the next one keeps its new place. The drag is handed to the list's
 * ItemTouchHelper callback as the helper does (a move while dragging, then the drop); a finger's drag could not be
 * started under Robolectric (the long press first starts the selection mode).
 */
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
        Fragment host = screen.getSupportFragmentManager().findFragmentById(R.id.fragment);
        CUIServerSettingsMainFragment fragment = (CUIServerSettingsMainFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        ItemTouchHelper.Callback drag = ReflectionHelpers.getField(fragment.touchHelper, "mCallback");
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertTrue(drag.onMove(list, first, list.findViewHolderForAdapterPosition(1)));
        AppDriver.settle();
        drag.clearView(list, first);
        AppDriver.settle();

        // The order is written by background work: wait for it a while.
        List<String> expected = Arrays.asList("Second", "First", "Third");
        for (int i = 0; i < 10 && !expected.equals(order()); i++) {
            AppDriver.settle();
        }
        assertEquals(expected, order());
    }

    static List<String> order() throws InterruptedException {
        List<String> order = new ArrayList<>();
        for (ServerSettings stored : Job16DeleteServerTest.allRows()) {
            order.add(stored.serverName);
        }
        return order;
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
