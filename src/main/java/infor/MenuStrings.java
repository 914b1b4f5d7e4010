package infor;

import com.branerix.Dashboards.R;

/**
 * Stands for R: texts of the menu lists.
 */
public final class MenuStrings {
    public static final int cui_menu_search_current_folder = R.string.cui_menu_search_current_folder;
}
