/*
 * Abstract data binding that holds typed references to the views of a header layout, which has an
 * app bar, images, a container, a toolbar holder and a title. It also holds an ItemModel.
 * Subclasses implement setViewModel to bind the model into those views.
 */
package infor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.branerix.android.commonui.core.uicomponents.CUICroppedImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final CUICroppedImageView croppedImage;
    public final ViewStubHolder toolbarBinding;
    public final ImageView image;
    public final FrameLayout container;
    public final TextView title;
    public ItemModel viewModel;

    /**
     * fieldCount goes to ViewDataBinding as the number of observable fields the concrete binding
     * tracks.
     */
    public ProfileHeaderBinding(Object obj, View view, int fieldCount, AppBarLayout appBarL, CUICroppedImageView cUICroppedImageView, ImageView img, FrameLayout frameL, LinearLayout linearLayout, ViewStubHolder vSH, TextView tV, NestedScrollView scrollView) {
        super(obj, view, fieldCount);
        appBar = appBarL;
        croppedImage = cUICroppedImageView;
        image = img;
        container = frameL;
        toolbarBinding = vSH;
        title = tV;
    }

    public abstract void setViewModel(ItemModel vM);
}
