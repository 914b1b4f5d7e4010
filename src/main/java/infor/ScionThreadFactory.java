package infor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A ThreadFactory that either names threads for the ScionFrontendApi or wraps the runnables
 * handed to a delegate factory.
 */
public final class ScionThreadFactory implements ThreadFactory {

    /**
     * 0 names threads from the default factory. Any other value wraps each runnable before handing
     * it to the supplied delegate.
     */
    public final int kind;
    public final ThreadFactory delegate;

    public ScionThreadFactory() {
        kind = 0;
        delegate = Executors.defaultThreadFactory();
    }

    public ScionThreadFactory(ThreadFactory delegate) {
        kind = 1;
        this.delegate = delegate;
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (kind) {
            case 0:
                {
                    // Name the thread
                    Thread result = delegate.newThread(r);
                    // Every thread made in this mode gets the same name, so the name does not tell
                    // threads apart.
                    result.setName("ScionFrontendApi");
                    return result;
                }
            default:
                return delegate.newThread(new WrappedRunnable(r, 1));
        }
    }
}
