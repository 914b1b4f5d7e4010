package infor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.branerix.Dashboards.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Popup tool attached to a {@link DrawingLayer}. Its context menu offers keyboard, color palette and delete actions.
 */
public class Drawing extends BasePopup {

    /**
     * Index value named as the default; nothing in this class reads it.
     */
    public static final int DEFAULT_INDEX = 0;

    /** An instance of the menu view that corresponds to the <code>Drawing</code>. */
    public DrawingLayer menuView;

    /** Popups that are notified whenever this tool is moved. */
    public final List<NoteModel> listeners = new LinkedList<>();

    public List<PointF> pathPoints;

    /** Size of the drawing canvas (the overlay), kept on the overlay's root drawing. */
    public int canvasWidth, canvasHeight;

    /**
     * Hides the popup and clears the selection. The window is kept, so the next refresh shows it
     * again without rebuilding it.
     */
    @Override
    public void prepare() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        menuView.selected = false;
        // Redraws the layer so it no longer shows as selected.
        menuView.invalidate();
    }

    @Override
    public View getAnchorView() {
        return menuView;
    }

    @Override
    public void setPosition(int x, int y) {
        posX = x;
        posY = y;
        // Runs after posX and posY are assigned and before the listeners snap to this tool.
        updateCenter();

        menuView.setX(x);
        menuView.setY(y);

        // The menu view has already moved, so each listener snaps to the new position.
        for (NoteModel menuItem : listeners)
            menuItem.snapToNearest(this);
    }

    @Override
    public void refresh() {
        // The window and its list are built only on the first refresh and reused afterwards.
        if (popupWindow == null) {
            DrawingLayer layer = menuView;
            Objects.requireNonNull(layer);
            PopupWindow window = new PopupWindow();
            Context context = layer.getContext();
            ListView listView = new ListView(context);
            // Each item's second argument matches its position in the list, 0 to 2.
            ContextMenuItem[] items = {new AddCommentTitle(layer, 0, R.drawable.widget__context_menu__keyboard),
                    new ChangeColorMenuItem(layer, 1, R.drawable.widget__context_menu__color_palette),
                    new DeleteMenuItem(layer, 2, R.drawable.widget__context_menu__trash)};
            ContextMenuAdapter adapter = new ContextMenuAdapter(items);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new PopupItemClickListener(layer, window, adapter));
            listView.setDividerHeight(0);
            window.setContentView(listView);
            // Mode 0 takes the width from setWidth below. -2 is WRAP_CONTENT, so the height fits
            // the three items.
            window.setWindowLayoutMode(0, -2);
            window.setWidth(BasePopup.POPUP_WIDTH);
            window.setOutsideTouchable(true);

            // The popup uses the window background color of the current theme.
            Context themedContext = layer.getContext();
            TypedArray array = themedContext.obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            // Falls back to 0, which is fully transparent, when the theme does not define the
            // attribute.
            int color = array.getColor(0, 0);
            // The TypedArray must be recycled after reading. The color has already been copied
            // out.
            array.recycle();
            window.setBackgroundDrawable(new ColorDrawable(color));
            window.setElevation(BasePopup.ELEVATION);
            popupWindow = window;
        }

        menuView.selected = true;
        // Brings the selected layer to the front so it draws above its siblings.
        menuView.bringToFront();
        menuView.invalidate();

        showPopup();
    }

    /**
     * Binary search for the index of the point at or just before the given <i>value</i> on the <i>x</i> or
     * <i>y</i> axis.
     *
     * @param value The value to be searched for.
     * @param list The list of points where the search is to be performed.
     * @param left Left point index where the search starts.
     * @param right Right point index where the search ends.
     * @param isHorizontal Used to determine whether we are looking for the closest horizontal or vertical point.
     *
     * @return The index where the search ended.
     */
    public final int binarySearchPoint(float value, List<PointF> list, int left, int right, boolean isHorizontal) {
        // The list must be sorted ascending on the chosen axis. A value outside the range clamps
        // to left or right. Example with x = 0, 10, 20, 30 and value 15: the range narrows from
        // 0..3 to 1..3 to 1..2, then mid equals left and the result is 1 (x = 10).
        if (right <= left)
            return left;

        if (value <= getCoordinate(list.get(left), isHorizontal))
            return left;

        if (value >= getCoordinate(list.get(right), isHorizontal))
            return right;

        // Computing mid this way cannot overflow the way (left + right) / 2 can.
        int mid = (right - left) / 2 + left;
        // mid equals left only when right is left + 1. Returning left then gives the point just
        // below the value.
        if (mid == left || getCoordinate(list.get(mid), isHorizontal) == value) {
            return mid;
        } else if (getCoordinate(list.get(mid), isHorizontal) < value) {
            return binarySearchPoint(value, list, mid, right, isHorizontal);
        } else {
            return binarySearchPoint(value, list, left, mid, isHorizontal);
        }
    }

    /**
     * Convenience method to return the X or Y coordinate based on the <i>isHorizontal</i> flag provided.
     *
     * @param point The point from which the coordinates are read.
     * @param isHorizontal Used to determine whether the horizontal or vertical coordinate is to be obtained.
     *
     * @return The requested point coordinate value.
     */
    public final float getCoordinate(PointF point, boolean isHorizontal) {
        return isHorizontal ? point.x : point.y;
    }

    /**
     * Computes the distance between the given point and the target coordinates.
     *
     * @param point The point from which the distance is calculated.
     * @param targetX The X coordinate of the target.
     * @param targetY The Y coordinate of the target.
     *
     * @return A non-negative number representing the distance.
     */
    public final double computeDistance(PointF point, float targetX, float targetY) {
        float deltaX = targetX - point.x;
        float deltaY = targetY - point.y;
        // This is the Euclidean distance. For deltas of 3 and 4 it returns 5.
        return Math.sqrt(deltaY * deltaY + deltaX * deltaX);
    }

    /** Constructor. */
    public Drawing() {

    }

    public Drawing(int height, int width) {
        this.contentHeight = height;
        this.contentWidth = width;
    }

    @Override
    public boolean onTouch(float x, float y) {
        // Always returns false, so this tool never reports a touch as handled.
        return false;
    }
}
