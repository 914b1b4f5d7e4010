package infor;

import com.branerix.Dashboards.R;

/**
 * Layouts of the onboarding screens, from the app's R.
 */
public final class GetStartedLayouts {
    public static final int cui_get_started_introduction_image_without_frame = R.layout.cui_get_started_introduction_image_without_frame;
}
