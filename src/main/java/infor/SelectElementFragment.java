/*
 * Lists tree nodes in a vertical RecyclerView for a SelectElementDialog host, in one of three
 * modes set by setup. Modes 1 and 2 use fixed search and selected-items titles, while mode 0 shows
 * the selected node's text and hides subtitles. Checking a row updates the node and the host's
 * selectedItems map: in single-select mode the host finishes at once, and in mode 2 an unchecked
 * row is removed and can be restored from a snackbar. setup must run before the view is created,
 * because the adapter reads items directly. onCreateView supplies the RecyclerView that
 * onViewCreated then attaches the adapter to.
 */
package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.branerix.Dashboards.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectElementFragment extends BaseFragment {
    /**
     * Equals the starting value of mode, 0.
     */
    public static final int DEFAULT_MODE;
    public SelectElementAdapter adapter;
    public List<TreeNodeData> items;
    public int mode = 0;
    public RecyclerView recyclerView;
    public TreeNodeData selectedItem;
    public Snackbar snackbar;
    public String title;

    public class SelectElementAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            SelectElementViewHolder holder = (SelectElementViewHolder) viewHolder;
            TreeNodeData treeNodeData = SelectElementFragment.this.items.get(i);
            // The old listener is cleared before setChecked so that binding a recycled holder
            // doesn't fire the previous item's listener and change its selection.
            holder.checkBoxView.getCheckBox().setOnCheckedChangeListener(null);
            boolean multiSelect = ((SelectElementDialog) SelectElementFragment.this.host).widget.isMultiSelect();
            int currentMode = SelectElementFragment.this.mode;
            holder.checkBoxView.getCheckBox().setChecked(treeNodeData.isSelected());
            holder.titleText.setText(treeNodeData.getText());
            holder.subtitleText.setText(treeNodeData.name);
            int indicatorVisibility = 0;
            // 0 and 8 are View.VISIBLE and View.GONE; the subtitle with the node name appears only
            // in modes 1 and 2.
            holder.subtitleText.setVisibility(currentMode != 0 ? 0 : 8);
            if (multiSelect && treeNodeData.descendantCount > 0 && !treeNodeData.isLeaf()) {
                holder.countText.setVisibility(0);
                // Example: a node with 3 descendants in multi-select shows "(3)"; leaves and nodes
                // with a zero count show nothing.
                holder.countText.setText(StringBuilders.of("(").append(treeNodeData.descendantCount).append(")").toString());
            } else {
                holder.countText.setVisibility(8);
            }
            // Leaves hide the children indicator, while other nodes keep it visible.
            if (treeNodeData.isLeaf()) {
                indicatorVisibility = 8;
            }
            holder.childrenIndicator.setVisibility(indicatorVisibility);
            if (!treeNodeData.isLeaf()) {
                holder.f.setOnClickListener(new ItemClickListener(this, treeNodeData, holder, 0));
            } else {
                holder.f.setOnClickListener(new ItemClickListener(this, treeNodeData, holder, 1));
            }
            holder.checkBoxView.getCheckBox().setOnCheckedChangeListener(new ItemCheckedChangeListener(this, treeNodeData));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because the RecyclerView adds the row itself.
            return new SelectElementViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_element_item, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return SelectElementFragment.this.items.size();
        }

        public final void setItemChecked(TreeNodeData treeNodeData, boolean z) {
            treeNodeData.setSelected(z);
            SelectElementDialog dialog = (SelectElementDialog) SelectElementFragment.this.host;
            if (dialog.widget.isMultiSelect()) {
                if (treeNodeData.isSelected()) {
                    // Keys are node ids, so rechecking an already selected node replaces the same
                    // entry instead of adding a second one.
                    dialog.selectedItems.put(treeNodeData.getId(), treeNodeData);
                    treeNodeData.changeSelectionCount(1);
                } else {
                    dialog.selectedItems.remove(treeNodeData.getId());
                    treeNodeData.changeSelectionCount(-1);
                }
                dialog.refreshSelection();
            } else {
                dialog.selectedItems.clear();
                dialog.selectedItems.put(treeNodeData.getId(), treeNodeData);
                dialog.finishSelection(true);
            }
            // In the selected items list a deselected item is removed and can be restored from the snackbar.
            if (!z && SelectElementFragment.this.mode == 2) {
                // The index is read before removal so the reselect action can put the node back at
                // the same position; removing the third of five rows passes index 2.
                int indexOf = SelectElementFragment.this.items.indexOf(treeNodeData);
                SelectElementFragment.this.items.remove(indexOf);
                SelectElementFragment.this.adapter.m(indexOf);
                // Duration 0 is Snackbar.LENGTH_LONG.
                Snackbar deselectedBar = Snackbar.make(SelectElementFragment.this.recyclerView, String.format(AppUtils.getStringResource(Integer.valueOf(R.string.select_element_deselected)), treeNodeData.getText()), 0);
                deselectedBar.setAction(R.string.select_element_reselect, new ReselectClickListener(this, indexOf, treeNodeData));
                // Kept in a field so that onStop can dismiss it.
                SelectElementFragment.this.snackbar = deselectedBar;
                SelectElementFragment.this.snackbar.m();
            }
        }
    }

    static {
        DEFAULT_MODE = 0;
    }

    public void refreshAdapter() {
        RecyclerView.Adapter currentAdapter = this.adapter;
        // Null until onViewCreated has run, so calls made before then do nothing.
        if (currentAdapter != null) {
            currentAdapter.a_4.b();
        }
    }

    @Override
    public String getTitle(Context context) {
        int i = this.mode;
        if (i == 1) {
            return context.getString(R.string.select_element_search);
        }
        if (i == 2) {
            return context.getString(R.string.select_element_selected_items_title);
        }
        TreeNodeData treeNodeData = this.selectedItem;
        if (treeNodeData == null) {
            // In mode 0 with no selected node there is no title.
            return null;
        }
        return treeNodeData.getText();
    }

    // Dismisses the snackbar if it is currently shown.
    @Override
    public void onStop() {
        super.onStop();
        BaseTransientBottomBar bar = this.snackbar;
        if (bar != null) {
            com.google.android.material.snackbar.SnackbarManager manager = com.google.android.material.snackbar.SnackbarManager.getInstance();
            com.google.android.material.snackbar.SnackbarManager.Callback callback = bar.managerCallback;
            boolean shown;
            synchronized (manager.lock) {
                shown = manager.isCurrentSnackbarLocked(callback);
            }
            if (shown) {
                // 3 is the manual dismiss event, so the bar is removed as if code had dismissed
                // it.
                this.snackbar.dispatchDismiss(3);
            }
        }
    }

    public void setup(int i, TreeNodeData treeNodeData, TreeNodeData... treeNodeDataArr) {
        if (i == 0 || i == 1 || i == 2) {
            this.mode = i;
            this.selectedItem = treeNodeData;
            // Copied into an ArrayList because Arrays.asList is fixed-size and rows are later
            // removed in mode 2; calling with no nodes gives an empty list.
            this.items = new ArrayList<>(Arrays.asList(treeNodeDataArr));
            return;
        }
        // Any other mode is rejected before any field changes.
        throw new IllegalArgumentException("Wrong select fragment type");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.adapter = new SelectElementAdapter();
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        RecyclerView list = (RecyclerView) layoutInflater.inflate(R.layout.select_element_fragment, viewGroup, false);
        this.recyclerView = list;
        list.setFadingEdgeLength(AppUtils.getDimensionPixelSize(R.dimen.big_padding));
        this.recyclerView.setVerticalFadingEdgeEnabled(true);
        getActivity();
        // Orientation 1 is vertical, and the layout is not reversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        return this.recyclerView;
    }
}
