package infor;

import com.branerix.Dashboards.R;

/**
 * Theme attributes of the app's R.
 */
public final class Attributes {
    public static final int activeTextColor = R.attr.activeTextColor;
}
