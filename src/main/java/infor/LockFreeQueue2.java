/*
 * Bounded queue on a ring of atomic slots whose head, tail and flags live in one long updated by
 * compare-and-set. addLast reserves a slot by advancing tail and then stores the element;
 * removeFirstOrNull reads the head element and advances head. allocateNext freezes a buffer and
 * builds its successor, putting a Cell wherever a reserved slot was still empty. A producer that
 * finds its buffer frozen after reserving also writes its element into the successors.
 */
package infor;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

// Lock-free circular buffer queue. Once frozen, its contents are copied into a buffer of twice the capacity.
// State bits: 0-29 head, 30-59 tail, 60 frozen, 61 closed.
public final class LockFreeQueue2<E> {
    /**
     * Returned by removeFirstOrNull from a frozen buffer; null instead means nothing can be taken
     * yet.
     */
    public static final BracketedString REMOVED = new BracketedString("REMOVE_FROZEN");
    public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue2.class, Object.class, "_next");
    public static final AtomicLongFieldUpdater STATE_UPDATER = AtomicLongFieldUpdater.newUpdater(LockFreeQueue2.class, "_state");
    private volatile Object _next;
    private volatile long _state;

    public final int capacity;
    /**
     * capacity must be a power of two so counter & mask wraps a 30-bit counter onto the ring;
     * capacity 8 gives mask 7, and counter 13 maps to slot 5.
     */
    public final int mask;
    public final boolean singleConsumer;

    public AtomicReferenceArray array;

    public LockFreeQueue2(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        mask = capacity - 1;
        _next = null;
        _state = 0L;
        array = new AtomicReferenceArray<>(capacity);
        if (!(mask <= 1073741823)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        if (!((capacity & mask) == 0)) {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    // Returns 0 when added, 1 when the buffer is full or frozen, 2 when it is closed.
    public final int addLast(E element) {
        while (true) {
            long state = _state;
            if ((0x3000000000000000L & state) != 0L) {
                return (state & 0x2000000000000000L) != 0L ? 2 : 1;
            }
            int head = (int) ((0x3fffffffL & state) >> 0);
            int tail = (int) ((0xfffffffc0000000L & state) >> 30);
            int mask = this.mask;
            // Full when tail is two short of head around the ring, so at most capacity - 2
            // elements fit and head equals tail only when empty; with capacity 8 and head 0, tail
            // 6 is full.
            if ((tail + 2 & mask) == (head & mask)) {
                return 1;
            }
            // With several consumers a slot can keep its element briefly after head has passed it,
            // because removal moves head before nulling the slot.
            if (!singleConsumer && array.get(tail & mask) != null) {
                int capacity = this.capacity;
                // A buffer of 1024 or more that is at most half full retries until that slot
                // clears; otherwise it reports full.
                if (capacity >= 1024 && (tail - head & 0x3fffffff) <= capacity >> 1) {
                    continue;
                }
                return 1;
            }
            int newTail = tail + 1 & 0x3fffffff;
            if (STATE_UPDATER.compareAndSet(this, state, 0xf00000003fffffffL & state | (long) newTail << 30)) {
                array.set(tail & mask, element);
                LockFreeQueue2 queue = this;
                // If a freeze came before the store, successors may hold a Cell for this counter;
                // the element replaces it in each, stopping where the slot holds something else or
                // the buffer is not frozen.
                while ((queue._state & 0x1000000000000000L) != 0L) {
                    queue = queue.allocateNext();
                    Object cell = queue.array.get(queue.mask & tail);
                    if (cell instanceof Cell && ((Cell) cell).index == tail) {
                        queue.array.set(queue.mask & tail, element);
                    } else {
                        queue = null;
                    }
                    if (queue == null) {
                        break;
                    }
                }
                return 0;
            }
        }
    }

    public final boolean close() {
        long state;
        do {
            state = _state;
            if ((state & 0x2000000000000000L) != 0L) {
                return true;
            }
            if ((0x1000000000000000L & state) != 0L) {
                return false;
            }
        } while (!STATE_UPDATER.compareAndSet(this, state, state | 0x2000000000000000L));
        return true;
    }

    public final int size() {
        long state = _state;
        // Masking tail minus head to 30 bits survives counter wraparound: head 0x3ffffffe and tail
        // 1 give 3.
        return (int) ((state & 0xfffffffc0000000L) >> 30) - (int) ((0x3fffffffL & state) >> 0) & 0x3fffffff;
    }

    public final boolean isEmpty() {
        long state = _state;
        return (int) ((0x3fffffffL & state) >> 0) == (int) ((state & 0xfffffffc0000000L) >> 30);
    }

    public final LockFreeQueue2<E> allocateNext() {
        while (true) {
            long state = _state;
            if ((state & 0x1000000000000000L) == 0L) {
                long frozen = state | 0x1000000000000000L;
                if (!STATE_UPDATER.compareAndSet(this, state, frozen)) {
                    continue;
                }
                // After freezing no CAS can move head or tail, so this snapshot stays exact while
                // copying.
                state = frozen;
            }
            while (true) {
                LockFreeQueue2 next = (LockFreeQueue2) _next;
                if (next != null) {
                    return next;
                }
                AtomicReferenceFieldUpdater updater = LockFreeQueue2.NEXT_UPDATER;
                // Racing threads may each build a copy; only the first CAS into _next sticks, and
                // the loop then returns it.
                LockFreeQueue2 copy = new LockFreeQueue2<>(capacity * 2, singleConsumer);
                int head = (int) ((0x3fffffffL & state) >> 0);
                int tail = (int) ((0xfffffffc0000000L & state) >> 30);
                while (true) {
                    int mask = this.mask;
                    int index = head & mask;
                    if (index == (mask & tail)) {
                        break;
                    }
                    Object value = array.get(index);
                    if (value == null) {
                        // A reserved slot not yet stored becomes a Cell carrying its counter, for
                        // addLast to replace.
                        value = new Cell(head);
                    }
                    copy.array.set(copy.mask & head, value);
                    head++;
                }
                copy._state = 0xefffffffffffffffL & state;
                updater.compareAndSet(this, null, copy);
            }
        }
    }

    public final Object removeFirstOrNull() {
        long newHead;
        Object element;
        while (true) {
            long state = _state;
            if ((state & 0x1000000000000000L) != 0L) {
                return REMOVED;
            }
            int head = (int) ((state & 0x3fffffffL) >> 0);
            int mask = this.mask;
            int index = mask & head;
            if (((int) ((0xfffffffc0000000L & state) >> 30) & mask) == index) {
                return null;
            }
            element = array.get(index);
            // Reserved but not yet stored: a single consumer returns null, several consumers spin
            // until the store lands.
            if (element == null) {
                if (singleConsumer) {
                    return null;
                }
                continue;
            }
            if (element instanceof Cell) {
                return null;
            }
            newHead = (long) (head + 1 & 0x3fffffff) << 0;
            // Head moves before the slot is nulled; addLast's non-null check covers that gap.
            if (STATE_UPDATER.compareAndSet(this, state, state & ~0x3fffffffL | newHead)) {
                array.set(this.mask & head, null);
                return element;
            }
            // For a single consumer a failed CAS means a producer or a freeze changed state; the
            // element is already read, so the head move is finished below, following successors
            // while frozen.
            if (singleConsumer) {
                break;
            }
        }
        LockFreeQueue2 queue = this;
        while (true) {
            long state = queue._state;
            int head = (int) ((state & 0x3fffffffL) >> 0);
            if ((state & 0x1000000000000000L) != 0L) {
                queue = queue.allocateNext();
            } else {
                if (!STATE_UPDATER.compareAndSet(queue, state, state & ~0x3fffffffL | newHead)) {
                    continue;
                }
                queue.array.set(queue.mask & head, null);
                queue = null;
            }
            if (queue == null) {
                return element;
            }
        }
    }

    public static final class Cell {
        public final int index;

        public Cell(int index) {
            this.index = index;
        }
    }
}
