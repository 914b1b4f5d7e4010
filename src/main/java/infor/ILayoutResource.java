package infor;

import com.branerix.Dashboards.R;

/**
 * Layouts of the app's R.
 */
public final class ILayoutResource {
    public static final int cui_user_details_profile = R.layout.cui_user_details_profile;
}
