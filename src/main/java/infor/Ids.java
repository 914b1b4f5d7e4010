package infor;

import com.branerix.Dashboards.R;

/**
 * View ids of the app's R.
 */
public final class Ids {
    public static final int frame_container = R.id.frame_container;
}
