/*
 * Re-exports a set of layout resource ids from the app's R, plus the view id focus_view, as
 * constants under their own names, so callers can reach them through this one class; each value is
 * exactly the R value it copies.
 */
package infor;

import com.branerix.Dashboards.R;

/**
 * Layouts and view ids of the app's R.
 */
public final class LayoutIds {
    public static final int cui_app_name_drawable = R.layout.cui_app_name_drawable;
    public static final int cui_app_name_text = R.layout.cui_app_name_text;
    public static final int cui_frames_appbar = R.layout.cui_frames_appbar;
    public static final int cui_frames_bottom_buttons = R.layout.cui_frames_bottom_buttons;
    public static final int cui_get_started_activity = R.layout.cui_get_started_activity;
    /**
     * Phone and tablet layouts of one screen are separate constants; which one to inflate is left
     * to the caller.
     */
    public static final int cui_get_started_data_protection_additional_setting_fragment_phone = R.layout.cui_get_started_data_protection_additional_setting_fragment_phone;
    public static final int cui_get_started_data_protection_additional_setting_fragment_tablet = R.layout.cui_get_started_data_protection_additional_setting_fragment_tablet;
    public static final int cui_get_started_icon_fragment_tablet = R.layout.cui_get_started_icon_fragment_tablet;
    public static final int cui_get_started_icon_without_frame = R.layout.cui_get_started_icon_without_frame;
    public static final int cui_pin_settings_fragment = R.layout.cui_pin_settings_fragment;
    public static final int cui_server_setting_item = R.layout.cui_server_setting_item;
    public static final int cui_server_settings_app_name = R.layout.cui_server_settings_app_name;
    public static final int cui_server_settings_avatar_layout = R.layout.cui_server_settings_avatar_layout;
    /**
     * Three avatar layout variants: the plain one, a tablet one and one without frame.
     */
    public static final int cui_server_settings_avatar_layout_tablet = R.layout.cui_server_settings_avatar_layout_tablet;
    public static final int cui_server_settings_avatar_layout_without_frame = R.layout.cui_server_settings_avatar_layout_without_frame;
    /**
     * Server settings screens: detail, import file, main and user, the last with its own tablet
     * variant.
     */
    public static final int cui_server_settings_detail_fragment = R.layout.cui_server_settings_detail_fragment;
    public static final int cui_server_settings_import_file_fragment = R.layout.cui_server_settings_import_file_fragment;
    public static final int cui_server_settings_main_fragment = R.layout.cui_server_settings_main_fragment;
    public static final int cui_server_settings_user_fragment = R.layout.cui_server_settings_user_fragment;
    public static final int cui_server_settings_user_fragment_tablet = R.layout.cui_server_settings_user_fragment_tablet;
    /**
     * Taken from R.id, not R.layout: it names a view to look up, not a layout to inflate.
     */
    public static final int focus_view = R.id.focus_view;
}
