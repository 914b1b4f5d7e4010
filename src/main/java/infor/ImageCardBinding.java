/*
 * Data-binding base for an image card layout. It exposes the offset image view and its frame
 * container, and leaves binding of the banner model to subclasses through setModel.
 */
package infor;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.branerix.android.commonui.core.uicomponents.CUIOffsetImageView;

public abstract class ImageCardBinding extends ViewDataBinding {

    public final CUIOffsetImageView image;

    public final FrameLayout container;

    public BannerData mModel;

    public ImageCardBinding(Object obj, View view, int i, CUIOffsetImageView cUIOffsetImageView, FrameLayout frameLayout) {
        super(obj, view, i);
        this.image = cUIOffsetImageView;
        this.container = frameLayout;
    }

    public abstract void setModel(BannerData viewModelData);
}
