package infor;

import com.branerix.Dashboards.R;

/**
 * Screenshot frame layouts of the app's R.
 */
public final class ScreenshotLayouts {
    public static final int cui_get_started_screenshot_frame_phone = R.layout.cui_get_started_screenshot_frame_phone;
}
