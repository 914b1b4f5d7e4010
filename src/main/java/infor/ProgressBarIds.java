package infor;

import com.branerix.Dashboards.R;

/**
 * Stands for R: the app's view ids of the progress buttons.
 */
public final class ProgressBarIds {
    public static final int button = R.id.button;
    public static final int button_progress_bar = R.id.button_progress_bar;
}
