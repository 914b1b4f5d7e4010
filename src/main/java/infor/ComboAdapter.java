/*
 * Supplies the rows of one combo level from its items. Each row is a standard checked text row
 * whose check mark comes from the dialog's selected keys, so rows drawn again show the current
 * selection.
 */
package infor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * The entries of one combo level: checked when selected; an entry with children shows an arrow.
 */
public class ComboAdapter extends BaseAdapter {
    public final ComboFragment fragment;
    public final List<TreeItem> items;

    public ComboAdapter(ComboFragment fragment, List<TreeItem> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TreeItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change when items change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is cast straight to CheckedTextView, as this adapter only inflates that
        // layout.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_checked, parent, false));
        TreeItem item = items.get(position);
        // An entry with children gets two spaces and a right-pointing angle mark after its
        // caption.
        row.setText(item.leaf ? item.caption : item.caption + "  \u203A");
        row.setChecked(fragment.popup.isSelected(item));
        // A leaf is enabled only when selectable; an entry with children stays enabled so it can
        // be opened.
        row.setEnabled(item.selectable || !item.leaf);
        return row;
    }
}
