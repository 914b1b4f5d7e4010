package infor;

import com.branerix.Dashboards.R;

/**
 * View ids of the common UI, from the app's R.
 */
public final class CommonUiIds {
    public static final int frame_container = R.id.frame_container;
}
