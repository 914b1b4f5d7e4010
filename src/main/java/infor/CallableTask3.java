/*
 * Wraps an owner and a request as a Callable whose call passes both to the static k30.a and
 * returns its result.
 */
package infor;

import java.util.concurrent.Callable;

public class CallableTask3 implements Callable {
    public final k30 owner;
    public final TaskRequest request;

    public CallableTask3(k30 owner, TaskRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public Object call() {
        return k30.a(owner, request);
    }
}
