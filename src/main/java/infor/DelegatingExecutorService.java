package infor;

import java.util.concurrent.ExecutorService;

/** An ExecutorService that hands every call to another one. */
public class DelegatingExecutorService extends ForwardingExecutorService {
    public final ExecutorService delegate;

    public DelegatingExecutorService(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
