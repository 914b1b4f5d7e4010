/*
 * Wraps a view's WindowId so that views in the same window compare equal and hash the same.
 */
package infor;

import android.view.View;
import android.view.WindowId;

public class WindowIdWrapper implements Marker18 {
    public final WindowId windowId;

    public WindowIdWrapper(View view) {
        // Captured once at construction, so the view should already be attached to a window.
        this.windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof WindowIdWrapper) && ((WindowIdWrapper) obj).windowId.equals(this.windowId);
    }

    @Override
    public int hashCode() {
        return this.windowId.hashCode();
    }
}
