/*
 * Returns the largest element of an Iterable, ranked by ComparatorHolder, cast to FpsRange. It
 * returns null when the iterable is empty.
 */
package infor;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class MaxSelector extends FunctionBase implements Transformer3 {

    public static final MaxSelector INSTANCE = new MaxSelector();

    @Override
    public final Object selectMax(Object obj) {
        Iterable iterable = (Iterable) obj;
        // Throws immediately on a null receiver, before any iteration.
        Intrinsics.checkParameterIsNotNull(iterable, "receiver$0");
        ComparatorHolder comparator = ComparatorHolder.INSTANCE;
        Intrinsics.checkNotNullParameter(iterable, "$this$maxWith");
        Intrinsics.checkNotNullParameter(comparator, "comparator");
        Intrinsics.checkNotNullParameter(iterable, "$this$maxWithOrNull");
        Intrinsics.checkNotNullParameter(comparator, "comparator");
        Iterator iterator = iterable.iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        Object next = iterator.next();
        while (iterator.hasNext()) {
            Object next2 = iterator.next();
            // Replaces the current best only on a strict less-than, so ties keep the earlier
            // element. For example, with [a, b, c] where a and c compare equal and both beat b, a
            // is returned.
            if (comparator.compare(next, next2) < 0) {
                next = next2;
            }
        }
        // Throws ClassCastException if the winning element is not an FpsRange.
        return (FpsRange) next;
    }

    public MaxSelector() {
        super(1);
    }
}
