/*
 * Holds a reference queue and a set of tracked references. The set is wrapped by
 * Collections.synchronizedSet, so single calls are serialized across threads, but iteration must
 * still be done while synchronized on the set.
 */
package infor;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ReferenceTracker
{
    public final ReferenceQueue<Object> queue;
    public final Set<TrackedReference> references;
    
    public ReferenceTracker() {
        super();
        this.queue = new ReferenceQueue<Object>();
        this.references = Collections.synchronizedSet(new HashSet<TrackedReference>());
    }
}
