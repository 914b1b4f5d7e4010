/*
 * On a press in a connection row's drag handle, hands that row's holder to the editor fragment's
 * ItemTouchHelper so the drag starts.
 */
package infor;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching a row's drag handle starts dragging the row in the connections editor.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final ConnectionsEditorFragment.ConnectionViewHolder holder;
    public final MarkerInterface callbacks;

    public DragTouchListener(ConnectionsEditorFragment.ConnectionViewHolder holder, MarkerInterface callbacks) {
        this.holder = holder;
        this.callbacks = callbacks;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the press starts a drag. The callbacks must be the ConnectionsEditorFragment, or
        // the cast throws.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ((ConnectionsEditorFragment) callbacks).itemTouchHelper.startDrag(holder);
        }
        // The touch is not consumed, so the view's own handling still runs.
        return false;
    }
}
