package infor;

import com.branerix.Dashboards.R;

/**
 * View ids the data-binding classes use, from the app's R.
 */
public final class DataBindingIds {
    public static final int dataBinding = R.id.dataBinding;
}
