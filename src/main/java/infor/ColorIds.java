/*
 * Constants equal to R.color fields, so code here names colours through this class.
 */
package infor;

import com.branerix.Dashboards.R;

/**
 * Stands for R: the app's colours.
 */
public final class ColorIds {
    /**
     * These are resource ids, not ARGB values; resolve them through resources before painting.
     */
    public static final int inforBookmarkSelectedColor = R.color.inforBookmarkSelectedColor;
    public static final int inforCellReorderDraggerColor = R.color.inforCellReorderDraggerColor;
    public static final int inforErrorColor = R.color.inforErrorColor;
    public static final int soho_xi_slate_7 = R.color.soho_xi_slate_7;
    public static final int soho_xi_white = R.color.soho_xi_white;
}
