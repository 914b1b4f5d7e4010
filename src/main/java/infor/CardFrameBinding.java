/*
 * Abstract data binding base that keeps a divider, an icon and a main card frame captured at
 * construction. It also holds a BannerData view model, which subclasses assign through
 * setViewModel.
 */
package infor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class CardFrameBinding extends ViewDataBinding {
    public BannerData mViewModel;
    public final View dividerView;
    public final ImageView iconView;
    public final FrameLayout mainCardView;

    public CardFrameBinding(Object bindingComponent, View root, int localFieldCount, View dividerView, ImageView iconView, FrameLayout mainCardView) {
        super(bindingComponent, root, localFieldCount);
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.mainCardView = mainCardView;
    }

    public abstract void setViewModel(BannerData bannerData);
}
