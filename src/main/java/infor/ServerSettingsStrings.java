/*
 * Labels and titles of the server picker, read from the app's R.
 */
package infor;

import com.branerix.Dashboards.R;

/**
 * Strings of the server settings screens, from the app's R.
 */
public final class ServerSettingsStrings {
    /**
     * These share their names with the picker item ids in ServerSettingsIds.
     */
    public static final int cui_servers_server_picker_enter_url = R.string.cui_servers_server_picker_enter_url;
    public static final int cui_servers_server_picker_import_file = R.string.cui_servers_server_picker_import_file;
    public static final int cui_servers_server_picker_qr_code = R.string.cui_servers_server_picker_qr_code;
    /**
     * A pair of picker titles, of which a caller picks one.
     */
    public static final int cui_servers_server_picker_with_basic_title = R.string.cui_servers_server_picker_with_basic_title;
    public static final int cui_servers_server_picker_without_basic_title = R.string.cui_servers_server_picker_without_basic_title;
}
