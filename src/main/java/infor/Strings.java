package infor;

import com.branerix.Dashboards.R;

/**
 * Strings of the app's R, and the two string helpers the code uses.
 */
public final class Strings {
    public static final int cui_get_started_scan_qr_code_button = R.string.cui_get_started_scan_qr_code_button;
    public static final int cui_get_started_server_settings_description = R.string.cui_get_started_server_settings_description;
    public static final int cui_get_started_server_settings_header = R.string.cui_get_started_server_settings_header;
    public static final int cui_get_started_server_settings_qr_code = R.string.cui_get_started_server_settings_qr_code;
    public static final int cui_get_started_skip_this_step = R.string.cui_get_started_skip_this_step;

    /** Joins the two strings. */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** A builder that starts with the given text. */
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
