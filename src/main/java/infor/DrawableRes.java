/*
 * Exposes five drawable resource ids for the menus as constants, each copied from the app's
 * generated R class.
 */
package infor;

import com.branerix.Dashboards.R;

/**
 * Stands for R: icons and backgrounds of the menus.
 */
public final class DrawableRes {
    /**
     * Each value is the matching R.drawable id, read when the class is initialised.
     */
    public static final int cui_get_started_unlocked_with_warning = R.drawable.cui_get_started_unlocked_with_warning;
    public static final int cui_icon_bar__edit = R.drawable.cui_icon_bar__edit;
    public static final int cui_icon_bar__edit_active = R.drawable.cui_icon_bar__edit_active;
    public static final int cui_side_menu_header_background = R.drawable.cui_side_menu_header_background;
    public static final int cui_side_menu_header_background_light = R.drawable.cui_side_menu_header_background_light;
}
