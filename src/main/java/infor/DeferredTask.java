/*
 * Runnable that holds one of two deferred actions, chosen by the constructor. Kind 0 resumes the
 * target with the stored time. Kind 1 cancels the dispatcher's scope with that time and then
 * clears the dispatcher's pendingTask reference.
 */
package infor;

public final class DeferredTask implements Runnable {

    public final int kind;
    public final java.lang.Object target;
    public final long argument;

    public DeferredTask(DelayedTarget continuation, long timeMillis) {
        this.kind = 0;
        this.target = continuation;
        this.argument = timeMillis;
    }

    public DeferredTask(Dispatcher dispatcher, long timeMillis) {
        this.kind = 1;
        this.target = dispatcher;
        this.argument = timeMillis;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((DelayedTarget) target).resume(argument);
                break;
            default:
                ((Dispatcher) target).scope.get().cancel(argument);
                ((Dispatcher) target).pendingTask = null;
                break;
        }
    }
}
