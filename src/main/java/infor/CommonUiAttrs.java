package infor;

import com.branerix.Dashboards.R;

/**
 * Theme attributes of the common UI, from the app's R.
 */
public final class CommonUiAttrs {
    public static final int statusWarningIcon = R.attr.statusWarningIcon;
}
