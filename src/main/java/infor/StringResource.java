/*
 * Holds five R.string ids under their R names: the titles of the camera and storage permission
 * prompts, their messages shown after do-not-ask, and a general error title.
 */
package infor;

import com.branerix.Dashboards.R;

/**
 * Strings of the app's R.
 */
public final class StringResource {
    public static final int cui_user_details_camera_permission_message_after_do_not_ask = R.string.cui_user_details_camera_permission_message_after_do_not_ask;
    public static final int cui_user_details_camera_permission_title = R.string.cui_user_details_camera_permission_title;
    public static final int cui_user_details_storage_permission_message_after_do_not_ask = R.string.cui_user_details_storage_permission_message_after_do_not_ask;
    public static final int cui_user_details_storage_permission_title = R.string.cui_user_details_storage_permission_title;
    public static final int cui_core_general_error_title = R.string.cui_core_general_error_title;
}
