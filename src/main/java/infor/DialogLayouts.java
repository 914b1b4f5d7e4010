package infor;

import com.branerix.Dashboards.R;

/**
 * Dialog layouts of the app's R.
 */
public final class DialogLayouts {
    public static final int cui_container_dialog_fragment = R.layout.cui_container_dialog_fragment;
}
