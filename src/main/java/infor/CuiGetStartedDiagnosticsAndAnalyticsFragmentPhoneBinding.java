/*
 * Abstract binding of the diagnostics consent step, shared by the phone and tablet layouts. It
 * holds the looked-up views and three bound values: the banner data, the switch state holder and
 * the background drawable. Each value is set only through an abstract setter. The matching public
 * fields are never written in this class, so they stay null until a concrete binding's setter
 * fills them.
 */
package infor;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branerix.android.commonui.core.uicomponents.CUISlidingConstraintLayout;

/**
 * The diagnostics consent step (phone and tablet layouts): a picture, the banner's title and
 * description, the consent card (frameLayout, bound to the switch state) and the bottom buttons.
 */
public abstract class CuiGetStartedDiagnosticsAndAnalyticsFragmentPhoneBinding extends ViewDataBinding {
    public static final int C = 0;

    public final LinearLayout content;
    public final ImageView backgroundImage;
    public final TextView titleView;
    public final TextView descriptionView;
    /**
     * Despite its name this is the nested binding of the consent card, not a FrameLayout view.
     */
    public final ToggleCardBindingBase frameLayout;
    public final CUISlidingConstraintLayout slidingLayout;
    public BannerData bannerData;
    public BooleanStateHolder viewModel;
    public Drawable backgroundDrawable;

    protected CuiGetStartedDiagnosticsAndAnalyticsFragmentPhoneBinding(Object component, View root, int localFieldCount,
            LinearLayout content, ImageView backgroundImage, TextView titleView, TextView descriptionView,
            ToggleCardBindingBase frameLayout, CUISlidingConstraintLayout slidingLayout) {
        // The six views are stored exactly as given, with no null checks; the concrete binding
        // decides which views each one is.
        super(component, root, localFieldCount);
        this.content = content;
        this.backgroundImage = backgroundImage;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.frameLayout = frameLayout;
        this.slidingLayout = slidingLayout;
    }

    public abstract void setBannerData(BannerData bannerData);

    public abstract void setViewModel(BooleanStateHolder viewModel);

    public abstract void setBackgroundDrawable(Drawable drawable);
}
