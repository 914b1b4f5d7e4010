package infor;

import com.branerix.Dashboards.R;

/**
 * Colours of the server settings screens, from the app's R.
 */
public final class ServerSettingsColors {
    public static final int cui_primary_text_color_state_list_dark = R.color.cui_primary_text_color_state_list_dark;
}
