package infor;

import com.branerix.Dashboards.R;

/**
 * Strings of the common UI, from the app's R.
 */
public final class CommonUiStrings {
    public static final int cui_core_general_error_title = R.string.cui_core_general_error_title;
    public static final int cui_servers_import_file_no_data = R.string.cui_servers_import_file_no_data;
}
