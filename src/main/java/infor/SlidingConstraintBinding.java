/*
 * Abstract data-binding base for a sliding constraint-layout screen. It holds a scroll container,
 * a constraint root, a header stub, a title text view, an image card binding and the sliding
 * layout. It also exposes a BannerData view model, which subclasses bind through setViewModel.
 */
package infor;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branerix.android.commonui.core.uicomponents.CUISlidingConstraintLayout;

public abstract class SlidingConstraintBinding extends ViewDataBinding {

    public final ScrollView frameContainer;
    public final ConstraintLayout constraintRoot;
    public final ViewStubHolder header;
    public final TextView title;
    public final ImageCardBinding content;
    public final CUISlidingConstraintLayout slidingLayout;
    public static final int ZERO = 0;
    public BannerData viewModel;

    public SlidingConstraintBinding(Object obj, View view, int v, ScrollView scrollView
            , ConstraintLayout popup_root_layout, ViewStubHolder pinHeader
            , TextView pinSubtitle, ImageCardBinding pinDialog, CUISlidingConstraintLayout slidingLayout){

        // Passes the binding component, the root view and the observable field count to
        // ViewDataBinding before the child views are stored.
        super(obj, view, v);
        this.frameContainer = scrollView;
        this.constraintRoot = popup_root_layout;
        this.header = pinHeader;
        // The pinSubtitle text view becomes the title field.
        this.title = pinSubtitle;
        this.content = pinDialog;
        this.slidingLayout = slidingLayout;
    }

    public abstract void setViewModel(BannerData Settings);
}
