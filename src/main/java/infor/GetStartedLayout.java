/*
 * Re-exports the onboarding layouts of the app's R as constants. Most screens come as a _phone and
 * a _tablet pair of the same name, alongside single content and frameless layouts.
 */
package infor;

import com.branerix.Dashboards.R;

/**
 * Layouts of the onboarding screens, from the app's R.
 */
public final class GetStartedLayout {
    /**
     * cui_get_started_additional_setting_content has no phone or tablet pair; the data-protection
     * screen below has one.
     */
    public static final int cui_get_started_additional_setting_content = R.layout.cui_get_started_additional_setting_content;
    public static final int cui_get_started_data_protection_additional_setting_fragment_phone = R.layout.cui_get_started_data_protection_additional_setting_fragment_phone;
    public static final int cui_get_started_data_protection_additional_setting_fragment_tablet = R.layout.cui_get_started_data_protection_additional_setting_fragment_tablet;
    public static final int cui_get_started_diagnostics_and_analytics_content = R.layout.cui_get_started_diagnostics_and_analytics_content;
    public static final int cui_get_started_diagnostics_and_analytics_fragment_phone = R.layout.cui_get_started_diagnostics_and_analytics_fragment_phone;
    public static final int cui_get_started_diagnostics_and_analytics_fragment_tablet = R.layout.cui_get_started_diagnostics_and_analytics_fragment_tablet;
    public static final int cui_get_started_header = R.layout.cui_get_started_header;
    public static final int cui_get_started_icon_fragment_phone = R.layout.cui_get_started_icon_fragment_phone;
    public static final int cui_get_started_icon_fragment_tablet = R.layout.cui_get_started_icon_fragment_tablet;
    /**
     * IconFrameTabletBinding binds the tablet variant of this pair: card frame, divider and icon.
     */
    public static final int cui_get_started_icon_frame_phone = R.layout.cui_get_started_icon_frame_phone;
    public static final int cui_get_started_icon_frame_tablet = R.layout.cui_get_started_icon_frame_tablet;
    /**
     * Bound by IconWithoutFrameBinding, which shows the step's icon with no card around it.
     */
    public static final int cui_get_started_icon_without_frame = R.layout.cui_get_started_icon_without_frame;
    /**
     * Bound by ImageBinding: the introduction picture without a device frame.
     */
    public static final int cui_get_started_introduction_image_without_frame = R.layout.cui_get_started_introduction_image_without_frame;
    public static final int cui_get_started_introduction_no_frame_fragment = R.layout.cui_get_started_introduction_no_frame_fragment;
    public static final int cui_get_started_introduction_phone = R.layout.cui_get_started_introduction_phone;
    public static final int cui_get_started_introduction_tablet = R.layout.cui_get_started_introduction_tablet;
    /**
     * Screenshot frames come as a phone and a tablet variant, like the icon frames above.
     */
    public static final int cui_get_started_screenshot_frame_phone = R.layout.cui_get_started_screenshot_frame_phone;
    public static final int cui_get_started_screenshot_frame_tablet = R.layout.cui_get_started_screenshot_frame_tablet;
}
