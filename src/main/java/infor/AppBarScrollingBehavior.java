package infor;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;
import java.util.WeakHashMap;

public abstract class AppBarScrollingBehavior
        extends ViewBehaviorBase<View> {

    /**
     * Maximum overlap of the child over the header, scaled by how far the header is scrolled.
     */
    public int scrollRatio;

    /**
     * Vertical offset of the child below the header.
     */
    public int verticalOffset = 0;

    public final Rect childRect = new Rect();

    public final Rect outRect = new Rect();

    @Override
    public boolean i(CoordinatorLayout parent, View child, int parentWidthMeasureSpec,
                     int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int childLpHeight = child.getLayoutParams().height;
        // Only match_parent and wrap_content children are remeasured; fixed heights fall back to
        // default measuring by returning false.
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT || childLpHeight ==
                ViewGroup.LayoutParams.WRAP_CONTENT) {
            // If the child's height is set to match_parent/wrap_content then measure it
            // with the maximum visible height

            final List<View> dependencies = parent.f(child);
            final AppBarLayout header = ((AppBarLayout.ScrollingViewBehavior)this).w(dependencies);

            // Without a header there is nothing to offset, so default measuring applies.
            if (header != null) {
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                if (availableHeight > 0) {
                    WeakHashMap<View, ViewExtras> extras = ViewFinder.extrasByView;
                    // When the header fits system windows, the top and bottom inset heights are
                    // added back to the available space.
                    if (header.getFitsSystemWindows()) {
                        final WindowInsetsInfo insets = parent.getLastWindowInsets();
                        if (insets != null) {
                            availableHeight += insets.top() + insets.bottom();
                        }
                    }
                } else {
                    // If the measure spec doesn't specify a size, use the current height
                    availableHeight = parent.getHeight();
                }

                // Example: 1000 available, scroll range 150, header 200 gives 950, so the child
                // fills the space once the header scrolls away.
                int height = availableHeight + header.getTotalScrollRange()
                        - header.getMeasuredHeight();
                // match_parent gets exactly that height; wrap_content gets it only as an upper
                // bound.
                int heightMode = childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT ?
                        View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
                parent.t(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(
                        height, heightMode), heightUsed);
                return true;
            }
        }
        return false;
    }

    @Override
    public void t(CoordinatorLayout parent, View child, int layoutDirection) {
        // First lay out the child as normal
        final List<View> dependencies = parent.f(child);
        final View header = ((AppBarLayout.ScrollingViewBehavior)this).w(dependencies);
        if (header != null) {
            final CoordinatorLayout.f lp = (CoordinatorLayout.f) child.getLayoutParams();
            final Rect available = childRect;
            // The area starts at the header's bottom and extends one header bottom below the
            // parent, leaving room to scroll up.
            available.set(parent.getPaddingLeft() + lp.leftMargin,
                    header.getBottom() + lp.topMargin,
                    parent.getWidth() - parent.getPaddingRight() - lp.rightMargin,
                    parent.getHeight() + header.getBottom()
                            - parent.getPaddingBottom() - lp.bottomMargin);

            final WindowInsetsInfo parentInsets = parent.getLastWindowInsets();
            if (parentInsets != null) {
                WeakHashMap<View, ViewExtras> extras = ViewFinder.extrasByView;
                if (parent.getFitsSystemWindows()
                        && !child.getFitsSystemWindows()) {
                    // If we're set to handle insets but this child isn't, then it has been measured as
                    // if there are no insets. We need to lay it out to match horizontally.
                    // Top and bottom are already handled in the logic above
                    available.left += parentInsets.left();
                    available.right -= parentInsets.right();
                }
            }

            final Rect out = this.outRect;
            int gravity = lp.c;
            // No gravity falls back to top-start placement.
            Gravity.apply(gravity == Gravity.NO_GRAVITY ? Gravity.START | Gravity.TOP : gravity,
                    child.getMeasuredWidth(), child.getMeasuredHeight(),
                    available, out, layoutDirection);

            final int overlap = getOverlap(header);
            // Shifting up by the overlap lets the child slide under the header as it scrolls.
            child.layout(out.left, out.top - overlap, out.right, out.bottom - overlap);
            // Records the gap between child and header before the overlap shift.
            verticalOffset = out.top - header.getBottom();
        } else {
            // If we don't have the currently important View layout the child as normal
            parent.s(child, layoutDirection);
            // Reset so no stale offset survives when the header is absent.
            verticalOffset = 0;
        }
    }

    public final int getOverlap(View depended) {
        // A zero ratio disables overlap and skips the scroll maths.
        if (scrollRatio == 0) {
            return 0;
        }

        final float scrollPercentage;
        if (depended instanceof AppBarLayout) {
            final AppBarLayout ablayout = (AppBarLayout) depended;
            final int range = ablayout.getTotalScrollRange();
            final int downPreScrollRange = ablayout.getDownNestedPreScrollRange();
            int absolutePosition = 0;

            final CoordinatorLayout.f lp =
                    (CoordinatorLayout.f) ablayout.getLayoutParams();
            CoordinatorLayout.c aBehavior = lp.a;

            if (aBehavior instanceof AppBarLayout.BaseBehavior) {
                final AppBarLayout.BaseBehavior behavior =
                        (AppBarLayout.BaseBehavior)aBehavior;
                absolutePosition = behavior.v();
            }

            // Within the down pre-scroll range no overlap is applied.
            if (downPreScrollRange != 0 && range + absolutePosition <= downPreScrollRange) {
                // If we've used the scrolling range already, return no translation
                scrollPercentage = 0f;
            } else {
                // Else we'll use the relative current position as a positive percentage
                final int collapsedRange = range - downPreScrollRange;
                // Example: range 300, pre-scroll 100, position -50 gives 1 + (-50 / 200) = 0.75,
                // so 75% of scrollRatio.
                scrollPercentage = collapsedRange != 0
                        ? 1f + (absolutePosition / (float) collapsedRange)
                        : 0f;
            }
        } else {
            // If the dependency isn't an AppBarLayout, there is no translation
            scrollPercentage = 0f;
        }
        // Clamping keeps the result within 0 to scrollRatio even when the percentage is negative
        // or above 1.
        return NumberUtils.clamp((int) (scrollPercentage * scrollRatio), 0, scrollRatio);
    }

    public AppBarScrollingBehavior() {
    }

    public AppBarScrollingBehavior(Context c, AttributeSet cc) {
        super(c,cc);
    }
}
