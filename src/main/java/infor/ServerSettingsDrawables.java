package infor;

import com.branerix.Dashboards.R;

/**
 * Drawables of the server settings screens, from the app's R.
 */
public final class ServerSettingsDrawables {
    public static final int ic_create_black_24dp = R.drawable.ic_create_black_24dp;
    public static final int ic_file_upload_black_24dp = R.drawable.ic_file_upload_black_24dp;
    public static final int ic_photo_camera_black_24dp = R.drawable.ic_photo_camera_black_24dp;
}
