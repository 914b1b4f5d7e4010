package infor;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * A phantom reference to a tracked object: kept in its tracker's set until the object is collected,
 * then cleaned: dropped from the set, with its cleanup action run once.
 */
public final class TrackedReference extends PhantomReference<Object> {

    public final Set<TrackedReference> references;

    public final Runnable cleanup;

    public TrackedReference(Object referent, ReferenceQueue<Object> queue, Set<TrackedReference> references, Runnable cleanup) {
        super(referent, queue);
        this.references = references;
        this.cleanup = cleanup;
    }

    public void clean() {
        if (this.references.remove(this)) {
            clear();
            this.cleanup.run();
        }
    }
}
