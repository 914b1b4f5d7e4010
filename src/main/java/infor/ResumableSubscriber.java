/*
 * A subscriber slot for a shared buffer, where an index of -1 marks the slot as free. Claiming
 * records the buffer's next index and lowers its minimum index when needed. Releasing clears the
 * slot and returns the continuations the buffer hands back.
 */
package infor;

import kotlin.Unit;

public final class ResumableSubscriber extends SubscriberSlot {
    public ValueSource<? super Unit> continuation;
    public long index = -1L;

    @Override
    public boolean tryClaim(Object obj) {
        SharedBuffer buffer = (SharedBuffer) obj;
        // A slot that already holds an index cannot be claimed again.
        if (this.index >= 0) {
            return false;
        } else {
            long knownIndex = buffer.nextIndex;
            if (knownIndex < buffer.minIndex) buffer.minIndex = knownIndex;
            this.index = knownIndex;
            return true;
        }
    }

    public ValueSource[] takeContinuations(Object obj) {
        SharedBuffer buffer = (SharedBuffer) obj;
        long idx = this.index;
        // Reset before freeing, so the slot can be claimed again.
        this.index = -1L;
        this.continuation = null;
        return buffer.freeSlot(idx);
    }

}
