/*
 * Validates shared-flow settings and builds a SharedFlowImpl whose buffer capacity is replay plus
 * extraBufferCapacity.
 */
package infor;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class SharedFlowKt {
    public static final BracketedString NO_VALUE = new BracketedString("NO_VALUE");
    
    /**
     * Creates a shared flow. Bits 1, 2 and 4 of defaultMask select the defaults for
     * replay, extraBufferCapacity and the overflow strategy.
     */
    public static MutableSharedFlow MutableSharedFlow(int replay, int extraBufferCapacity, BufferOverflowStrategy onBufferOverflow, int defaultMask) {
        BufferOverflowStrategy suspend = BufferOverflowStrategy.SUSPEND;
        // Example: defaultMask 5 resets replay to 0 and the strategy to SUSPEND but keeps the
        // passed extraBufferCapacity.
        if ((defaultMask & 1) != 0) {
            replay = 0;
        }
        if ((defaultMask & 2) != 0) {
            extraBufferCapacity = 0;
        }
        BufferOverflowStrategy strategy;
        if ((defaultMask & 4) != 0) {
            strategy = suspend;
        } else {
            strategy = onBufferOverflow;
        }
        if (replay < 0) {
            String message = RuntimeChecks.concat("replay cannot be negative, but was ", replay);
            throw new IllegalArgumentException(message.toString());
        }
        if (extraBufferCapacity < 0) {
            String message = RuntimeChecks.concat("extraBufferCapacity cannot be negative, but was ", extraBufferCapacity);
            throw new IllegalArgumentException(message.toString());
        }
        // Any strategy other than SUSPEND needs buffer room, so replay 0 and extraBufferCapacity 0
        // with such a strategy are rejected.
        if (!(replay > 0 || extraBufferCapacity > 0 || strategy == suspend)) {
            String message = RuntimeChecks.concat("replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy ",
                    strategy);
            throw new IllegalArgumentException(message.toString());
        }
        // replay 1 with extraBufferCapacity 3 gives capacity 4. replay Integer.MAX_VALUE with
        // extraBufferCapacity 1 wraps negative and is clamped to Integer.MAX_VALUE.
        int total = extraBufferCapacity + replay;
        // an overflowing sum means an unbounded buffer
        int capacity = total < 0 ? Integer.MAX_VALUE : total;
        return new SharedFlowImpl<>(replay, capacity, strategy);
    }
}
