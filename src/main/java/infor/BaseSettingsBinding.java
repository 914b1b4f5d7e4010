/*
 * Abstract data-binding base. It holds the header view, frame container and image view given to
 * its constructor, plus a BannerData model that subclasses set through setViewModel.
 */
package infor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseSettingsBinding extends ViewDataBinding {
    public final View headerView;
    public final FrameLayout container;
    public final ImageView imageView;

    public BannerData viewModel;

    /**
     * The component, root view and viewCount go straight to ViewDataBinding. The three views are
     * stored as given, with no null check.
     */
    public BaseSettingsBinding(Object component, View view, int viewCount, View headerView, FrameLayout frameLayout, ImageView imageView) {
        super(component, view, viewCount);
        this.headerView = headerView;
        this.container = frameLayout;
        this.imageView = imageView;
    }

    public abstract void setViewModel(BannerData data);
}
