package infor;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

/** Runs the callable once the runner's previous task is done, whatever its result. */
public final class CallableContinuation implements Continuation {
    public final SerialTaskRunner runner;
    public final Callable callable;

    public CallableContinuation(SerialTaskRunner runner, Callable callable) {
        this.runner = runner;
        this.callable = callable;
    }

    @Override
    public Object then(Task task) throws Exception {
        return callable.call();
    }
}
