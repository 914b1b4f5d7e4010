/*
 * Places a resizable note view on a drawing and manages its context-menu popup. setPosition moves
 * the view, and when pendingTarget is set it snaps the view to that shape's nearest path point.
 * onTouch selects the note and opens its comment dialog when the point falls inside the frame.
 * prepare dismisses the popup and hides the selection handles, while refresh selects the note and
 * shows the popup. The inherited posX, posY, contentWidth and contentHeight fields track the
 * view's position and initial size.
 */
package infor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.branerix.Dashboards.R;

/**
 * Note annotation shown through an ResizableNoteView. Its context-menu popup is built on the first
 * refresh and reused afterwards.
 */
public class NoteModel extends BasePopup {

    public final ResizableNoteView menuLayout;
    public final ShapeList host;
    /**
     * Set to true by setPosition; no shown code resets it.
     */
    public boolean anchored = false;
    /**
     * When non-null, every setPosition call snaps the note to this shape after moving it.
     */
    public Drawing pendingTarget;

    public NoteModel(Context context, ShapeList host, Paint paintBrush) {
        super();
        this.host = host;
        menuLayout = new ResizableNoteView(context, this, paintBrush);
        menuLayout.setVisibility(View.INVISIBLE);
        posX = 0;
        posY = 0;
        // The content size is taken once from the view's initial size and is not refreshed here
        // after a resize.
        contentWidth = menuLayout.getCurrentWidth();
        contentHeight = menuLayout.getCurrentHeight();
    }

    @Override
    public void prepare() {
        // The popup is dismissed but kept, so the next refresh reuses the same window instead of
        // building a new one.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        menuLayout.selected = false;
        ResizeHandleView handle = menuLayout.frame;
        handle.showHandles = false;
        handle.invalidate();
        menuLayout.handle.setVisibility(View.GONE);
        menuLayout.invalidate();
    }

    @Override
    public View getAnchorView() {
        return menuLayout;
    }

    @Override
    public void setPosition(int x, int y) {
        moveTo(x, y);
        anchored = true;

        // The snap runs after moveTo, so distances are measured from the newly set position.
        if (pendingTarget != null) {
            snapToNearest(pendingTarget);
        }
    }

    @Override
    public boolean onTouch(float x, float y) {
        boolean touched = false;
        ResizeHandleView handle = menuLayout.frame;

        // All four edges are inclusive: a frame at x=100 with width 50 accepts x from 100 through
        // 150. The touch point must be in the same coordinates as handle.getX() and getY().
        if (x >= handle.getX() && x <= handle.getX() + handle.getCurrentWidth()
                && y >= handle.getY() && y <= handle.getY() + handle.getCurrentHeight()) {
            menuLayout.select();
            menuLayout.showCommentDialog();
            touched = true;
        }

        return touched;
    }

    @Override
    public void refresh() {
        if (popupWindow == null) {
            PopupWindow window = new PopupWindow();
            ListView listView = new ListView(menuLayout.getContext());
            // Each item's index matches its array position, 0 to 2, and each item is given
            // menuLayout as its owner.
            ContextMenuItem[] items = {
                    new EditTextMenuItem(menuLayout, 0, R.drawable.widget__context_menu__keyboard),
                    new ChangeColorMenuItem(menuLayout, 1, R.drawable.widget__context_menu__color_palette),
                    new DeleteMenuItem(menuLayout, 2, R.drawable.widget__context_menu__trash)};
            ContextMenuAdapter adapter = new ContextMenuAdapter(items);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new PopupItemClickListener(menuLayout, window, adapter));
            listView.setDividerHeight(0);
            window.setContentView(listView);
            // A mode of 0 for the width means the explicit POPUP_WIDTH set below is used, while
            // the height wraps the list.
            window.setWindowLayoutMode(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWidth(POPUP_WIDTH);
            window.setOutsideTouchable(true);

            // use the theme's window background as the popup background
            TypedArray array = menuLayout.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            // Falls back to 0, a fully transparent color, when the theme defines no
            // windowBackground.
            int backgroundColor = array.getColor(0, 0);
            array.recycle();
            window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
            window.setElevation(ELEVATION);
            popupWindow = window;
        }

        menuLayout.select();
        showPopup();
    }

    public void moveTo(int x, int y) {
        posX = x;
        posY = y;
        // Called after posX and posY are assigned, so it runs with the new position in place.
        updateCenter();

        menuLayout.setX(x);
        menuLayout.setY(y);
    }

    /**
     * Converts the view's body center to parent coordinates, then shifts it into shape-local space
     * by subtracting shape.posX and posY so it can be compared with each path point. The view is
     * then moved so that its top-left, not its center, lands on the closest point. For example,
     * with the view at (100,100), the shape at (50,50) and the closest point at (20,30): dx =
     * 20+50-100 = -30 and dy = 30+50-100 = -20, so the top-left ends at (70,80). This expects
     * shape.pathPoints to be non-empty.
     */
    public void snapToNearest(Drawing shape) {
        // based on the TopLeft of the view, get the distance to the shape
        PointF viewCenterPoint = menuLayout.getBodyCenter();
        float viewPosX = viewCenterPoint.x + menuLayout.getX();
        float viewPosY = viewCenterPoint.y + menuLayout.getY();

        PointF closestPoint = null;
        // Starting at Float.MAX_VALUE lets the first finite distance replace it. Only a strictly
        // smaller distance replaces it later, so ties keep the earlier point.
        double minDistance = Float.MAX_VALUE;
        for (int pointIndex = 0; pointIndex < shape.pathPoints.size(); ++pointIndex) {
            PointF p = shape.pathPoints.get(pointIndex);

            double distance = shape.computeDistance(p, viewPosX - shape.posX, viewPosY - shape.posY);
            if (distance < minDistance) {
                minDistance = distance;
                closestPoint = shape.pathPoints.get(pointIndex);
            }
        }

        // move the TopLeft of the view to the closest point
        float dx = closestPoint.x + shape.posX - menuLayout.getX();
        float dy = closestPoint.y + shape.posY - menuLayout.getY();
        menuLayout.moveBy(dx, dy);
    }
}
