/*
 * Handles taps in the connections editor, with one listener per action code, all sharing the same
 * fragment. Entering edit mode swaps the dialog buttons for one whose listener carries code 2, so
 * the next tap leaves edit mode. Adding opens a providers picker nested in the fragment's host
 * dialog. The last branch sorts the fragment's connection list, rewrites each position and redraws
 * the list.
 */
package infor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branerix.Dashboards.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each button keeps one behaviour no matter how many listeners share
     * the fragment.
     */
    public final int action;
    public final ConnectionsEditorFragment fragment;

    public ActionClickListener(ConnectionsEditorFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // 0: enter edit mode, 1: add a connection, 2: leave edit mode, otherwise: renumber connections by order
    @Override
    public final void onClick(View view) {
        int action = this.action;
        int i = 0;
        if (action == 0) {
            ConnectionsEditorFragment fragment = this.fragment;
            ((ConnectionsEditorDialog) fragment.editorHost).setButtons(false, new ActionClickListener(fragment, 2), IconUtils.getTintedIcon(R.drawable.icon_bar__edit_active, AppUtils.getColorFromRes(R.color.secondaryTextColorDefaultLight)), R.string.general_ok);
            // The touch helper handles touch moves on the list only from this point on; the
            // adapter then rebinds every row in its editing form.
            fragment.itemTouchHelper.attachToRecyclerView(fragment.recyclerView);
            ConnectionsEditorFragment.ConnectionsAdapter adapter = (ConnectionsEditorFragment.ConnectionsAdapter) fragment.recyclerView.getAdapter();
            Objects.requireNonNull(adapter);
            adapter.editing = true;
            adapter.notifyDataSetChanged();
            // Shrinks the add button to zero scale, then runs ActionEndRunnable with code 1 once
            // the animation finishes.
            fragment.addButton.animate().scaleX(0.0f).scaleY(0.0f).setDuration(AppUtils.getIntegerResource(R.integer.animation_duration)).setInterpolator(new SmoothInterpolator()).withEndAction(new ActionEndRunnable(fragment, 1));
        } else if (action == 1) {
            ConnectionsEditorFragment fragment = this.fragment;
            int defaultIndex = ConnectionsEditorFragment.DEFAULT_INDEX;
            BaseDialogFragment dialog = fragment.host;
            Objects.requireNonNull(dialog);
            Collection collection = fragment.connectionTypes.values();
            Marker19 host = fragment.editorHost;
            List<ConnectionConfig> connections = fragment.connections;
            // The new entry goes one past the last connection's position, so a last position of
            // 4.0 gives 5.0. The list must not be empty, or get(-1) throws.
            float position = connections.get(connections.size() - 1).getPosition() + 1.0f;
            ConnectionProvidersFragment providersFragment = new ConnectionProvidersFragment();
            providersFragment.connections = new ArrayList<>(collection);
            providersFragment.presenter = host;
            providersFragment.iconScale = position;
            dialog.showNestedFragment(providersFragment, "Content Connections Editor New", true);
        } else if (action == 2) {
            ConnectionsEditorFragment fragment = this.fragment;
            int defaultIndex = ConnectionsEditorFragment.DEFAULT_INDEX;
            fragment.hideEditControls();
        } else {
            ConnectionsEditorFragment fragment = this.fragment;
            // Sorting first makes indices follow comparator order, so three items get positions
            // 1.0, 2.0 and 3.0, and updatePosition is told about each index.
            Collections.sort(fragment.connections, ConnectionComparator.INSTANCE);
            while (i < fragment.connections.size()) {
                fragment.connections.get(i).setPosition(i + 1.0f);
                fragment.updatePosition(i);
                i++;
            }
            RecyclerView.Adapter adapter = fragment.recyclerView.getAdapter();
            Objects.requireNonNull(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
