/*
 * Presents one existing iterator as a Kotlin Sequence; every iterator() call returns that same
 * iterator, so a second pass continues where the first stopped.
 */
package infor;

import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class IteratorIterable implements Sequence {
    public final Iterator iterator;

    public IteratorIterable(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        return this.iterator;
    }
}
