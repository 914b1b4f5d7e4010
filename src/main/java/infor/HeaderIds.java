package infor;

import com.branerix.Dashboards.R;

/**
 * View ids of the header layouts, from the app's R.
 */
public final class HeaderIds {
    public static final int cui_get_started_header_view = R.id.cui_get_started_header_view;
}
