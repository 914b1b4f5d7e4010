package infor;

import com.branerix.Dashboards.R;

/**
 * View ids of the frame layouts, from the app's R.
 */
public final class FrameIds {
    public static final int cui_frame_inner_container = R.id.cui_frame_inner_container;
    public static final int cui_get_started_header_view = R.id.cui_get_started_header_view;
}
