package infor;

import com.branerix.Dashboards.R;

/**
 * View ids of the onboarding screens, from the app's R.
 */
public final class GetStartedIds {
    public static final int cui_get_started_header_view = R.id.cui_get_started_header_view;
    public static final int space1 = R.id.space1;
    public static final int space2 = R.id.space2;
}
