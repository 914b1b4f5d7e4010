/*
 * A Future that also accepts listeners, each paired with the Executor to run it on.
 */
package infor;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutingFuture<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
