package infor;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the splash layout (cui_splash_activity): the branding image, the root and the stub
 * for the app name; its view model is the splash configuration.
 */
public abstract class AppNameBindingBase extends ViewDataBinding {
    public final ImageView appIconImage;
    public final CoordinatorLayout rootLayout;
    public final ViewStubHolder appNameStub;
    public AnimatedIcon viewModel;

    public AppNameBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView appIconImage,
                              CoordinatorLayout rootLayout, ViewStubHolder appNameStub) {
        super(bindingComponent, root, localFieldCount);
        this.appIconImage = appIconImage;
        this.rootLayout = rootLayout;
        this.appNameStub = appNameStub;
    }

    public abstract void setViewModel(AnimatedIcon viewModel);
}
