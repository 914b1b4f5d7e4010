/*
 * ConstraintLayout that keeps its children on a circle around the child with id circle_center. Its
 * background is a shape drawable with a relative corner size of 0.5 on all four corners, filled
 * with the color int -1 by default, and setBackgroundColor only recolors that fill. Adding or
 * removing a child posts layoutRunnable, which calls arrangeChildrenInCircle on a later handler
 * pass, while onFinishInflate calls it directly. The circle radius comes from the
 * materialCircleRadius attribute.
 */
package infor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;
import java.util.WeakHashMap;

public class RadialViewGroup extends ConstraintLayout {
    /**
     * Distance in pixels from the center view to each arranged child; 0 when the attribute is
     * absent.
     */
    public int circleRadius;
    public ShapeDrawable backgroundDrawable;
    /**
     * A single shared instance, so removeCallbacks can cancel a pending arrange before a new one
     * is posted.
     */
    public final Runnable layoutRunnable;

    public RadialViewGroup(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RadialViewGroup(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // The layout is inflated into this group, so its views, including the center view, become
        // children here.
        LayoutInflater.from(context).inflate(MaterialLayouts.material_radial_view_group, this);
        this.backgroundDrawable = new ShapeDrawable();
        RelativeCornerSize corner = new RelativeCornerSize(0.5f);
        ShapeModel shapeModel = this.backgroundDrawable.drawableState.shapeModel;
        Objects.requireNonNull(shapeModel);
        // The builder starts from the drawable's current shape, so only the corners change.
        ShapeModel.Builder builder = new ShapeModel.Builder(shapeModel);
        builder.topLeftCorner = corner;
        builder.topRightCorner = corner;
        builder.bottomRightCorner = corner;
        builder.bottomLeftCorner = corner;
        this.backgroundDrawable.drawableState.shapeModel = builder.build();
        // The new shape model is assigned straight into the drawable's state, so invalidateSelf is
        // needed to redraw it.
        this.backgroundDrawable.invalidateSelf();
        this.backgroundDrawable.setFillColor(ColorStateList.valueOf(-1));
        ShapeDrawable shapeDrawable = this.backgroundDrawable;
        WeakHashMap<View, ViewAnimatorCompat> weakHashMap = ViewCompatUtils.viewAnimators;
        setBackground(shapeDrawable);
        // Attributes are read with the constructor's defStyleAttr and no default style resource.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, MaterialStyleables.RadialViewGroup, i, 0);
        this.circleRadius = obtainStyledAttributes.getDimensionPixelSize(MaterialStyleables.RadialViewGroup_materialCircleRadius, 0);
        this.layoutRunnable = new Runnable() {
            @Override
            public void run() {
                RadialViewGroup.this.arrangeChildrenInCircle();
            }
        };
        obtainStyledAttributes.recycle();
    }

    @Override
    public void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
        super.addView(view, i, layoutParams);
        // Children need real ids because the constraint set is keyed by id; a child left at
        // View.NO_ID gets a generated one.
        if (view.getId() == -1) {
            WeakHashMap<View, ViewAnimatorCompat> weakHashMap = ViewCompatUtils.viewAnimators;
            view.setId(View.generateViewId());
        }
        // Before the view is attached getHandler returns null and nothing is posted, which covers
        // the children the constructor inflates before layoutRunnable is assigned.
        Handler handler = getHandler();
        if (handler != null) {
            // Removing first collapses several changes made in one pass into a single arrange.
            handler.removeCallbacks(this.layoutRunnable);
            handler.post(this.layoutRunnable);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        arrangeChildrenInCircle();
    }

    @Override
    public void onViewRemoved(View view) {
        super.onViewRemoved(view);
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(this.layoutRunnable);
            handler.post(this.layoutRunnable);
        }
    }

    // Places every child except the center view and "skip"-tagged views evenly on a circle
    public void arrangeChildrenInCircle() {
        int childCount = getChildCount();
        // Starts at 1 to account for the center view among the children; each skip-tagged child
        // adds one more.
        int excludedCount = 1;
        for (int index = 0; index < childCount; index++) {
            if ("skip".equals(getChildAt(index).getTag())) {
                excludedCount++;
            }
        }
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        // Cloning copies the current constraints of every child, so the edits below start from
        // them.
        constraintSet.clone(this);
        float angle = 0.0f;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            // The center view and skip-tagged views keep their existing constraints; only the
            // others get a circle constraint.
            if (!(childAt.getId() == MaterialIds.circle_center || "skip".equals(childAt.getTag()))) {
                int id = childAt.getId();
                int centerId = MaterialIds.circle_center;
                int radius = this.circleRadius;
                androidx.constraintlayout.widget.ConstraintSet.Layout layout = constraintSet.getConstraint(id).layout;
                layout.circleConstraint = centerId;
                layout.circleRadius = radius;
                layout.circleAngle = angle;
                // Worked case: six children, one the center and one tagged skip, give
                // excludedCount 2 and steps of 360 / 4 = 90, so the four placed children sit at 0,
                // 90, 180 and 270 degrees.
                angle += 360.0f / ((float) (childCount - excludedCount));
            }
        }
        // applyTo writes the edited constraints onto the children before the layout is requested
        // again.
        constraintSet.applyTo(this);
        setConstraintSet(null);
        requestLayout();
    }

    @Override
    public void setBackgroundColor(int i) {
        // Recolors the fill of the circular drawable instead of replacing the background, so the
        // rounded shape is kept.
        this.backgroundDrawable.setFillColor(ColorStateList.valueOf(i));
    }
}
