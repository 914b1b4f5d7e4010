package infor;

import com.branerix.Dashboards.R;

/**
 * Avatar layouts of the app's R.
 */
public final class AvatarLayouts {
    public static final int cui_server_settings_avatar_layout_tablet = R.layout.cui_server_settings_avatar_layout_tablet;
}
