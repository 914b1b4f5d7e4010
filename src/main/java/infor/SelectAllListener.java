package infor;

import android.widget.CompoundButton;

/**
 * The select-all box of a browser page: checking it selects every row, unchecking it clears the
 * selection. Changes the page makes itself (notifyChanges off) are ignored.
 */
public final class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final NodeBrowserFragment<?, ?, ?, ?> fragment;
    public final MenuAdapter adapter;

    public SelectAllListener(NodeBrowserFragment<?, ?, ?, ?> fragment, MenuAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!fragment.notifyChanges) {
            return;
        }
        if (checked) {
            adapter.selectedItems.addAll(adapter.items);
        } else {
            adapter.selectedItems.clear();
        }
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "Edit mode payload");
    }
}
