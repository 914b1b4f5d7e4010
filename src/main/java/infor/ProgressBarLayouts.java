package infor;

import com.branerix.Dashboards.R;

/**
 * Stands for R: the app's layouts of the progress buttons.
 */
public final class ProgressBarLayouts {
    public static final int cui_button_with_progress_bar = R.layout.cui_button_with_progress_bar;
    public static final int cui_text_button_with_progress_bar = R.layout.cui_text_button_with_progress_bar;
}
