/*
 * Abstract data-binding base for a sliding linear-layout screen. It holds a toolbar binding, a
 * constraint container, a header stub, a cropped-image footer binding and the sliding layout. It
 * also exposes a ScreenArgs view model, which subclasses bind through setViewModel.
 */
package infor;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branerix.android.commonui.core.uicomponents.CUISlidingLinearLayout;

public abstract class SlidingLinearBinding extends ViewDataBinding {

    public final AppBarBinding toolbar;
    public final ConstraintLayout container;
    public final ViewStubHolder headerView;
    public final CroppedImageBinding footer;
    public final CUISlidingLinearLayout slidingLayout;
    public static final int ZERO = 0;
    public ScreenArgs viewModel;


    public SlidingLinearBinding(Object obj, View view, int v, AppBarBinding slide_toolbar
            , ConstraintLayout coordinator, ViewStubHolder pinHeader
            , TextView pinSubtitle, CroppedImageBinding pinFooter, CUISlidingLinearLayout slidingLayout){

        // Passes the binding component, the root view and the observable field count to
        // ViewDataBinding.
        super(obj, view, v);
        this.toolbar = slide_toolbar;
        this.container = coordinator;
        this.headerView = pinHeader;
        this.footer = pinFooter;
        this.slidingLayout = slidingLayout;
    }

    public abstract void setViewModel(ScreenArgs Settings);
}
