/*
 * Provider that creates a new single-thread executor wrapped in ListeningExecutor on every get
 * call. InstanceHolder holds the shared provider, which the JVM creates only when that holder
 * class is first used.
 */
package infor;

import java.util.concurrent.Executors;
import javax.inject.Provider;

public final class SingleThreadExecutorProvider implements Provider {
    @Override
    public Object get() {
        return new ListeningExecutor(Executors.newSingleThreadExecutor());
    }

    public static final class InstanceHolder {
        public static final SingleThreadExecutorProvider INSTANCE = new SingleThreadExecutorProvider();
    }
}
