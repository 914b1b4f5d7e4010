package infor;

import com.branerix.Dashboards.R;

/**
 * Dimensions of the common UI, from the app's R.
 */
public final class CuiDimens {
    public static final int cui_frame_phone_frame_left_thickness = R.dimen.cui_frame_phone_frame_left_thickness;
    public static final int cui_frame_phone_frame_right_thickness = R.dimen.cui_frame_phone_frame_right_thickness;
    public static final int cui_frame_phone_frame_top_thickness = R.dimen.cui_frame_phone_frame_top_thickness;
}
