/*
 * Re-exports the R.layout ids of the camera, avatar photo and user details layouts as constants.
 * Each field copies the R.layout field with the same name, so callers in this package need no R
 * import.
 */
package infor;

import com.branerix.Dashboards.R;

/**
 * Layouts of the user details screens (app's R).
 */
public final class LayoutResource {
    /**
     * Like any layout id, this can be inflated with a LayoutInflater or passed to setContentView.
     */
    public static final int cui_avatar_camera_take_photo_activity = R.layout.cui_avatar_camera_take_photo_activity;
    public static final int cui_camera_shutter_and_save_button = R.layout.cui_camera_shutter_and_save_button;
    public static final int cui_camera_turn_and_reset_button = R.layout.cui_camera_turn_and_reset_button;
    public static final int cui_camera_view_with_progress_bar = R.layout.cui_camera_view_with_progress_bar;
    public static final int cui_user_details_dialog = R.layout.cui_user_details_dialog;
    public static final int cui_user_details_main = R.layout.cui_user_details_main;
    public static final int cui_user_details_profile = R.layout.cui_user_details_profile;
    public static final int cui_user_details_screen = R.layout.cui_user_details_screen;
}
