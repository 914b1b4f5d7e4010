/*
 * Process-wide holder for the one active overlay, created lazily with double-checked locking on a
 * volatile field. dismiss stops the overlay's redraw thread and prepares each annotation. It then
 * removes both views from their container and clears the reference.
 */
package infor;

public class OverlayManager {
	public static volatile OverlayManager instance;
	public ShapeList overlay;

	public static OverlayManager getInstance() {
		if (OverlayManager.instance == null) {
			synchronized (OverlayManager.class) {
				if (OverlayManager.instance == null) {
					OverlayManager.instance = new OverlayManager();
				}
			}
		}
		return OverlayManager.instance;
	}

	public void dismiss() {
		ShapeList overlay = this.overlay;
		if (overlay != null) {
			RedrawThread redrawThread = overlay.redrawThread;
			synchronized (redrawThread) {
				redrawThread.stopped = true;
				redrawThread.notifyAll();
			}
			for (BasePopup a : overlay.annotations) {
				a.prepare();
			}
			overlay.container.removeView(overlay.layer);
			overlay.container.removeView(overlay);
			this.overlay = null;
		}
	}
}
