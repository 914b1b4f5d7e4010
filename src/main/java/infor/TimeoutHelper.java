/*
 * Fills in defaulted arguments from a bit mask, then runs a flow action with a timeout through
 * DoActionAndWaitForFlow.
 */
package infor;

public final class TimeoutHelper {
    // Applies the default arguments selected by the bit mask before running the flow action
    public static Object doActionAndWait(TimeoutHelper helper, kotlinx.coroutines.flow.Flow flow, long timeoutMillis, kotlin.jvm.functions.Function1 filter, kotlin.jvm.functions.Function1 action, kotlin.coroutines.Continuation continuation, int defaults) {
        long timeout;
        // Bit 2 selects the 5000 ms default timeout, and bit 4 drops the filter. For example,
        // defaults = 6 gives a 5000 ms timeout and no filter.
        if ((defaults & 2) != 0) {
            timeout = 5000L;
        } else {
            timeout = timeoutMillis;
        }

        kotlin.jvm.functions.Function1 resolvedFilter;
        if ((defaults & 4) != 0) {
            resolvedFilter = null;
        } else {
            resolvedFilter = filter;
        }

        return new DoActionAndWaitForFlow(action, resolvedFilter, timeout, flow).invoke(continuation);
    }
}
