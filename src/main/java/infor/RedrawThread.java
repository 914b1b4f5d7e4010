package infor;

/**
 * Background thread of the annotation overlay: woken on every touch event once a stroke exists
 * (redrawRequested), it waits until the strokes pause for IDLE_MS and then has the overlay turn
 * the stroke into a drawing on the main thread. stopped ends it.
 */
public final class RedrawThread extends Thread {
    public static final long IDLE_MS = 800L;

    public final ShapeList overlay;
    public boolean stopped;
    public boolean redrawRequested;

    public RedrawThread(ShapeList overlay) {
        super("Annotation redraw");
        setDaemon(true);
        this.overlay = overlay;
    }

    @Override
    public void run() {
        try {
            while (true) {
                synchronized (this) {
                    while (!redrawRequested && !stopped) {
                        wait();
                    }
                    // A pause: IDLE_MS with no new request.
                    while (!stopped && redrawRequested) {
                        redrawRequested = false;
                        wait(IDLE_MS);
                    }
                    if (stopped) {
                        return;
                    }
                }
                overlay.post(overlay::commitStroke);
            }
        } catch (InterruptedException e) {
            // ends the thread
        }
    }
}
