package infor;

import com.branerix.Dashboards.R;

/**
 * Animations of the app's R.
 */
public final class AnimationIds {
    public static final int cui_shake = R.anim.cui_shake;
}
