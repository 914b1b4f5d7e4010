package infor;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A list adapter that keeps its items, an inflater for its rows and the position of the chosen item
 * (-1: none).
 */
public abstract class ArrayAdapterBase<T> extends ArrayAdapter<T> {
    public final LayoutInflater inflater;
    public final List<T> items;
    public int selectedIndex = -1;

    public ArrayAdapterBase(Context context, List<T> items) {
        super(context, 0, items);
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }
}
