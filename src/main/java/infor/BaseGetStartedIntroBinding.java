/*
 * Abstract data binding for the onboarding intro screen. The constructor receives views that have
 * already been found and stores them in final fields. viewModel is the only non-final field, and
 * setViewModel is left to subclasses.
 */
package infor;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branerix.android.commonui.core.uicomponents.CUISlidingConstraintLayout;

/** The onboarding introduction without a device frame: app name header, picture, description, buttons. */
public abstract class BaseGetStartedIntroBinding extends ViewDataBinding {
    public static final int STABILITY = 0;

    public final ConstraintLayout imageContainer;
    public final ViewStubHolder headerViewStub;
    public final TextView descriptionText;
    /**
     * The picture is an included layout, so it arrives as its own binding rather than as a view.
     */
    public final FrameImageBinding introductionImage;
    public final Space space1;
    public final Space space2;
    public final CUISlidingConstraintLayout slidingLayout;
    public BannerData viewModel;

    protected BaseGetStartedIntroBinding(Object component, View root, int localFieldCount, ConstraintLayout imageContainer,
                                         ViewStubHolder headerViewStub, TextView descriptionText,
                                         FrameImageBinding introductionImage, Space space1, Space space2,
                                         CUISlidingConstraintLayout slidingLayout) {
        // localFieldCount is passed to ViewDataBinding, which uses it to size its table of
        // observed fields.
        super(component, root, localFieldCount);
        this.imageContainer = imageContainer;
        this.headerViewStub = headerViewStub;
        this.descriptionText = descriptionText;
        this.introductionImage = introductionImage;
        this.space1 = space1;
        this.space2 = space2;
        this.slidingLayout = slidingLayout;
    }

    public abstract void setViewModel(BannerData viewModel);
}
