package infor;

/**
 * The delayed steps of a DelayedViewAttacher: kinds 0 and 2 attach its view, kind 1 dismisses it.
 */
public final class AttachTask implements Runnable {
    public final DelayedViewAttacher attacher;
    public final int kind;

    public AttachTask(DelayedViewAttacher attacher, int kind) {
        this.attacher = attacher;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            attacher.dismiss();
        } else {
            DelayedViewAttacher.attachView(attacher);
        }
    }
}
