package infor;

import com.branerix.Dashboards.R;

/**
 * Icon frame layouts of the app's R.
 */
public final class IconFrameLayouts {
    public static final int cui_get_started_icon_frame_phone = R.layout.cui_get_started_icon_frame_phone;
}
