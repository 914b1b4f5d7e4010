package infor;

import com.branerix.Dashboards.R;

/**
 * Frame layouts of the app's R.
 */
public final class FrameLayouts {
    public static final int cui_frames_appbar = R.layout.cui_frames_appbar;
    public static final int cui_frames_bottom_buttons = R.layout.cui_frames_bottom_buttons;
}
