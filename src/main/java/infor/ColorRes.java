/*
 * Constants equal to R.color fields, referred to by menu and list code.
 */
package infor;

import com.branerix.Dashboards.R;

/**
 * Stands for R: colours of the menus and lists.
 */
public final class ColorRes {
    /**
     * Each value is a resource id and must be resolved through resources before use as a colour.
     */
    public static final int inforCellExpandableArrowIndicationColor = R.color.inforCellExpandableArrowIndicationColor;
    public static final int inforPrimaryDarkColor = R.color.inforPrimaryDarkColor;
    public static final int inforWindowBackgroundLight = R.color.inforWindowBackgroundLight;
    /**
     * Default, disabled and pressed text colours come in Dark and Light pairs, one of each pair
     * per state.
     */
    public static final int primaryTextColorDefaultDark = R.color.primaryTextColorDefaultDark;
    public static final int primaryTextColorDefaultLight = R.color.primaryTextColorDefaultLight;
    public static final int primaryTextColorDisabledDark = R.color.primaryTextColorDisabledDark;
    public static final int primaryTextColorDisabledLight = R.color.primaryTextColorDisabledLight;
    public static final int primaryTextColorPressedDark = R.color.primaryTextColorPressedDark;
    public static final int primaryTextColorPressedLight = R.color.primaryTextColorPressedLight;
    public static final int soho_xi_graphite_6 = R.color.soho_xi_graphite_6;
    /**
     * The same R.color id as ColorIds.soho_xi_white, so both constants give one colour.
     */
    public static final int soho_xi_white = R.color.soho_xi_white;
}
