/*
 * Exposes the app's string resource ids for the get-started screens as constants of this package,
 * so code here can use them without importing the app's R class. Each constant holds the id of the
 * R.string field with the same name.
 */
package infor;

import com.branerix.Dashboards.R;

/**
 * Strings of the common UI, from the app's R.
 */
public final class CuiStrings {
    /**
     * The values are resource ids, not text, and must be resolved through a Context or
     * DashboardDataSource.
     */
    public static final int cui_get_started_analytics_description = R.string.cui_get_started_analytics_description;
    public static final int cui_get_started_analytics_header = R.string.cui_get_started_analytics_header;
    public static final int cui_get_started_analytics_privacy_policy = R.string.cui_get_started_analytics_privacy_policy;
    public static final int cui_get_started_analytics_privacy_policy_learn_more = R.string.cui_get_started_analytics_privacy_policy_learn_more;
    public static final int cui_get_started_biometric_authentication_description = R.string.cui_get_started_biometric_authentication_description;
    public static final int cui_get_started_continue = R.string.cui_get_started_continue;
    public static final int cui_get_started_extra_protection_description = R.string.cui_get_started_extra_protection_description;
}
