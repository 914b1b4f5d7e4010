/*
 * Each constant takes the value of the R.layout field with the same name. Code in this package can
 * then reach the server settings, menu, row and side-menu layouts without importing R, and can
 * pass a constant wherever a layout resource id is expected.
 */
package infor;

import com.branerix.Dashboards.R;

/**
 * Stands for R: the app's layouts.
 */
public final class LayoutRes {
    /**
     * Resource ids can change when resources are regenerated, so these values are only good within
     * one build and should not be stored.
     */
    public static final int cui_menu_grid_fragment = R.layout.cui_menu_grid_fragment;
    public static final int cui_menu_large_list_node = R.layout.cui_menu_large_list_node;
    public static final int cui_menu_list_fragment = R.layout.cui_menu_list_fragment;
    public static final int cui_menu_root_fragment = R.layout.cui_menu_root_fragment;
    public static final int cui_row_item = R.layout.cui_row_item;
    public static final int cui_row_section = R.layout.cui_row_section;
    public static final int cui_server_settings_activity = R.layout.cui_server_settings_activity;
    public static final int cui_side_menu_fragment = R.layout.cui_side_menu_fragment;
    public static final int cui_side_menu_header = R.layout.cui_side_menu_header;
    public static final int cui_side_menu_node = R.layout.cui_side_menu_node;
}
