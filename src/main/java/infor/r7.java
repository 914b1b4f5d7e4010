package infor;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Operation whose outcome is decided once by a compare-and-set on the consensus field.
 */
public abstract class r7<T> extends ub1 {

    /** Atomically updates the consensus field. */
    public static final AtomicReferenceFieldUpdater a =
            AtomicReferenceFieldUpdater.newUpdater(
                    r7.class,
                    Object.class,
                    "_consensus"
            );

    /** The decision, or q7.a while undecided. */
    private volatile Object _consensus = q7.a;

    /**
     * Proposes a decision for the given value.
     */
    public abstract Object c(T affect);

    /**
     * Completes the operation with the decision.
     */
    public abstract void b(T affect, Object decide);

    /**
     * Decides once, then completes with the decision.
     */
    @Override
    public final Object a(Object affect) {
        // A decision is proposed only while the field still holds q7.a.
        Object decide = _consensus;

        if (decide == q7.a) {
            decide = c((T) affect);

            // The field is rechecked and then set by compare-and-set. A thread that loses takes
            // the stored value, so every caller completes with the same decision.
            if (_consensus != q7.a) {
                // already decided
                decide = _consensus;
            } else if (!r7.a
                    .compareAndSet(this, q7.a, decide)) {
                decide = _consensus;
            }
        }

        // Complete with the decision
        b((T) affect, decide);

        // Returns the stored decision, which may differ from what c proposed on this thread.
        return decide;
    }
}
