package infor;

import android.graphics.Rect;

/**
 * Gives the bounds of an item, written into a Rect the caller reuses.
 */
public interface BoundsSource<T> {
    void getBounds(T item, Rect outBounds);
}
