package infor;

import com.branerix.Dashboards.R;

/**
 * Stands for R: the app's dimensions.
 */
public final class DimenIds {
    public static final int side_menu_circle_icon_border = R.dimen.side_menu_circle_icon_border;
}
