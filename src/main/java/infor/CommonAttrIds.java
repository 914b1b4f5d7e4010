package infor;

import com.branerix.Dashboards.R;

/**
 * Stands for R: the app's theme attributes.
 */
public final class CommonAttrIds {
    public static final int isLightThemeCustom = R.attr.isLightThemeCustom;
}
