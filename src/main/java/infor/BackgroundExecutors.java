/*
 * Holds one single-thread executor, so tasks submitted to service run one at a time, in the order
 * they were submitted.
 */
package infor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The crash reporter's background executor. */
public final class BackgroundExecutors {
    public static final ExecutorService service = Executors.newSingleThreadExecutor();

    private BackgroundExecutors() {
    }
}
