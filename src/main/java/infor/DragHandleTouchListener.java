package infor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch on a row's sort handle: a press starts dragging the row (the listener hands it to its
 * ItemTouchHelper).
 */
public final class DragHandleTouchListener implements View.OnTouchListener {
    public final RecyclerView.ViewHolder holder;
    public final CellViewHolder.OnItemActionListener listener;

    public DragHandleTouchListener(RecyclerView.ViewHolder holder, CellViewHolder.OnItemActionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            listener.onItemAction(holder);
        }
        return false;
    }
}
