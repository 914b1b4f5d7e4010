/*
 * Holds a LockFreeQueueCore, first made with 8 and the singleConsumer flag, and retries each
 * operation on whatever core _cur holds at that moment. When addLast reports 1, close returns
 * false or poll returns REMOVED, the caller uses a compare-and-set to swap _cur from that core to
 * cur.allocateNext(), then loops. If the swap fails, another thread has already changed _cur, and
 * the next pass rereads it.
 */
package infor;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue<E> {

    private volatile Object _cur;
    public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");

    public LockFreeQueue(boolean singleConsumer) {
        _cur = new LockFreeQueueCore<>(8, singleConsumer);
    }

    public final boolean addLast(E e) {
        while (true) { // lock-free loop on cur
            LockFreeQueueCore cur = (LockFreeQueueCore) _cur;
            int result = cur.addLast(e);
            // Code 0 returns true and 2 returns false; any other code loops again, and code 1
            // first tries to swap in the next core.
            if (result == 0) {
                return true;
            }
            if (result != 1) {
                if (result == 2) {
                    return false;
                }
            } else {
                updater.compareAndSet(this, cur, cur.allocateNext());
            }
        }
    }

    public final void close() {
        while (true) { // lock-free loop on cur
            LockFreeQueueCore cur = (LockFreeQueueCore) _cur;
            if (cur.close()) {
                return;
            }
            updater.compareAndSet(this, cur, cur.allocateNext());
        }
    }

    public final E poll() {
        while (true) { // lock-free loop on cur
            LockFreeQueueCore cur = (LockFreeQueueCore) _cur;
            Object result = cur.removeFirstOrNull();
            if (result != LockFreeQueueCore.REMOVED) {
                return (E) result;
            }
            updater.compareAndSet(this, cur, cur.allocateNext());
        }
    }

    public final int getSize() {
        return ((LockFreeQueueCore) _cur).size();
    }
}
