/*
 * Places a popup window beside an annotation's anchor view on a dashboard, and hit-tests the
 * annotation's area. Subclasses supply the anchor view and the prepare, refresh and touch
 * behaviour. setPosition stores the content's top-left corner and recomputes its center. isHit and
 * showPopup then read posX, posY, contentWidth and contentHeight. showPopup measures the popup at
 * a fixed width and converts the anchor's screen location into the activity content's coordinates.
 * It puts the popup right of and below the content when it fits, and flips it left or up
 * otherwise. Equality and hashing rest only on a random identifier made for each instance.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.DashboardFragment;

import java.util.UUID;

public abstract class BasePopup {

    /**
     * Fixed popup width in pixels, used as an exact measure spec so that the measured height
     * follows from this width.
     */
    public static final int POPUP_WIDTH = AppUtils.dpToPx(180.0F);
    /**
     * Read from resources when the class loads and converted from pixels to dp, so
     * ApplicationState.instance must already be set by then.
     */
    public static final int ELEVATION = (int) AppUtils.pxToDpFloat(ApplicationState.instance.getResources().getDimension(R.dimen.default_elevation));

    public int anchorOffsetX, anchorOffsetY;

    public int contentWidth;
    public int contentHeight;
    public int posX, posY;

    public float centerX, centerY;
    public PopupWindow popupWindow;
    public String uniqueId;

    public BasePopup() {
        // A fresh random id per instance, so two popups compare equal only when they are the same
        // object or carry the same id.
        uniqueId = UUID.randomUUID().toString();
    }

    public abstract View getAnchorView();

    public void updateCenter() {
        // The center is the top-left corner plus half the content size; e.g. posX 100 and
        // contentWidth 50 give centerX 125.
        centerX = posX + (float) contentWidth / 2;
        centerY = posY + (float) contentHeight / 2;
    }

    public boolean isHit(float x, float y, float pressRadius) {
        // The content rectangle is grown by pressRadius on every side; e.g. posX 100, width 50 and
        // radius 10 accept x from 90 to 160 inclusive.
        boolean wHit = (posX - pressRadius <= x && posX + contentWidth + pressRadius >= x);
        boolean hHit = (posY - pressRadius <= y && posY + contentHeight + pressRadius >= y);
        return wHit && hHit;
    }

    public abstract void prepare();

    public void setPosition(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
        updateCenter();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // True only when o's class is this class or a subclass of it, so a base instance can equal
        // a subclass instance with the same id while the reverse call returns false.
        if (o != null && this.getClass().isAssignableFrom(o.getClass())) {
            return uniqueId.equals(((BasePopup) o).uniqueId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }

    public abstract boolean onTouch(float x, float y);

    /** The annotation's look changed (e.g. its colour): its view is drawn again. */
    public void notifyChanged() {
        View anchor = getAnchorView();
        if (anchor != null) {
            anchor.invalidate();
        }
    }

    public abstract void refresh();

    public void showPopup() {
        ApplicationState.DashboardSelection selection = ApplicationState.dashboardSelection;
        DashboardFragment dashboard = selection.dashboard;
        // Nothing is shown while no dashboard is selected.
        if (dashboard != null) {
            int[] locPopup = new int[2];
            getAnchorView().getLocationOnScreen(locPopup);
            final FragmentActivity activity = ApplicationState.getCurrentActivity();
            int[] locDashboard = new int[2];
            activity.findViewById(android.R.id.content).getLocationOnScreen(locDashboard);
            // Subtracting the content view's screen position makes the anchor location relative to
            // the activity's content view.
            locPopup[0] -= locDashboard[0];
            locPopup[1] -= locDashboard[1];
            View popupContent = popupWindow.getContentView();
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(POPUP_WIDTH, View.MeasureSpec.EXACTLY);
            Display defaultDisplay = AppUtils.getDefaultDisplay();
            if (defaultDisplay != null) {
                // Refreshes the shared displayMetrics with the real display size; without a
                // display, the previously stored metrics are used.
                defaultDisplay.getRealMetrics(AppUtils.displayMetrics);
            }
            // The height is capped at the display height, so the measured height is the content's
            // natural height up to that limit.
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(AppUtils.displayMetrics.heightPixels, View.MeasureSpec.AT_MOST);
            popupContent.measure(widthMeasureSpec, heightMeasureSpec);
            int measuredWidthPopup = popupContent.getMeasuredWidth();
            int measuredHeightPopup = popupContent.getMeasuredHeight();
            float dashboardScale = 1;
            if (selection.dashboard != null && selection.dashboard.dashboardView != null) {
                dashboardScale = selection.dashboard.dashboardView.getScaleX();
            }
            // The anchor content's size is scaled by the dashboard's zoom, and the horizontal
            // scale is used for both axes.
            int popupRightOffset = (int) (contentWidth * dashboardScale);
            int popupLowerOffset = (int) (contentHeight * dashboardScale);
            int popupLeftX = locPopup[0];
            int popupLeftY = locPopup[1];
            int screenWidth = dashboard.workspaceScrollView.getWidth();
            int screenHeight = dashboard.workspaceScrollView.getHeight();
            int contentTopOffset = AppUtils.getContentTopOffset();
            // The popup goes right of the content if it fits in the scroll view, else left of the
            // anchor if there is room, else at the anchor's left edge. E.g. anchor x 900, scaled
            // width 100, popup 180, view 1080: 1180 exceeds 1080 and 900 exceeds 180, so x becomes
            // 720.
            if (locPopup[0] + popupRightOffset + measuredWidthPopup <= screenWidth) {
                popupLeftX += popupRightOffset;
            } else if (locPopup[0] > measuredWidthPopup) {
                popupLeftX -= measuredWidthPopup;
            }
            // The same choice is made vertically, below or above, measured from the content top
            // offset. An anchor above that offset always gets the popup below it.
            if (locPopup[1] - contentTopOffset + popupLowerOffset + measuredHeightPopup <= screenHeight
                    || locPopup[1] - contentTopOffset < 0) {
                popupLeftY += popupLowerOffset;
            } else if (locPopup[1] - contentTopOffset > measuredHeightPopup) {
                popupLeftY -= measuredHeightPopup;
            }
            popupWindow.showAtLocation(getAnchorView(), Gravity.NO_GRAVITY, popupLeftX, popupLeftY);
        }
    }
}
