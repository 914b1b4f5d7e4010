package infor;

import com.branerix.Dashboards.R;

/**
 * Menus of the server settings screens, from the app's R.
 */
public final class ServerMenuIds {
    public static final int cui_server_details_toolbar_menu = R.menu.cui_server_details_toolbar_menu;
    public static final int cui_server_settings_user_menu = R.menu.cui_server_settings_user_menu;
}
