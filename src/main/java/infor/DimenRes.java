/*
 * Copies four dimension resource ids from R into constants; each holds the same int as its R
 * field, so either can be used wherever a dimension id is expected.
 */
package infor;

import com.branerix.Dashboards.R;

/**
 * Stands for R: the app's dimensions.
 */
public final class DimenRes {
    public static final int cui_row_item_elevation = R.dimen.cui_row_item_elevation;
    public static final int icon_size = R.dimen.icon_size;
    public static final int middle_page_margin = R.dimen.middle_page_margin;
    public static final int padding = R.dimen.padding;
}
