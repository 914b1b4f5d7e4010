/*
 * HashSet of selected elements that, on every add, addAll, remove, retainAll and clear, updates a
 * select-all checkbox and refreshes an edit controller held by its monitor fragment. The checkbox
 * only changes when the selection is, or was, the full set. That is judged against a count read
 * from the whole collection at each check. The refresh runs after every call, whether or not the
 * set changed.
 */
package infor;

import android.widget.CheckBox;

import java.util.Collection;
import java.util.HashSet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

/**
 * Keeps a select-all checkbox and the edit controls (the browser's edit controller) in step with
 * every change. selectionMonitor must be a NodeBrowserFragment.
 */
public final class SelectionSet<E> extends HashSet<E> {
    public final GenericMarker<E> selectionMonitor;
    public final Function0<Integer> allElementsCount;

    public SelectionSet(GenericMarker<E> selectionMonitor, Collection<? extends E> allElements) {
        super();
        Intrinsics.checkNotNullParameter(selectionMonitor, "selectionMonitor");
        Intrinsics.checkNotNullParameter(allElements, "allElements");
        // The total is read through ElementCountSupplier at each check, so growth or shrinkage of
        // allElements is seen without rebuilding this set.
        ElementCountSupplier elementCountSupplier = new ElementCountSupplier(allElements);
        this.selectionMonitor = selectionMonitor;
        this.allElementsCount = elementCountSupplier;
    }

    @Override
    public boolean add(E e) {
        boolean add = super.add(e);
        // The box is checked after adding, so the size already equals the total when the last
        // element goes in. The edit controls refresh even when e was already present.
        updateSelectAllCheckBox(true);
        Toggleable editController = ((NodeBrowserFragment) this.selectionMonitor).editController;
        if (editController != null) {
            editController.refresh();
        }
        return add;
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        boolean addAll = super.addAll(collection);
        // Checked after adding: with 5 elements in all and 2 selected, adding 3 new ones makes the
        // size 5 and ticks the box.
        updateSelectAllCheckBox(true);
        Toggleable editController = ((NodeBrowserFragment) this.selectionMonitor).editController;
        if (editController != null) {
            editController.refresh();
        }
        return addAll;
    }

    @Override
    public void clear() {
        // Runs before the set empties; once it is empty, the size matches the total only when the
        // total is 0.
        updateSelectAllCheckBox(false);
        super.clear();
        Toggleable editController = ((NodeBrowserFragment) this.selectionMonitor).editController;
        if (editController != null) {
            editController.refresh();
        }
    }

    // When every element is selected, sets the select-all checkbox without notifying its listener.
    public final void updateSelectAllCheckBox(boolean checked) {
        int size = super.size();
        Function0<Integer> function0 = this.allElementsCount;
        // When the size differs from the total, the box is left as it is, whatever checked says.
        if (size == function0.invoke().intValue()) {
            NodeBrowserFragment menuFragment = (NodeBrowserFragment) this.selectionMonitor;
            CheckBox checkBox = menuFragment.selectAllCheckBox;
            if (checkBox != null) {
                // notifyChanges goes back to true right after setChecked, so only this
                // programmatic change is hidden.
                menuFragment.notifyChanges = false;
                checkBox.setChecked(checked);
                menuFragment.notifyChanges = true;
            }
        }
    }

    @Override
    public boolean remove(Object obj) {
        // Unchecking happens before the removal, while a full set's size still equals the total.
        // With 3 in all and 3 selected, the test sees 3 == 3 and clears the box, and then the
        // element is removed.
        updateSelectAllCheckBox(false);
        boolean remove = super.remove(obj);
        Toggleable editController = ((NodeBrowserFragment) this.selectionMonitor).editController;
        if (editController != null) {
            editController.refresh();
        }
        return remove;
    }

    @Override
    public boolean retainAll(Collection<? extends Object> collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        int size = super.size();
        boolean retainAll = super.retainAll(collection);
        int newSize = super.size();
        Function0<Integer> function0 = this.allElementsCount;
        // The before-and-after sizes replace updateSelectAllCheckBox here because the full-set
        // test needs the old size. With a total of 4, 4 selected and 2 retained, newSize 2 < 4 and
        // 4 == 4, so the box is cleared; if nothing is dropped, it stays.
        if (newSize < size && size == function0.invoke().intValue()) {
            NodeBrowserFragment menuFragment = (NodeBrowserFragment) this.selectionMonitor;
            CheckBox checkBox = menuFragment.selectAllCheckBox;
            if (checkBox != null) {
                menuFragment.notifyChanges = false;
                checkBox.setChecked(false);
                menuFragment.notifyChanges = true;
            }
        }
        Toggleable editController = ((NodeBrowserFragment) this.selectionMonitor).editController;
        if (editController != null) {
            editController.refresh();
        }
        return retainAll;
    }
}
