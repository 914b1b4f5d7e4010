/*
 * Provides the shared default coroutine dispatcher and an IO dispatcher that limits parallelism on
 * top of it. Closing the default dispatcher always throws.
 */
package infor;

import kotlinx.coroutines.internal.SystemPropsKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultDispatcher extends SchedulerDispatcher {
    public static final DefaultDispatcher instance;
    public static final CoroutineDispatcher ioDispatcher;

    static {
        DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
        instance = defaultDispatcher;
        // IO parallelism defaults to at least 64 threads
        int i = 64;
        // For example, 8 CPUs give a limit of 64 and 128 CPUs give 128.
        if (64 < CpuCount.PROCESSOR_COUNT) {
            i = CpuCount.PROCESSOR_COUNT;
        }
        String property = "kotlinx.coroutines.io.parallelism";
        // The kotlinx.coroutines.io.parallelism system property, if set, replaces the computed
        // default.
        ioDispatcher = new LimitedDispatcher(instance, SystemPropsKt.systemProp$default(property, i, 0, 0, 12, null), "Dispatchers.IO", 1);
    }

    public DefaultDispatcher() {
        super(0, 0, null, 7);
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }
}
