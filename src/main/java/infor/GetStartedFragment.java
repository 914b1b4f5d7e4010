/*
 * Builds the view of an onboarding "get started" step, with the texts and images for each step
 * supplied by subclasses. onCreateView detects tablet or phone and dark or light theme, and picks
 * a header source: the subclass's header text or the host activity's client settings. It creates
 * two buttons, inflates a framed phone, framed tablet or frameless layout, and binds a BannerData
 * view model to it. It then fills the header ViewStub with the header source's layout, and in
 * framed layouts feeds the image's scale and offset data into a MediatorLiveData held by the view
 * model.
 */
package infor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public abstract class GetStartedFragment extends BaseFragment {

    public static final int STABILITY;
    public static final int DEFAULT_FLAG = 0;

    static {
        STABILITY = 0;
    }

    public enum ColorTheme {
        LIGHT,
        DARK
    }

    public enum DeviceType {
        TABLET,
        PHONE
    }

    /**
     * Subclasses return false to get the frameless layout, which still chooses the image by device
     * type but supplies no scale and offset data.
     */
    public boolean shouldShowFrame() {
        return true;
    }

    public abstract String getBodyText(final DeviceType deviceType);

    /** The onboarding activity, which moves on to the next step (connect) or skips one. */
    public final ConnectionController getNavigator() {
        // requireActivity throws IllegalStateException when the fragment is not attached, and the
        // cast throws ClassCastException if the activity is not a ConnectionController.
        return (ConnectionController) requireActivity();
    }

    public abstract String getHeaderText(final DeviceType deviceType);

    public abstract Drawable getPhoneImage(final ColorTheme colorTheme);

    public abstract Drawable getTabletImage(final ColorTheme colorTheme);

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        final Context context = this.requireContext();
        final DeviceUtils instance = DeviceUtils.INSTANCE;
        DeviceType deviceType;
        // The device type is decided once here and passed to the text and image getters of the
        // framed layouts.
        if (instance.isTablet(context)) {
            deviceType = DeviceType.TABLET;
        }
        else {
            deviceType = DeviceType.PHONE;
        }
        final String headerText = this.getHeaderText(deviceType);
        ClientSettings clientSettings;
        // A null header text means the host activity's client settings serve as the header; either
        // way, the chosen object later supplies the layout for the header stub.
        if (headerText != null) {
            final int cui_get_started_header = LayoutResources.cui_get_started_header;
            Intrinsics.checkNotNullParameter(headerText, "header");
            clientSettings = new LabeledLevelItem(headerText, cui_get_started_header, null, null, 0, 16);
        }
        else {
            clientSettings = ((ConnectionController) this.requireActivity()).getClientSettings();
        }
        // Two button items: the first shows the continue string and sends clicks to
        // DispatchingClickListener with this fragment, and the second has an empty label and uses
        // SecondaryClickListener.INSTANCE.
        final HeaderItem[] array = { new HeaderItem(new LiveCookie(this.getString(StringResources.cui_get_started_continue)), new DispatchingClickListener(this), null, null, 12), new HeaderItem(new LiveCookie(), SecondaryClickListener.INSTANCE, null, new LiveCookie(Integer.valueOf(4)), 4) };
        final boolean darkTheme = instance.isDarkTheme(context);
        ColorTheme colorTheme;
        if (darkTheme) {
            colorTheme = ColorTheme.DARK;
        }
        else {
            if (darkTheme) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            colorTheme = ColorTheme.LIGHT;
        }
        final androidx.lifecycle.MediatorLiveData liveDataHolder = new androidx.lifecycle.MediatorLiveData<>();
        final boolean shouldShowFrame = this.shouldShowFrame();
        LiveData scaleAndOffsetData = null;
        ViewDataBinding viewDataBinding;
        ViewStub viewStub;
        if (shouldShowFrame) {
            // Ordinals follow declaration order in DeviceType, so TABLET is 0 and PHONE is 1.
            // Reordering the enum would swap the layouts, and the default branch throws for any
            // other value.
            switch (deviceType.ordinal()) {
                default: {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                case 1: {
                    final int stability = SlidingConstraintBinding.ZERO;
                    final androidx.databinding.DataBindingComponent mapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
                    final SlidingConstraintBinding slidingConstraintBinding = (SlidingConstraintBinding)androidx.databinding.DataBindingUtil.inflate(layoutInflater, LayoutResources.cui_get_started_introduction_phone, viewGroup, false, null);
                    viewDataBinding = slidingConstraintBinding;
                    Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(inflater, container, false)");
                    // Each view model gets its own copy of the button array, made by
                    // Arrays.copyOf.
                    slidingConstraintBinding.setViewModel(new BannerData(clientSettings, this.getBodyText(deviceType), this.getPhoneImage(colorTheme), liveDataHolder, Arrays.copyOf(array, array.length)));
                    // Only the framed layouts set this. It stays null in the frameless branch, so
                    // no source is added to the mediator there.
                    scaleAndOffsetData = slidingConstraintBinding.content.image.getScaleAndOffsetData();
                    viewStub = slidingConstraintBinding.header.viewStub;
                    break;
                }
                case 0: {
                    final int stability = SlidingConstraintBinding.ZERO;
                    final androidx.databinding.DataBindingComponent mapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
                    final SlidingConstraintBinding tabletBinding = (SlidingConstraintBinding)androidx.databinding.DataBindingUtil.inflate(layoutInflater, LayoutResources.cui_get_started_introduction_tablet, viewGroup, false, null);
                    viewDataBinding = tabletBinding;
                    Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(inflater, container, false)");
                    tabletBinding.setViewModel(new BannerData(clientSettings, this.getBodyText(deviceType), this.getTabletImage(colorTheme), liveDataHolder, Arrays.copyOf(array, array.length)));
                    scaleAndOffsetData = tabletBinding.content.image.getScaleAndOffsetData();
                    viewStub = tabletBinding.header.viewStub;
                    break;
                }
            }
        }
        else {
            final int stability = BaseGetStartedIntroBinding.STABILITY;
            final androidx.databinding.DataBindingComponent mapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
            final BaseGetStartedIntroBinding noFrameBinding = (BaseGetStartedIntroBinding)androidx.databinding.DataBindingUtil.inflate(layoutInflater, LayoutResources.cui_get_started_introduction_no_frame_fragment, viewGroup, false, null);
            viewDataBinding = noFrameBinding;
            Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(inflater, container, false)");
            BannerData bannerData;
            // The frameless branch asks isTablet again rather than reading deviceType, and chooses
            // the tablet or phone text and image the same way.
            if (instance.isTablet(context)) {
                bannerData = new BannerData(clientSettings, this.getBodyText(DeviceType.TABLET), this.getTabletImage(colorTheme), liveDataHolder, Arrays.copyOf(array, array.length));
            }
            else {
                bannerData = new BannerData(clientSettings, this.getBodyText(DeviceType.PHONE), this.getPhoneImage(colorTheme), liveDataHolder, Arrays.copyOf(array, array.length));
            }
            noFrameBinding.setViewModel(bannerData);
            viewStub = noFrameBinding.headerViewStub.viewStub;
        }
        // Ties the layout's LiveData bindings to the view's lifecycle, so updates stop when the
        // view is destroyed rather than when the fragment is.
        viewDataBinding.setLifecycleOwner(this.getViewLifecycleOwner());
        if (viewStub != null) {
            // The layout resource must be set before inflate, which replaces the stub in the
            // hierarchy with the inflated header.
            viewStub.setLayoutResource(clientSettings.getLayoutResource());
            viewStub.inflate();
        }
        if (scaleAndOffsetData != null) {
            // MediatorLiveData observes its sources only while it has active observers, so the
            // scale and offset data is followed only while something observes the mediator.
            liveDataHolder.addSource(scaleAndOffsetData, new ScaleAndOffsetObserver(liveDataHolder, 2));
        }
        return viewDataBinding.getRoot();
    }

    /** Onboarding steps fill the whole screen: there is no host title. */
    @Override
    public String getTitle(android.content.Context context) {
        return null;
    }
}
