package infor;

import com.branerix.Dashboards.R;

/**
 * Colours of the app's R.
 */
public final class Colors {
    public static final int internal_black = R.color.internal_black;
    public static final int internal_white = R.color.internal_white;
}
