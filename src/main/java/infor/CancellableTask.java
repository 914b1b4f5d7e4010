/*
 * Abstract task with an enabled flag and a list of Cancellable2 listeners; cancelAll calls cancel
 * on each registered listener.
 */
package infor;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CancellableTask {
    public boolean enabled;
    /**
     * A copy-on-write list lets cancelAll iterate while listeners are added or removed from other
     * threads.
     */
    public CopyOnWriteArrayList<Cancellable2> listeners = new CopyOnWriteArrayList<>();

    public abstract void execute();

    public CancellableTask(boolean z) {
        this.enabled = z;
    }

    public final void cancelAll() {
        Iterator<Cancellable2> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().cancel();
        }
    }
}
