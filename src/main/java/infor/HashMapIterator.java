/*
 * Fail-fast iterator over slots 0 to size-1 of a CompactHashMap; subclasses decide what each slot
 * yields through valueAt. It copies the map's metadata counter. next and remove throw
 * ConcurrentModificationException once the map's counter no longer matches that copy. Removals
 * through this iterator also advance the copy, so they do not trip the check.
 */
package infor;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class HashMapIterator<T> implements Iterator<T> {
    public int expectedModCount;
    public int lastReturned;
    public int nextIndex;
    public final CompactHashMap map;

    public HashMapIterator(CompactHashMap hashMap) {
        this.map = hashMap;
        this.expectedModCount = hashMap.metadata;
        // -1 marks exhaustion, so an empty map yields nothing.
        this.nextIndex = hashMap.isEmpty() ? -1 : 0;
        this.lastReturned = -1;
    }

    @Override
    public final boolean hasNext() {
        return this.nextIndex >= 0;
    }

    @Override
    public final T next() {
        if (this.map.metadata == this.expectedModCount) {
            if (hasNext()) {
                int i = this.nextIndex;
                this.lastReturned = i;
                T result = valueAt(i);
                int following = this.nextIndex + 1;
                // After the slot at size-1, nextIndex becomes -1; for example, size 3 yields slots
                // 0, 1, 2 and then stops.
                this.nextIndex = following >= this.map.size ? -1 : following;
                return result;
            }
            throw new NoSuchElementException();
        }
        throw new ConcurrentModificationException();
    }

    @Override
    public final void remove() {
        if (this.map.metadata == this.expectedModCount) {
            CollectionPreconditions.checkState(this.lastReturned >= 0, "no calls to next() since the last call to remove()");
            // the map advances its counter in steps of 32
            this.expectedModCount += 32;
            CompactHashMap hashMap = this.map;
            hashMap.remove(hashMap.keys[this.lastReturned]);
            // nextIndex steps back one because the map now holds one entry fewer. Setting
            // lastReturned to -1 makes a second remove fail the checkState until next is called
            // again.
            this.nextIndex--;
            this.lastReturned = -1;
            return;
        }
        throw new ConcurrentModificationException();
    }

    public abstract T valueAt(int index);
}
