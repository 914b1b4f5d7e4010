/*
 * Handles drag-to-reorder and swipe-left-to-delete for a RecyclerView, drawing a colored strip and
 * a delete icon behind a swiped row. ItemTouchHelper asks getDragDirs and getSwipeDirs before each
 * gesture, calls onMove on each drag step, onChildDraw on each frame and clearView when the
 * gesture ends. Every decision and outcome is delegated to ReorderCallbacks. pendingFrom and
 * pendingTo carry a drag's start and latest target from onMove to clearView.
 */
package infor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import kotlin.jvm.internal.Intrinsics;

public final class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    private final ColorDrawable background;
    private final ReorderCallbacks callback;
    private final Drawable deleteIcon;
    /**
     * Position where the current drag began, or -1 when no step has been accepted yet.
     */
    private int pendingFrom;
    private int pendingTo;

    public SwipeToDeleteCallback(ReorderCallbacks reorderCallbacks, Context context) {
        // Drag directions 3 are up and down and swipe direction 4 is left, in ItemTouchHelper's
        // direction bits.
        super(3, 4);
        callback = reorderCallbacks;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{com.branerix.Dashboards.R.attr.errorTooltipBackgroundColor});
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttributes(intArrayOf(attr))");
        // A theme without the attribute yields color 0, fully transparent; the TypedArray is
        // recycled once the color is read.
        ColorDrawable colorDrawable = new ColorDrawable(obtainStyledAttributes.getColor(0, 0));
        obtainStyledAttributes.recycle();
        this.background = colorDrawable;
        // mutate gives this callback its own drawable state, so the tint of -1, opaque white,
        // leaves other users of the icon unchanged.
        this.deleteIcon = context.getResources().getDrawable(DrawableIds.ic_delete_black_24dp, context.getTheme()).mutate();
        this.deleteIcon.setTint(-1);
        this.pendingFrom = -1;
        this.pendingTo = -1;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Reports only if onMove accepted at least one step, so moves 1 to 2 and then 2 to 3 yield
        // a single onMoveFinished(1, 3). Both fields are reset afterwards for the next gesture.
        int from = pendingFrom;
        if (from != -1) {
            int to = pendingTo;
            if (to != -1) {
                callback.onMoveFinished(from, to);
            }
        }
        pendingFrom = -1;
        pendingTo = -1;
        if (viewHolder instanceof ServerListAdapter.ServerViewHolder) {
            ((ServerListAdapter.ServerViewHolder) viewHolder).binding.setExpanded(Boolean.FALSE);
        }
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
            int actionState, boolean isCurrentlyActive) {
        // paint the delete background and icon while swiping to the left
        if (dX < 0.0F) {
            View itemView = viewHolder.itemView;
            int top = itemView.getTop();
            // Centers the icon vertically in the row: for top 100, height 72 and a 24-pixel icon,
            // iconTop is 124 and iconBottom is 148.
            int iconTop = (itemView.getHeight() - deleteIcon.getIntrinsicHeight()) / 2 + top;
            int iconBottom = deleteIcon.getIntrinsicHeight() + iconTop;
            deleteIcon.setBounds(itemView.getRight() - deleteIcon.getIntrinsicWidth() - itemView.getPaddingRight(), iconTop,
                    itemView.getRight() - itemView.getPaddingRight(), iconBottom);
            // dX is negative here, so the strip runs from right + dX to the right edge and widens
            // as the row slides left.
            background.setBounds((int) (itemView.getRight() + dX), itemView.getTop(), itemView.getRight(), itemView.getBottom());
            background.draw(canvas);
            deleteIcon.draw(canvas);
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // A refused step returns false and leaves pendingFrom and pendingTo as they were.
        if (callback.isReorderEnabled()) {
            int from = source.getAdapterPosition();
            int to = target.getAdapterPosition();
            if (!callback.canMove(from, to)) {
                return false;
            }
            if (pendingFrom == -1) {
                pendingFrom = from;
            }
            pendingTo = to;
            // remember the first visible item and its offset so the list can keep its scroll position
            int firstPosition = -1;
            int firstOffset = -1;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                firstPosition = manager.findFirstVisibleItemPosition();
                if (firstPosition >= 0) {
                    View firstView = manager.findViewByPosition(firstPosition);
                    if (firstView != null) {
                        // The offset is the item's top edge, decorations included.
                        firstOffset = manager.getDecoratedTop(firstView) - manager.getTopDecorationHeight(firstView);
                    }
                }
            }
            callback.onItemMoved(from, to, firstPosition, firstOffset);
            return true;
        }
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // A drag expands a server row's binding; any other state, idle included, collapses it.
        if (viewHolder instanceof ServerListAdapter.ServerViewHolder) {
            // action state 2 is an active drag
            if (actionState == 2) {
                ((ServerListAdapter.ServerViewHolder) viewHolder).binding.setExpanded(Boolean.TRUE);
            } else {
                ((ServerListAdapter.ServerViewHolder) viewHolder).binding.setExpanded(Boolean.FALSE);
            }
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // direction 4 is a swipe to the left
        if (direction == 4) {
            callback.onItemSwiped(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returns 0 whenever reordering is off; onMove checks the same flag.
        if (!callback.isReorderEnabled()) {
            return 0;
        }
        return super.getDragDirs(recyclerView, viewHolder);
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Lets the owner veto swiping row by row; 0 disables the swipe, otherwise the left
        // direction passed to the constructor applies.
        if (!callback.canSwipe(viewHolder.getAdapterPosition())) {
            return 0;
        }
        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    /**
     * canMove, canSwipe and isReorderEnabled gate gestures; onItemMoved fires on each accepted
     * drag step, onMoveFinished once per drag, and onItemSwiped on a left swipe.
     */
    public interface ReorderCallbacks {
        boolean canMove(int from, int to);

        boolean canSwipe(int position);

        void onMoveFinished(int from, int to);

        void onItemSwiped(int position);

        void onItemMoved(int from, int to, int firstVisiblePosition, int firstVisibleOffset);

        boolean isReorderEnabled();
    }
}
