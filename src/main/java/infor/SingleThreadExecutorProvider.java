package infor;

import java.util.concurrent.Executors;

public final class SingleThreadExecutorProvider implements Provider2 {
    @Override
    public Object get() {
        return new ListeningExecutor(Executors.newSingleThreadExecutor());
    }

    /**
     * JVM class initialization creates INSTANCE lazily on first access, once.
     */
    public static final class InstanceHolder {
        public static final SingleThreadExecutorProvider INSTANCE = new SingleThreadExecutorProvider();
    }
}
