/*
 * Array-backed min-heap ordered by the elements' compareTo, in which each node records its heap
 * and slot so it can be removed from any position. add appends a node and sifts it up. removeAt
 * moves the last node into the freed slot and then sifts that node up or down. poll takes the root
 * under the heap's own lock, and swap rewrites both nodes' stored indices whenever slots change.
 */
package infor;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public class BinaryHeap<T extends HeapNode & Comparable<? super T>> {
    public T[] elements;
    /**
     * This is the number of filled slots, and removal clears the slot that falls outside it.
     */
    private volatile int _size = 0;

    public final void add(T node) {
        // Every node is cast to TaskScheduler.ScheduledTask, so any other HeapNode type fails here
        // with a ClassCastException.
        TaskScheduler.ScheduledTask task = (TaskScheduler.ScheduledTask) node;
        task.assignHeap(this);
        T[] items = this.elements;
        if (items == null) {
            // Capacity starts at 4 and doubles when full: 4, 8, 16 and so on.
            items = (T[]) new HeapNode[4];
            this.elements = items;
        } else if (this._size >= items.length) {
            T[] grown = (T[]) Arrays.copyOf(items, this._size * 2);
            Intrinsics.checkNotNullExpressionValue(grown, "java.util.Arrays.copyOf(this, newSize)");
            this.elements = grown;
            items = grown;
        }
        int index = this._size;
        this._size = index + 1;
        items[index] = node;
        task.heapIndex = index;
        siftUp(index);
    }

    public final T peek() {
        T[] items = this.elements;
        if (items == null) {
            return null;
        }
        // Returns the smallest element, or null if the heap was never filled or has been emptied,
        // because removal clears slot 0 last.
        return items[0];
    }

    public final boolean isEmpty() {
        return this._size == 0;
    }

    /**
     * This method does not lock, while poll calls it inside synchronized(this). index must be
     * below the current size.
     */
    public final T removeAt(int index) {
        T[] items = this.elements;
        Intrinsics.checkNotNull(items);
        int last = this._size - 1;
        this._size = last;
        // A node that moved up does not need to be sifted down.
        restore:
        if (index < last) {
            swap(index, last);
            // Example: removing slot 3 of 6 moves the last node into slot 3 and compares it with
            // slot (3-1)/2 = 1. If it is smaller it sifts up, and the downward pass is skipped.
            int parent = (index - 1) / 2;
            if (index > 0) {
                T moved = items[index];
                Intrinsics.checkNotNull(moved);
                Comparable comparable = (Comparable) moved;
                T parentNode = items[parent];
                Intrinsics.checkNotNull(parentNode);
                if (comparable.compareTo(parentNode) < 0) {
                    swap(index, parent);
                    siftUp(parent);
                    break restore;
                }
            }
            while (true) {
                int child = (index * 2) + 1;
                if (child >= this._size) {
                    break;
                }
                T[] current = this.elements;
                Intrinsics.checkNotNull(current);
                int right = child + 1;
                if (right < this._size) {
                    T rightNode = current[right];
                    Intrinsics.checkNotNull(rightNode);
                    Comparable rightComparable = (Comparable) rightNode;
                    T leftNode = current[child];
                    Intrinsics.checkNotNull(leftNode);
                    if (rightComparable.compareTo(leftNode) < 0) {
                        child = right;
                    }
                }
                T node = current[index];
                Intrinsics.checkNotNull(node);
                Comparable nodeComparable = (Comparable) node;
                T childNode = current[child];
                Intrinsics.checkNotNull(childNode);
                if (nodeComparable.compareTo(childNode) <= 0) {
                    break;
                }
                swap(index, child);
                index = child;
            }
        }
        // The removed node now sits in the old last slot, which equals the new _size, whether or
        // not a swap happened.
        T removed = items[this._size];
        Intrinsics.checkNotNull(removed);
        removed.assignHeap(null);
        removed.assignIndex(-1);
        items[this._size] = null;
        return removed;
    }

    public final T poll() {
        T removed;
        synchronized (this) {
            if (this._size <= 0) {
                removed = null;
            } else {
                removed = removeAt(0);
            }
        }
        return removed;
    }

    /**
     * A node climbs while its parent compares greater, and equal keys stop the climb.
     */
    public final void siftUp(int index) {
        while (index > 0) {
            T[] items = this.elements;
            Intrinsics.checkNotNull(items);
            int parent = (index - 1) / 2;
            T parentNode = items[parent];
            Intrinsics.checkNotNull(parentNode);
            Comparable comparable = (Comparable) parentNode;
            T node = items[index];
            Intrinsics.checkNotNull(node);
            if (comparable.compareTo(node) <= 0) {
                return;
            }
            swap(index, parent);
            index = parent;
        }
    }

    /**
     * Both stored indices are updated so that removeAt can later locate either node by its index.
     */
    public final void swap(int first, int second) {
        T[] items = this.elements;
        Intrinsics.checkNotNull(items);
        T secondNode = items[second];
        Intrinsics.checkNotNull(secondNode);
        T firstNode = items[first];
        Intrinsics.checkNotNull(firstNode);
        items[first] = secondNode;
        items[second] = firstNode;
        secondNode.assignIndex(first);
        firstNode.assignIndex(second);
    }
}
