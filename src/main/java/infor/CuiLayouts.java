package infor;

import com.branerix.Dashboards.R;

/**
 * Layouts of the common UI, from the app's R.
 */
public final class CuiLayouts {
    public static final int cui_get_started_diagnostics_and_analytics_fragment_phone = R.layout.cui_get_started_diagnostics_and_analytics_fragment_phone;
    public static final int cui_get_started_diagnostics_and_analytics_fragment_tablet = R.layout.cui_get_started_diagnostics_and_analytics_fragment_tablet;
}
