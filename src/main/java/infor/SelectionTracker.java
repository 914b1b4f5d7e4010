/*
 * Tracks the ids selected in a RecyclerView list as a HashSet of strings. toggleSelection flips
 * one id and refreshes the row at the position owner.indexOfServer gives. updateSelection adds or
 * removes a whole list and refreshes every row. Listeners get onSelectionReset, and the adapter is
 * told, only when the set really changed.
 */
package infor;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionTracker {
    public final List<SelectionListener> listeners = new ArrayList<>();
    public final RecyclerView.Adapter<?> adapter;
    public final DispatchTask2 owner;
    public HashSet<String> selectedIds = new HashSet<>();

    public SelectionTracker(DispatchTask2 owner, RecyclerView.Adapter<?> adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    public final boolean isSelected(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return selectedIds.contains(id);
    }

    public final void notifyListeners() {
        // ArrayList's iterator is fail-fast. A listener that adds or removes listeners inside
        // onSelectionReset makes this loop throw ConcurrentModificationException.
        for (SelectionListener listener : listeners) {
            listener.onSelectionReset();
        }
    }

    public final void updateSelection(List<String> list, boolean toAdd) {
        boolean changed = true;
        // Read this as: changed when toAdd and addAll added something, or when not toAdd and
        // removeAll removed something. Adding ["a"] while "a" is already selected leaves changed
        // false, so nothing is notified.
        if (!(toAdd && selectedIds.addAll(list)) && (toAdd || !selectedIds.removeAll(list))) {
            changed = false;
        }

        if (changed) {
            notifyListeners();
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    public final void toggleSelection(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        if (isSelected(id)) {
            Intrinsics.checkNotNullParameter(id, "id");
            if (selectedIds.remove(id)) {
                notifyListeners();
                adapter.notifyItemChanged(owner.indexOfServer(id));
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(id, "id");
        if (selectedIds.add(id)) {
            notifyListeners();
            adapter.notifyItemChanged(owner.indexOfServer(id));
        }
    }

    public static interface SelectionListener {
        public void onSelectionChanged();

        public void onSelectionReset();
    }
}
