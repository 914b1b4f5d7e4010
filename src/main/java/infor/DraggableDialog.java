/*
 * A non-modal dialog view that the user drags by its title bar inside the manager's container,
 * kept within the container's padding. Placement happens in setLayoutParams: updateBounds fills
 * the insets and sizes the dialog, then positionTo tries spots beside the widget's anchor shape,
 * and failing that a tablet cascade or the top-left corner is used. posX and posY hold the last
 * chosen position, which drags update and onScreenSizeChanged re-clamps. The manager's
 * nextPosition is shared between dialogs, so each new unanchored one starts cascadeOffset past the
 * previous one.
 */
package infor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;

@SuppressLint("UseCompatLoadingForDrawables")
public abstract class DraggableDialog extends CustomDialogView {
    public static final int NONE = 0;
    /**
     * Filled only in updateBounds, and left at zero while the manager has no container.
     */
    public final int[] insets = new int[4]; //top, right, bottom, left
    /**
     * Last position chosen by layout or drag, kept so a resize can re-clamp it instead of using
     * the view's current coordinates.
     */
    public float posX;
    public float posY;

    public DraggableDialog(Context context, DialogManager manager) {
        super(context, manager);
    }

    @Override
    public void onScreenSizeChanged(int widthDp, int heightDp) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        updateBounds(lp);
        // Clamps the stored position into the new size with zero as the floor, e.g. a 1000 px wide
        // screen and a 400 px dialog turn a posX of 700 into 600.
        setX(Math.max(Math.min(posX, AppUtils.dpToPx(widthDp)  - lp.width),NONE));
        // The status bar height is added to the limit, so the dialog may sit that much lower than
        // the screen height alone allows.
        setY(Math.max(Math.min(posY, AppUtils.dpToPx(heightDp) + AppUtils.getStatusBarHeight() - lp.height),NONE));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void show() {
        contentView.setBackground(getContext().getDrawable(R.drawable.dialog_nonmodal_background));
        // Only the title bar starts a drag, and returning true for every event keeps the whole
        // gesture with this listener.
        getTitleBar().setOnTouchListener(new View.OnTouchListener() {
            int maxX, maxY;
            final float[] startPos = new float[2];
            float downRawX, downRawY;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Limits are fixed once per gesture, e.g. parent width 1000, dialog width
                        // 400 and right inset 20 give maxX 580.
                        maxX = ((ViewGroup) getParent()).getWidth()  - getWidth() - insets[1];
                        maxY = ((ViewGroup) getParent()).getHeight() - getHeight()- insets[2];
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        // A move adds the raw pointer delta since touch-down to the position the
                        // dialog had then, so jitter in the dialog's own coordinates doesn't
                        // accumulate.
                        startPos[0] = getX();
                        startPos[1] = getY();
                        bringToFront();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Math.min runs first, so if maxX falls below the left inset the inset
                        // wins and the dialog stays at the inset.
                        DraggableDialog.this.posX = Math.max(Math.min(startPos[0] + event.getRawX() - downRawX, maxX), insets[3]);
                        DraggableDialog.this.posY = Math.max(Math.min(startPos[1] + event.getRawY() - downRawY, maxY), insets[0]);
                        setX(posX);
                        setY(posY);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if(manager != null) {
                            // Dropping a dialog makes the next new dialog cascade from just past
                            // where this one landed.
                            manager.nextPosition = new Pair<>(DraggableDialog.this.getX() + DialogManager.cascadeOffset, DraggableDialog.this.getY() + DialogManager.cascadeOffset);
                        }
                        break;
                }
                return true;
            }
        });
        super.show();
        {
            // Added after super.show(), so this empty view becomes the last child and its touches
            // go to a TouchDispatcher for this dialog.
            View v = new View(getContext());
            addView(v);
            v.setOnTouchListener(new TouchDispatcher(DraggableDialog.this));
        }
    }

    /**
     * Needs a non-null manager; runs on every layout and screen size change, so the insets follow
     * later padding changes and the size always comes from the dialog state's preferred width and
     * height.
     */
    public final void updateBounds(ViewGroup.LayoutParams lp) {
        if(manager.container != null) {
            insets[0] = manager.container.getPaddingTop();
            insets[1] = manager.container.getPaddingRight();
            insets[2] = manager.container.getPaddingBottom();
            insets[3] = manager.container.getPaddingLeft();
        }

        //width and height
        Pair<Integer,Integer> wh = BaseDialogFragment.computeDialogSize(dialogState.preferredWidth, dialogState.preferredHeight, getHostActivity());
        lp.width = wh.first;
        lp.height = wh.second;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams lp) {
        updateBounds(lp);
        ViewGroup group = manager.container;
        if (group != null) {
            //x and y
            boolean set = positionTo(group, lp);
            if(!set){
                Activity activity = manager.getActivity();
                Pair<Float, Float> pos;
                if (AppUtils.isTabletScreen()) {
                    ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
                    int width = content.getWidth();
                    int height = content.getHeight();
                    if (manager.nextPosition == null) {
                        //center the first dialog
                        float x = (width - lp.width) / 2;
                        float y = (height - lp.height) / 2;
                        manager.nextPosition = new Pair<>(x + DialogManager.cascadeOffset, y + DialogManager.cascadeOffset);
                        pos = new Pair<>(x, y);
                    } else if (!(manager.nextPosition.first + lp.width > width)
                            && !(manager.nextPosition.second + lp.height > height)) {
                        //cascade the following dialogs while they fit
                        pos = manager.nextPosition;
                        manager.nextPosition = new Pair<>(manager.nextPosition.first + DialogManager.cascadeOffset, manager.nextPosition.second + DialogManager.cascadeOffset);
                    } else {
                        // When the queued position would push the dialog past the content's edge,
                        // this dialog goes to the corner and the cascade restarts one offset in.
                        pos = new Pair<>(0.0F, 0.0F);
                        manager.nextPosition = new Pair<>(DialogManager.cascadeOffset, DialogManager.cascadeOffset);
                    }
                } else {
                    // On non-tablet screens unanchored dialogs are always placed at the corner.
                    pos = new Pair<>(0.0F, 0.0F);
                }
                posX = pos.first;
                posY = pos.second;
            }
            // Applied in both cases, whether posX and posY came from the anchor or the fallback.
            setX(posX);
            setY(posY);
        }
        super.setLayoutParams(lp);
    }

    /**
     * Positions the DraggableDialog next to the anchor shape of its widget, if one is defined.
     * @return whether a position was found
     */
    private boolean positionTo(ViewGroup manager_, ViewGroup.LayoutParams lp) {
        boolean set = false;
        if(dialogState.anchor!=null) {
            int maxX = manager_.getWidth();
            int maxY = manager_.getHeight();
            HoveredShapeSkeleton m = dialogState.anchor;
            WidgetFragment widget = dialogState.widgetFragment;
            // The anchor is stored in dp; after toScreenPoint, pt's x and y are read back as
            // screen coordinates in px.
            Point pt = new Point(AppUtils.dpToPx(m.left), AppUtils.dpToPx(m.top));
            widget.toScreenPoint(pt);
            int screenX = pt.x;
            int screenY = pt.y;
            int deltaX = AppUtils.dpToPx(m.width);
            int deltaY = AppUtils.dpToPx(m.height);
            // Shifts left just enough to keep the right edge inside the container, e.g. screenX
            // 700, width 400 and container 1000 give 700 − 100 = 600; wY does the same vertically.
            int wX = screenX - Math.max(0, (screenX + lp.width) - manager_.getWidth());
            int wY = screenY - Math.max(0, (screenY + lp.height) - manager_.getHeight());

            {
                //1. try to position below the coordinate
                int xx = wX;
                int yy = screenY + deltaY;
                // Each attempt only runs while nothing has fit yet, so the first side that fits
                // wins.
                if (yy + lp.height <= maxY) {
                    posX = xx;
                    posY = yy;
                    set = true;
                }
            }

            //2. try to position above of the coordinate
            if (!set) {
                int xx = wX;
                int yy = screenY - lp.height;
                if (yy >= 0) {
                    posX = xx;
                    posY = yy;
                    set = true;
                }
            }
            //3. try to position to right of the coordinate
            if (!set) {
                // Side placements use wY, aligning the tops but pulled up when the dialog would
                // run off the bottom.
                int xx = screenX + deltaX;
                int yy = wY;
                if ((xx + lp.width) <= maxX) {
                    posX = xx;
                    posY = yy;
                    set = true;
                }
            }
            //4. try to position to left of to coordinate
            if (!set) {
                int xx = screenX - lp.width;
                int yy = wY;
                if (xx >= 0) {
                    posX = xx;
                    posY = yy;
                    set = true;
                }
            }
        }
        // False when there is no anchor or no side fits, leaving posX and posY as they were.
        return set;
    }

    abstract public View getTitleBar();

    @Override
    public boolean isTrackedInStack() {
        return false;
    }

    @Override
    public View getElevatedView() {
        // The dialog itself, not an inner content view, is the one given elevation.
        return this;
    }
}
