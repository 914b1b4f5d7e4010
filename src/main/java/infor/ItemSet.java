/*
 * Value wrapper around an observable list of ItemEntry taken from a DispatchTask2. Equality and
 * hash code depend only on that list.
 */
package infor;

import java.util.Arrays;

public final class ItemSet {
    public final ObservableList<ItemEntry> items;

    public ItemSet(DispatchTask2 dispatchTask2) {
        // Reads the task's delegate field and casts it unchecked, so a delegate that is not an
        // ObservableList fails here with ClassCastException.
        this.items = (ObservableList) dispatchTask2.delegate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ItemSet)) {
            return false;
        }
        ItemSet itemSet = (ItemSet) obj;
        return ObjectUtils.equal(this.items, itemSet.items);
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array of the list, using the same single field that equals
        // compares.
        return Arrays.hashCode(new Object[]{this.items});
    }
}
