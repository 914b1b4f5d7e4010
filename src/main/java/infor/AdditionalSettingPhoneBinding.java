package infor;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the phone layout of the additional data protection screen (InfoFragment): the
 * banner (first model) above the settings content (frameLayout: biometric and extra protection
 * switches with their info icons, the lock delay spinner), bound to the screen's PinSettingsState
 * (second model). The info tooltips open inside cuiFrameInnerWrapper.
 */
public abstract class AdditionalSettingPhoneBinding extends ViewDataBinding {
    public final ConstraintLayout cuiFrameInnerWrapper;
    public final SwitchSpinnerBinding frameLayout;
    public BannerData firstModel;
    public PinSettingsState secondModel;

    protected AdditionalSettingPhoneBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout cuiFrameInnerWrapper, SwitchSpinnerBinding frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.cuiFrameInnerWrapper = cuiFrameInnerWrapper;
        this.frameLayout = frameLayout;
    }

    public abstract void setFirstModel(BannerData model);

    public abstract void setSecondModel(PinSettingsState model);
}
