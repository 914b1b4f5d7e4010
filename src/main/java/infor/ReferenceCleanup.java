package infor;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * The cleaner thread of a ReferenceTracker: waits for tracked objects to be collected and cleans each
 * reference; it stops when no reference is left (the tracker's own one goes when the tracker is collected).
 */
public final class ReferenceCleanup implements Runnable {

    public final ReferenceQueue<Object> queue;

    public final Set<TrackedReference> references;

    public ReferenceCleanup(ReferenceQueue<Object> queue, Set<TrackedReference> references) {
        this.queue = queue;
        this.references = references;
    }

    @Override
    public void run() {
        while (!this.references.isEmpty()) {
            try {
                ((TrackedReference) this.queue.remove()).clean();
            } catch (InterruptedException ignored) {
                // keeps waiting while references are left
            }
        }
    }
}
