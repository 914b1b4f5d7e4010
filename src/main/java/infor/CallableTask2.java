/*
 * Wraps a TaskSource as a Callable; call returns source.execute() for every value of type, since
 * all three branches run the same call.
 */
package infor;

import java.util.concurrent.Callable;

public final class CallableTask2 implements Callable {

    public final int type;
    public final TaskSource source;

    public CallableTask2(TaskSource source, int i) {
        this.source = source;
        this.type = i;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                return this.source.execute();
            case 1:
                return this.source.execute();
            default:
                return this.source.execute();
        }
    }
}
