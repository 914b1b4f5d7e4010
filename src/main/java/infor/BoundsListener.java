/*
 * Callback notified with the new target rectangle when bounds change.
 */
package infor;

import android.graphics.Rect;

public interface BoundsListener {
    void onBoundsChanged(Rect targetBounds);
}
