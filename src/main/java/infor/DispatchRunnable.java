package infor;

public final class DispatchRunnable implements Runnable {

    public final pe0 helper;
    public final b20 context;
    public final Runnable block;

    /**
     * Hands block to helper.c; context is stored but not used here.
     */
    @Override
    public final void run() {
        helper.c(block);
    }

    public DispatchRunnable(pe0 helper, b20 context, Runnable runnable) {
        this.helper = helper;
        this.context = context;
        block = runnable;
    }
}
