package infor;

import com.branerix.Dashboards.R;

/**
 * Strings of the app's R.
 */
public final class StringResources {
    public static final int cui_get_started_continue = R.string.cui_get_started_continue;
}
