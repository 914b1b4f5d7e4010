package infor;

import com.branerix.Dashboards.R;

/**
 * View ids of the core UI, from the app's R.
 */
public final class CoreIds {
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
}
