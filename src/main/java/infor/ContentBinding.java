/*
 * Abstract data-binding class for the widget_layout view tree. It keeps references to the inflated
 * child views, the nested DashboardViewBinding and four ViewStubHolder stubs for the offline
 * screenshot, placer, selection mask and web view. It also holds the LoadingMaskViewModel bound to
 * the layout. A concrete binding supplied through DataBindingUtil fills the fields through the
 * constructor and implements setViewModel.
 */
package infor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branerix.Dashboards.R;

import com.branerix.dashboards.ui_components.CircleImageView;

public abstract class ContentBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final View avatarView;
    public final ViewStubHolder screenOfflineScreenshotStub;
    public final View footerView;
    public final ViewStubHolder screenWebViewStub;
    public final View nameView;
    public final DashboardViewBinding profileBinding;
    public final ViewStubHolder screenPlacerStub;
    public final View separatorView;
    public final ViewStubHolder screenSelectedMaskViewStub;
    public LoadingMaskViewModel mViewModel;

    public abstract void setViewModel(LoadingMaskViewModel loadingMaskViewModel);

    /**
     * Only the listed fields are assigned: view2 becomes avatarView, view3 nameView, view4
     * separatorView and view5 footerView. The CircleImageView, FrameLayout and LinearLayout
     * arguments are passed in but kept in no field here.
     */
    public ContentBinding(Object obj, View view, int i, DashboardViewBinding dashboardViewBinding, View view2, CircleImageView circleImageView, FrameLayout frameLayout, LinearLayout linearLayout, FrameLayout frameLayout2, View view3, ViewStubHolder lazyViewStub, FrameLayout frameLayout3, ViewStubHolder lazyViewStub2, View view4, ViewStubHolder lazyViewStub3, View view5, FrameLayout frameLayout4, ViewStubHolder lazyViewStub4) {
        super(obj, view, i);
        this.profileBinding = dashboardViewBinding;
        this.avatarView = view2;
        this.nameView = view3;
        this.screenOfflineScreenshotStub = lazyViewStub;
        this.screenPlacerStub = lazyViewStub2;
        this.separatorView = view4;
        this.screenSelectedMaskViewStub = lazyViewStub3;
        this.footerView = view5;
        this.screenWebViewStub = lazyViewStub4;
    }

    /** Inflates widget_layout and binds it (the mapper builds the concrete binding). */
    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must add
        // the returned binding's root view itself.
        return DataBindingUtil.inflate(inflater, R.layout.widget_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
