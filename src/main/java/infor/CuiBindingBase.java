/*
 * Abstract binding of the icon onboarding step. It holds the looked-up views and a BannerData that
 * only a subclass's setViewModel sets. inflate goes through DataBindingUtil with the layout id
 * from GetStartedLayout. The cast succeeds only if the binding registered for that layout extends
 * this class.
 */
package infor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branerix.android.commonui.core.uicomponents.CUISlidingConstraintLayout;

/**
 * The phone layout of an onboarding step with an icon in a device frame (cui_get_started_icon_fragment_phone):
 * title, description, the icon frame and the bottom buttons, bound from one BannerData.
 */
public abstract class CuiBindingBase extends ViewDataBinding {
    public final ScrollView scrollView;
    public final ConstraintLayout iconContainer;
    public final TextView titleView;
    public final TextView descriptionView;
    public final BaseSettingsBinding iconFrame;
    public final CUISlidingConstraintLayout slidingLayout;
    /**
     * Public and without a getter; this class only declares it, and subclasses are the ones that
     * write it.
     */
    public BannerData viewModel;

    protected CuiBindingBase(Object component, View root, int localFieldCount, ScrollView scrollView,
                             ConstraintLayout iconContainer, TextView titleView, TextView descriptionView,
                             BaseSettingsBinding iconFrame, CUISlidingConstraintLayout slidingLayout) {
        super(component, root, localFieldCount);
        this.scrollView = scrollView;
        this.iconContainer = iconContainer;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.iconFrame = iconFrame;
        this.slidingLayout = slidingLayout;
    }

    public abstract void setViewModel(BannerData viewModel);

    public static CuiBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the root is added to parent; with false the parent only
        // supplies layout parameters, and the caller adds the root itself.
        return (CuiBindingBase) DataBindingUtil.inflate(inflater, GetStartedLayout.cui_get_started_icon_fragment_phone, parent, attachToParent);
    }
}
