/*
 * Base class for the dashboard screen's data binding. The constructor receives the root and many
 * of the screen's views but keeps only the nested dashboard view binding and the frame container.
 * Subclasses implement setViewModel to attach a LoadingMaskViewModel, and mViewModel is the field
 * available to hold it.
 */
package infor;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.branerix.dashboards.ui_components.EllipsizingTextView;
import com.branerix.dashboards.ui_components.SubclassedWebView;

public abstract class DashboardBinding extends ViewDataBinding {

    public static final int NO_FLAGS = 0;

    public final FrameLayout frameContainer;
    public LoadingMaskViewModel mViewModel;

    public final DashboardViewBinding dashboardView;

    public DashboardBinding(Object component, View root, int localFieldCount, Button button, DashboardViewBinding dashboardViewBinding, LinearLayout firstLayout, LinearLayout secondLayout, FrameLayout frameLayout, EllipsizingTextView textView, LinearLayout thirdLayout, SubclassedWebView webView) {
        super(component, root, localFieldCount);
        this.dashboardView = dashboardViewBinding;
        this.frameContainer = frameLayout;
    }

    public abstract void setViewModel(LoadingMaskViewModel viewModel);
}
