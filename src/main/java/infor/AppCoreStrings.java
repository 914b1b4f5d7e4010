package infor;

import com.branerix.Dashboards.R;

/**
 * Strings of the server model, from the app's R.
 */
public final class AppCoreStrings {
    public static final int ac_servers_clear_data_confirmation_message = R.string.ac_servers_clear_data_confirmation_message;
}
