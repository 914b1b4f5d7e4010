/*
 * A ConstraintLayout helper that can forward its own visibility and elevation to the views it
 * references. init records whether the layout attributes set android:visibility or
 * android:elevation on the helper, and only the flagged properties are pushed later.
 * onAttachedToWindow applies them once the parent is a ConstraintLayout. setVisibility,
 * setElevation and updatePreLayout re-run applyLayoutFeatures on the parent so that later changes
 * also reach the referenced views.
 */
package infor;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintVisibilityHelper extends androidx.constraintlayout.widget.ConstraintHelper {
    /**
     * Set only when the layout gives android:visibility on this helper; otherwise referenced views
     * keep their own visibility.
     */
    public boolean applyVisibility;
    public boolean applyElevation;

    protected ConstraintVisibilityHelper() {
        super(null);
    }

    @Override
    public void updatePreLayout(ConstraintLayout layout) {
        applyLayoutFeatures(layout);
    }

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        if (attrs != null) {
            // Only attributes that actually have values appear in the index list, so each flag
            // stays false when its attribute is absent.
            TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.ConstraintLayout_Layout);
            int n = a.getIndexCount();
            for (int i = 0; i < n; i++) {
                int attr = a.getIndex(i);
                if (attr == Styleable.ConstraintLayout_Layout_android_visibility) {
                    applyVisibility = true;
                } else if (attr == Styleable.ConstraintLayout_Layout_android_elevation) {
                    applyElevation = true;
                }
            }
            // The TypedArray must be recycled once read; it is not used after this.
            a.recycle();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Push this helper's visibility and elevation onto the referenced views
        if (applyVisibility || applyElevation) {
            ViewParent parent = getParent();
            // Outside a ConstraintLayout the referenced ids cannot be resolved, so nothing is
            // applied.
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout layout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                // mCount and mIds come from the superclass. Referenced views that are not found in the
                // layout are skipped.
                for (int i = 0; i < mCount; i++) {
                    View tag = layout.getViewById(mIds[i]);
                    if (tag != null) {
                        if (applyVisibility) {
                            tag.setVisibility(visibility);
                        }
                        // Elevation is added to the view's current translationZ rather than
                        // replacing it. For example, a helper elevation of 4 on a view at
                        // translationZ 2 leaves it at 6. An elevation of zero or less changes
                        // nothing.
                        if (applyElevation && elevation > 0) {
                            tag.setTranslationZ(tag.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        ViewParent parent = getParent();
        // Re-applying through the parent keeps the referenced views in step when elevation changes
        // after attach.
        if (parent != null && parent instanceof ConstraintLayout) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        // Same as for elevation: a visibility change after attach is pushed to the referenced
        // views through the parent.
        if (parent != null && parent instanceof ConstraintLayout) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }
}
