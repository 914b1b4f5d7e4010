/*
 * Updates the owner with the stored request and then dispatches it with the stored priority,
 * timestamp and flag, passing false as the fifth argument. Both constructor branches store the
 * same fields, and both switch cases run the same two steps.
 */
package infor;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final EventDispatcher owner;
    public final DispatchRequest request;
    public final int priority;
    public final long timestamp;
    public final boolean notifyFlag;

    /**
     * Argument order differs from field order: n is priority, l timestamp, bl notifyFlag and the
     * last parameter i becomes kind.
     */
    public DispatchRunnable2(EventDispatcher owner, DispatchRequest request, int n, long l, boolean bl, int i) {
        this.kind=i;
        if(i != 1){
            this.owner = owner;
            this.request = request;
            this.priority = n;
            this.timestamp = l;
            this.notifyFlag = bl;
        }else {
            this.owner = owner;
            this.request = request;
            this.priority = n;
            this.timestamp = l;
            this.notifyFlag = bl;
        }
    }

    @Override
    public final void run() {
        switch (this.kind){
            case 0:
                // The owner is updated before dispatch is called with the same request.
                this.owner.update(this.request);
                EventDispatcher.dispatch(this.owner, this.request, this.priority, this.timestamp, false, this.notifyFlag);
                return;

            default:
                this.owner.update(this.request);
                EventDispatcher.dispatch(this.owner, this.request, this.priority, this.timestamp, false, this.notifyFlag);
                return;
        }
    }
}
