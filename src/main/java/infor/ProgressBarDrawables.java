package infor;

import com.branerix.Dashboards.R;

/**
 * Stands for R: the app's drawables of the progress buttons.
 */
public final class ProgressBarDrawables {
    public static final int cui_loading_animated_drawable_ldrtl = R.drawable.cui_loading_animated_drawable_ldrtl;
}
