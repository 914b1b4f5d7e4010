package infor;

import com.branerix.Dashboards.R;

/**
 * View ids of the app's dialog layouts.
 */
public final class DialogViewIds {
    public static final int settings_content_fragment = R.id.settings_content_fragment;
}
