/*
 * Animation listener that copies each frame's animated value into a DashboardFragment, choosing
 * what to update from the action fixed at construction. The horizontal scroll stored by action 1
 * is later read by the workspace-scroll branch as its x position, with the frame value as y.
 */
package infor;

import android.animation.ValueAnimator;

import com.branerix.dashboards.dashboard.DashboardFragment;

import java.util.Objects;

public final class DashboardAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    // 0 updates the zoom label, 1 stores the horizontal scroll, anything else scrolls the workspace
    public final int action;
    public final DashboardFragment fragment;

    public DashboardAnimationUpdater(DashboardFragment dashboardFragment, int i) {
        this.action = i;
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.action) {
            case 0:
                // The value's text form gets " %" appended, e.g. 150 shows "150 %".
                this.fragment.zoomIndicator.setText(valueAnimator.getAnimatedValue() + " %");
                return;
            case 1:
                DashboardFragment dashboardFragment = this.fragment;
                int i = DashboardFragment.MAX_SHAPE_AREA;
                Objects.requireNonNull(dashboardFragment);
                // The animator must produce Integer values here and in the default branch, or the
                // cast throws ClassCastException.
                dashboardFragment.scrollXAtAnimation = (Integer) valueAnimator.getAnimatedValue();
                return;
            default:
                DashboardFragment dashboardFragment2 = this.fragment;
                dashboardFragment2.workspaceScrollView.scrollTo(dashboardFragment2.scrollXAtAnimation, ((Integer) valueAnimator.getAnimatedValue()).intValue());
                return;
        }
    }
}
