/*
 * Backs the PIN keypad grid with one cell per key slot, where a null slot becomes an invisible
 * blank cell. Each cell is inflated once with the shared touch and click listeners, then rebound
 * for its position; its tag holds a ViewHolder, which the click listener reads the key from.
 */
package infor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Cells of the PIN keypad grid. Every key gets the same click listener, which reads the key from
 * the cell's tag.
 */
public final class KeypadAdapter extends BaseAdapter {
    public final Context context;
    public final KeypadKey[] keys;
    public final View.OnTouchListener touchListener;
    public final View.OnClickListener clickListener;

    public KeypadAdapter(Context context, KeypadKey[] keys, View.OnTouchListener touchListener, View.OnClickListener clickListener) {
        this.context = context;
        // Ten keys (the back key laid out beside the grid): an empty cell before zero puts it under eight.
        this.keys = keys.length == 10 ? new KeypadKey[] {keys[0], keys[1], keys[2], keys[3], keys[4], keys[5], keys[6], keys[7], keys[8], null, keys[9]} : keys;
        this.touchListener = touchListener;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return keys.length;
    }

    @Override
    public Object getItem(int position) {
        return keys[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Listeners are set only on newly inflated cells; a recycled cell already carries them.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.cui_pin_keypad_key, parent, false);
            view.setOnClickListener(clickListener);
            view.setOnTouchListener(touchListener);
        }
        ViewHolder holder = new ViewHolder(view);
        // INVISIBLE rather than GONE keeps the blank cell's place in the grid.
        view.setVisibility(keys[position] == null ? View.INVISIBLE : View.VISIBLE);
        holder.bind(context, keys[position]);
        view.setTag(holder);
        return view;
    }

    public static final class ViewHolder {
        public final View view;
        public KeypadKey key;

        public ViewHolder(View view) {
            this.view = view;
        }

        public void bind(Context context, KeypadKey key) {
            this.key = key;
            TextView label = view.findViewById(R.id.pin_key_label);
            label.setText(key == null ? "" : String.valueOf(key.symbol));
            // Back gets the delete string as its description; other keys use their label text,
            // which is empty for the blank cell.
            view.setContentDescription(key == KeypadKey.Back ? context.getString(R.string.cui_pin_delete) : label.getText());
        }
    }
}
