package infor;

import com.branerix.Dashboards.R;

/**
 * Layouts of the server settings screens, from the app's R.
 */
public final class ServerSettingsLayouts {
    public static final int cui_server_settings_detail_fragment = R.layout.cui_server_settings_detail_fragment;
}
