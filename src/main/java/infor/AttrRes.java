/*
 * Copies six theme attribute ids from R.attr: the active and dangerous text colors, the cell
 * background, the disabled color, and the light-theme flag with its custom variant.
 */
package infor;

import com.branerix.Dashboards.R;

/**
 * Stands for R: the app's theme attributes.
 */
public final class AttrRes {
    public static final int activeDangerousTextColor = R.attr.activeDangerousTextColor;
    public static final int activeTextColor = R.attr.activeTextColor;
    public static final int cellBackgroundColor = R.attr.cellBackgroundColor;
    public static final int disabledColor = R.attr.disabledColor;
    public static final int isLightTheme = R.attr.isLightTheme;
    public static final int isLightThemeCustom = R.attr.isLightThemeCustom;
}
