/*
 * Handles a click on a row of an element-selection list, with the branch chosen by kind. Kind 0
 * opens the clicked tree node as a nested list inside the same dialog, fetching the node's
 * children from the server first when none are loaded. Any other kind toggles the node's checked
 * state. The adapter, node and row holder passed to the constructor are the only state it uses.
 */
package infor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branerix.dashboards.backend_communicator.UrlBuilder;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Objects;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * kind picks the branch in onClick: 0 opens the node, and any other value toggles it.
     */
    public final int kind;
    public final SelectElementFragment.SelectElementAdapter holder;
    public final TreeNodeData item;
    public final ItemViewHolder viewHolder;

    public ItemClickListener(SelectElementFragment.SelectElementAdapter selectElementAdapter, TreeNodeData treeNodeData, ItemViewHolder itemViewHolder, int kind) {
        this.kind = kind;
        this.holder = selectElementAdapter;
        this.item = treeNodeData;
        this.viewHolder = itemViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SelectElementFragment.SelectElementAdapter selectElementAdapter = this.holder;
                TreeNodeData treeNodeData = this.item;
                ItemViewHolder itemViewHolder = this.viewHolder;
                BaseFragment hostedFragment = selectElementAdapter.fragment;
                int i = SelectElementFragment.DEFAULT_MODE;
                // The adapter's fragment must be hosted by a SelectElementDialog. That dialog's
                // widget, dashboard and selection context feed the request below.
                SelectElementDialog selectElementDialog = (SelectElementDialog) hostedFragment.host;
                Objects.requireNonNull(selectElementDialog);
                SelectElementFragment selectElementFragment = new SelectElementFragment();
                selectElementFragment.host = selectElementDialog;
                // A null or empty children array means the node must be expanded remotely. The row
                // shows loading, and ConfigFetchCallback receives the new fragment and the row to
                // finish the job.
                if (treeNodeData.getChildren() == null || treeNodeData.getChildren().length == 0) {
                    itemViewHolder.setLoading(true);
                    SessionManager sessionManager = SessionManager.getInstance();
                    UrlBuilder.RequestType requestType = UrlBuilder.RequestType.SELECT_LIST_EXPAND;
                    String[] keys = new String[2];
                    DashboardInfo dashboard = selectElementDialog.widgetView.widget.page.pageData.dashboard;
                    keys[0] = dashboard.name;
                    keys[1] = dashboard.getGuid();
                    // Keys carry the dashboard name and guid. Values carry the selection level,
                    // the selection key and the node's path, in that order.
                    String[] values = {String.valueOf(selectElementDialog.selectionContext.getLevel()), selectElementDialog.selectionContext.getKey(), treeNodeData.getPath()};
                    URI uri = null;
                    try {
                        uri = UrlBuilder.buildUri(requestType, null, false, true, null, keys, values);
                    } catch (MalformedURLException | URISyntaxException e) {
                        itemViewHolder.setLoading(false);
                        return;
                    }
                    sessionManager.createRequest(uri, new ConfigFetchCallback(selectElementDialog, treeNodeData, selectElementFragment, itemViewHolder)).execute();
                    return;
                }
                // Loaded children are shown at once in mode 0 under the node's unique name. The
                // search view and selection buttons are then refreshed for the new level.
                selectElementFragment.setup(0, treeNodeData, treeNodeData.getChildren());
                selectElementDialog.showNestedFragment(selectElementFragment, treeNodeData.getUniqueName(), true);
                selectElementDialog.updateSearchView();
                selectElementDialog.updateSelectionButtons();
                return;
            }
            default: {
                SelectElementFragment.SelectElementAdapter selectElementAdapter = this.holder;
                TreeNodeData treeNodeData = this.item;
                RecyclerView.ViewHolder itemHolder = this.viewHolder;
                Objects.requireNonNull(selectElementAdapter);
                // The checked flag is inverted first. Then a fragment whose mode is not 0 calls
                // its controller's release, while mode 0 passes the row to onItemClicked.
                selectElementAdapter.toggleItem(treeNodeData, !treeNodeData.isChecked());
                SelectElementFragment selectElementFragment = selectElementAdapter.fragment;
                if (selectElementFragment.mode != 0) {
                    selectElementFragment.adapter.controller.release();
                } else {
                    selectElementAdapter.onItemClicked(itemHolder.s());
                }
                return;
            }
        }
    }
}
