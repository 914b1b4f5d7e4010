package infor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.branerix.dashboards.ui_components.CircleImageView;

public abstract class ContentBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final View avatarView;
    public final LazyViewStub firstButton;
    public final View footerView;
    public final LazyViewStub fourthButton;
    public final View nameView;
    public final DashboardViewBinding profileBinding;
    public final LazyViewStub secondButton;
    public final View separatorView;
    public final LazyViewStub thirdButton;
    public LoadingMaskViewModel viewModel;

    /**
     * The view model field is set through this abstract setter.
     */
    public abstract void setViewModel(LoadingMaskViewModel loadingMaskViewModel);

    /**
     * avatarView takes view2, not the CircleImageView, and nameView takes view3. The frame, linear
     * layout and image arguments are not kept in fields.
     */
    public ContentBinding(Object obj, View view, int i, DashboardViewBinding dashboardViewBinding, View view2, CircleImageView circleImageView, FrameLayout frameLayout, LinearLayout linearLayout, FrameLayout frameLayout2, View view3, LazyViewStub lazyViewStub, FrameLayout frameLayout3, LazyViewStub lazyViewStub2, View view4, LazyViewStub lazyViewStub3, View view5, FrameLayout frameLayout4, LazyViewStub lazyViewStub4) {
        super(obj, view, i);
        this.profileBinding = dashboardViewBinding;
        this.avatarView = view2;
        this.nameView = view3;
        this.firstButton = lazyViewStub;
        this.secondButton = lazyViewStub2;
        this.separatorView = view4;
        this.thirdButton = lazyViewStub3;
        this.footerView = view5;
        this.fourthButton = lazyViewStub4;
    }
}
