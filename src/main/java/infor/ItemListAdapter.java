/*
 * RecyclerView adapter that shows an array of PermissionRole2 as clickable CUIRowItem rows
 * labelled with each role name. The row equal to selectedItem is marked selected, and the last row
 * has no separator. All rows share one ClickHandler built from this adapter and the caller's
 * listener. Each holder is stored as its view's tag and its item is refreshed on every bind, so
 * code holding a clicked view can reach the role currently shown in it.
 */
package infor;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.branerix.android.commonui.core.uicomponents.CUIRowItem;

public class ItemListAdapter extends RecyclerView.Adapter {
    public final View.OnClickListener clickListener;
    public final PermissionRole2[] items;
    /**
     * Matched with equals during binding. Null marks no row. A change shows only after the
     * affected rows are rebound.
     */
    public PermissionRole2 selectedItem;

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        PermissionRole2 item = items[i];
        // With three items, rows 0 and 1 show a separator and row 2 does not.
        boolean isLast = i == items.length - 1;

        // Holders are recycled across positions, so the item must be reassigned on every bind.
        itemViewHolder.item = item;
        itemViewHolder.rowView.setLabel(item.getRoleName());
        itemViewHolder.rowView.setSelected(item.equals(selectedItem));
        itemViewHolder.rowView.setMoveSeparator(!isLast);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows are built in code rather than inflated, and viewType is not used.
        CUIRowItem rowItem = new CUIRowItem(viewGroup.getContext());
        rowItem.setIsButton(true);
        return new ItemViewHolder(rowItem);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public PermissionRole2 item;
        public final CUIRowItem rowView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.rowView = (CUIRowItem) itemView;
            itemView.setOnClickListener(ItemListAdapter.this.clickListener);
            itemView.setTag(this);

        }
    }

    public ItemListAdapter(PermissionRole2[] items, ProgressListener<Object> selectedItemListener) {
        this.items = items;
        // A single listener instance is shared by every row this adapter creates.
        this.clickListener = new ClickHandler(this, selectedItemListener);
    }
}
