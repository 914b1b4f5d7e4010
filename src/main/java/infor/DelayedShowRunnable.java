/*
 * Holds a message and a closable flag fixed at construction; when run, it writes them, together
 * with a true show flag, into the loading mask's model.
 */
package infor;

/**
 * Shows a loading mask's overlay after its delay.
 */
public final class DelayedShowRunnable implements Runnable {
    public final LoadingMaskViewModel model;
    public final String message;
    public final boolean closable;

    public DelayedShowRunnable(LoadingMaskViewModel model, String message, boolean closable) {
        this.model = model;
        this.message = message;
        this.closable = closable;
    }

    @Override
    public void run() {
        model.show.setValue(Boolean.TRUE);
        model.message.setValue(message);
        model.closable.setValue(closable);
    }
}
