/*
 * Adapts a fixed array of ContextMenuItem to list rows. Each row is a TextView built in code that
 * shows the item's icon at its start side and its title after it.
 */
package infor;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of an annotation's context menu: the item's icon before its title.
 */
public final class ContextMenuAdapter extends BaseAdapter {
    public final ContextMenuItem[] items;

    public ContextMenuAdapter(ContextMenuItem[] items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public ContextMenuItem getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The row id is the item's actionId, so an AdapterView's item-click callback receives that
        // action id.
        return items[position].actionId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView; any other view is replaced with a
        // new one.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        // Padding is reapplied on reuse too. The same 12 dp serves as both the row padding and the
        // gap between icon and text.
        int padding = AppUtils.dpToPx(12);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setCompoundDrawablePadding(padding);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ContextMenuItem item = items[position];
        row.setText(item.getTitle());
        // The relative variant puts the icon on the start side, which is the left in left-to-right
        // layouts and the right in right-to-left ones.
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0);
        return row;
    }
}
