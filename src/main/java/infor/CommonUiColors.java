package infor;

import com.branerix.Dashboards.R;

/**
 * Colours of the app's R.
 */
public final class CommonUiColors {
    public static final int internal_black_semitransparent_light = R.color.internal_black_semitransparent_light;
}
