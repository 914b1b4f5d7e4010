/*
 * Adapts a DeferredTask to Runnable, running the target on whichever thread calls run.
 */
package infor;

public class DeferredRunnable implements Runnable {

    public final DeferredTask target;

    public DeferredRunnable(DeferredTask target) {
        this.target = target;
    }

    @Override
    public void run() {
        this.target.run();
    }
}
