package infor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUIRowItem;

/**
 * Adapter for the list of permissions within a category.
 */
public class PermissionCategoryAdapter extends RecyclerView.Adapter {

    public final PermissionItem[] items;
    public final CompoundButton.OnCheckedChangeListener checkedListener;
    public final Callback2<PermissionItem> onRowChecked;
    /**
     * Read only while binding, so a change shows only after the rows are rebound.
     */
    public PermissionRole2 selectionState;
    public boolean enabled = true;

    /**
     * @param items The list of permission items.
     */
    public PermissionCategoryAdapter(PermissionItem[] items, Callback2<PermissionItem> onRowChecked) {
        this.items = items;
        this.onRowChecked = onRowChecked;
        this.checkedListener = new CheckedChangeHandler(this);
    }

    /**
     * Implements {@link RecyclerView.Adapter#getItemCount}.
     *
     * @return The number of items in the list.
     */
    @Override
    public int getItemCount() {
        return items.length;
    }

    /**
     * Implements {@link RecyclerView.Adapter#onBindViewHolder}.
     *
     * @param holder   The holder item.
     * @param position The location of the item.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RecyclerView.ViewHolder genericHolder = holder;
        // Holders always come from onCreateViewHolder, so this cast holds.
        PermissionViewHolder permissionHolder = (PermissionViewHolder)genericHolder;
        PermissionItem item = items[position];
        boolean isLast = (position == items.length - 1);

        // set item data
        permissionHolder.boundItem = item;
        permissionHolder.rowItem.setLabel(item.getLabel());

        // set check state
        CompoundButton checkBox = permissionHolder.rowItem.getCheckBox();
        // The listener is removed before the state is set, so rebinding a recycled row does not
        // report a programmatic change as a user check.
        checkBox.setOnCheckedChangeListener(null);
        // A null selection state shows every row unchecked.
        permissionHolder.rowItem.setChecked(selectionState != null && selectionState.hasPermission(item));

        // The holder is stored as the tag because one listener instance serves every row.
        checkBox.setTag(permissionHolder);
        checkBox.setOnCheckedChangeListener(checkedListener);

        // apply the adapter's enabled state
        permissionHolder.rowItem.setEnabled(enabled);

        // no separator move on the last row
        permissionHolder.rowItem.setMoveSeparator(!isLast);
    }

    /**
     * Implements {@link RecyclerView.Adapter#onCreateViewHolder}.
     *
     * @param parent   The parent item.
     * @param viewType not used.
     * @return The new view holder.
     */
    @Override
    public PermissionCategoryAdapter.PermissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.permission_category_list_item, parent, false);

        return new PermissionViewHolder(v);
    }

    public class PermissionViewHolder extends RecyclerView.ViewHolder {

        public final CUIRowItem rowItem;
        public PermissionItem boundItem;

        public PermissionViewHolder(View v) {
            super(v);

            // The inflated layout root must be a CUIRowItem. Any other view throws
            // ClassCastException here.
            rowItem = (CUIRowItem) v;
        }
    }
}
