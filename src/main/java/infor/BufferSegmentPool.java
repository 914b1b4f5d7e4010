/*
 * Lock-free pool of reusable Segment2 objects, split into buckets picked by the current thread's
 * id. Each bucket holds a singly linked stack: recycle pushes a detached, unshared segment, and
 * take pops one or allocates a new one. While a take is in progress, the SHARED_SEGMENT sentinel
 * sits in the bucket, so a concurrent push or pop backs off instead of corrupting the stack.
 */
package infor;

import java.util.concurrent.atomic.AtomicReference;

import okio.Segment;
import kotlin.jvm.internal.Intrinsics;

public final class BufferSegmentPool {
    public static final BufferSegmentPool INSTANCE = new BufferSegmentPool();
    public static final Segment2 SHARED_SEGMENT = new Segment2(new byte[0], 0, 0, false, false);
    public static final int hashBucketCount;
    public static final AtomicReference<Segment>[] hashBuckets;

    static {
        // The bucket count is the highest power of two not above 2*cores-1. For example, 4 cores
        // give 7 and then 4 buckets, so a thread id can be masked instead of divided.
        int highestOneBit = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1);
        hashBucketCount = highestOneBit;
        AtomicReference[] atomicReferenceArr = new AtomicReference[highestOneBit];
        for (int i = 0; i < highestOneBit; i++) {
            atomicReferenceArr[i] = new AtomicReference();
        }
        hashBuckets = atomicReferenceArr;
    }

    public static final void recycle(Segment2 segment) {
        // Only a segment detached from any list is accepted; a shared one is silently not pooled.
        if (!(segment.next == null && segment.prev == null)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else if (!segment.shared) {
            AtomicReference<Segment2> bucket = INSTANCE.getBucket();
            Segment2 oldValue = bucket.get();
            // A bucket holding the sentinel is in the middle of a take, so the segment is dropped
            // rather than risk a conflicting write.
            if (oldValue != SHARED_SEGMENT) {
                // The head's limit stores the stack's running total, not its data. The new head
                // records the old total plus 8192, and pushes stop once the total reaches 65536,
                // which is eight pushes.
                int oldLimit = oldValue != null ? oldValue.limit : 0;
                if (oldLimit < 65536) {
                    segment.next = oldValue;
                    segment.pos = 0;
                    segment.limit = oldLimit + 8192;
                    // If another thread changed the head in the meantime, the push is dropped and
                    // next is cleared.
                    if (!bucket.compareAndSet(oldValue, segment)) {
                        segment.next = null;
                    }
                }
            }
        }
    }

    public static final Segment2 take() {
        AtomicReference<Segment2> bucket = INSTANCE.getBucket();
        Segment2 shared = SHARED_SEGMENT;
        // Swapping in the sentinel claims the bucket. A thread that finds the sentinel already
        // there allocates a fresh segment instead of waiting.
        Segment2 andSet = bucket.getAndSet(shared);
        if (andSet == shared) {
            return new Segment2();
        }
        if (andSet == null) {
            // For an empty bucket, restoring null releases the claim.
            bucket.set(null);
            return new Segment2();
        }
        // Restoring the next node both pops the head and releases the claim. limit is reset to 0
        // because it held the pool total, not data.
        bucket.set(andSet.next);
        andSet.next = null;
        andSet.limit = 0;
        return andSet;
    }

    public final AtomicReference<Segment2> getBucket() {
        Thread currentThread = Thread.currentThread();
        Intrinsics.checkNotNullExpressionValue(currentThread, "Thread.currentThread()");
        // The mask works because hashBucketCount is a power of two.
        int index = (int) (currentThread.getId() & (hashBucketCount - 1L));
        return (AtomicReference<Segment2>) (AtomicReference) hashBuckets[index];
    }
}
