package infor;

import com.branerix.Dashboards.R;

/**
 * Animator resources of the app's R.
 */
public final class AnimatorIds {
    public static final int focus_inner = R.animator.focus_inner;
    public static final int focus_outer = R.animator.focus_outer;
}
