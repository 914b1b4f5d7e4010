package infor;

import com.branerix.Dashboards.R;

/**
 * Stands for R: the app's layouts of the frames module.
 */
public final class FramesLayout {
    public static final int cui_frames_appbar = R.layout.cui_frames_appbar;
    public static final int cui_frames_bottom_buttons = R.layout.cui_frames_bottom_buttons;
    public static final int cui_frames_toolbar = R.layout.cui_frames_toolbar;
}
