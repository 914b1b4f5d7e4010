/*
 * Abstract base fragment that builds the data-protection additional-settings screen and lazily
 * obtains its PinSettingsState view model. onCreateView inflates a tablet or a phone layout and
 * binds the view model plus a banner model with a continue action. It then gives two info icons
 * tooltip click listeners. Because getNavigator casts the host activity to ConnectionController,
 * the fragment must run inside such an activity. Subclasses supply the state binding, layout id
 * and delay items.
 */
package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.Lazy;

public abstract class InfoFragment extends BaseFragment {
    /**
     * Set in the static block, so it is not a compile-time constant; reading it from another class
     * loads this class first.
     */
    public static final int DEFAULT_MODE;

    /**
     * Filled in the constructor and resolved on the first getViewModel call. That call must come
     * after the fragment is attached, because ViewModelProvider needs the fragment's
     * ViewModelStore.
     */
    public final Lazy viewModelLazy;

    /**
     * Passed as the format argument of the extra-protection description, so the tooltip text shows
     * 10.
     */
    public final int maxFailedAttempts = 10;

    public final boolean showBiometricInfo = true;

    public final boolean showExtraProtectionInfo = true;

    static {
        DEFAULT_MODE = 0;
    }

    public InfoFragment() {
        // Resolves the view model from this fragment's store, creating it through the factory if absent
        final class ViewModelLoader extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                InfoFragment fragment = InfoFragment.this;
                // The factory wraps a computation built from this fragment, and the provider only
                // calls it when the store has no PinSettingsState yet.
                StateComputation stateComputation = new StateComputation(fragment);
                ViewModelFactory viewModelFactory = new ViewModelFactory<>(stateComputation);
                // Same store and default key as any other ViewModelProvider lookup, so a stored
                // state is reused instead of built again.
                ViewModel viewModel = new ViewModelProvider(fragment, viewModelFactory).get(PinSettingsState.class);
                // Throws a NullPointerException carrying this message if the provider returned
                // null, before the cast below runs.
                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026ator)).get(T::class.java)");
                return (PinSettingsState) viewModel;
            }

            public ViewModelLoader() {
                // An arity of 0 matches the Function0 contract that invoke takes no arguments.
                super(0);
            }
        }
        // LazyKt.lazy defaults to synchronized mode, so concurrent first calls still run the
        // loader only once.
        viewModelLazy = LazyKt.lazy(new ViewModelLoader());
    }

    public final PinSettingsState getViewModel() {
        return (PinSettingsState) this.viewModelLazy.getValue();
    }

    /** The onboarding activity, which moves on to the next step (connect) or skips one. */
    public final ConnectionController getNavigator() {
        // requireActivity throws IllegalStateException when the fragment is not attached, and the
        // cast throws ClassCastException if the host is not a ConnectionController.
        return (ConnectionController) requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Context context = requireContext();
        String header = getString(StringIds.cui_get_started_data_protection_header);
        Intrinsics.checkNotNullExpressionValue(header, "getString(R.string.cui_g\u2026d_data_protection_header)");
        String description = getString(StringIds.cui_get_started_data_protection_additional_settings_description);
        Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.cui_g\u2026nal_settings_description)");
        String continueText = getString(StringIds.cui_get_started_continue);
        // The first header item carries the continue text and a listener that dispatches clicks
        // back to this fragment. The second item carries only a LiveCookie. The trailing integers
        // are passed through unchanged.
        BannerData jsonModelBase = new BannerData(header, description, new HeaderItem[]{
                new HeaderItem(new LiveCookie(continueText), new DispatchingClickListener(this), null, null, 12),
                new HeaderItem(null, null, null, new LiveCookie(4), 7),
        });
        ViewDataBinding binding;
        DeviceUtils deviceUtils = DeviceUtils.INSTANCE;
        // Both branches do the same wiring. Only the layout and the binding fields differ: the
        // tablet uses contentBinding and constraintLayout, while the phone uses frameLayout and
        // cuiFrameInnerWrapper.
        if (deviceUtils.isTablet(context)) {
            CuiSlidingBinding componentKitHost = DataBindingUtil.inflate(layoutInflater,
                    LayoutIds.cui_get_started_data_protection_additional_setting_fragment_tablet, viewGroup, false);
            binding = componentKitHost;
            // Both models must be set before the view is returned so the layout's bindings have
            // data on first draw.
            componentKitHost.setSecondModel(getViewModel());
            componentKitHost.setFirstModel(jsonModelBase);
            ImageView extraProtectionInfoIcon = componentKitHost.contentBinding.secondIconView;
            Intrinsics.checkNotNullExpressionValue(extraProtectionInfoIcon, "frameLayout.extraProtectionInfoIcon");
            ConstraintLayout constraintLayout = componentKitHost.constraintLayout;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "cuiFrameInnerContainer");
            // The string resource takes maxFailedAttempts as its format argument.
            String extraProtectionText = getString(StringIds.cui_get_started_extra_protection_description, maxFailedAttempts);
            Intrinsics.checkNotNullExpressionValue(extraProtectionText, "getString(R.string.cui_g\u2026onNumberOfFailedAttempts)");
            // The tooltip is anchored on the icon and drawn inside the given container, so it is
            // limited to that container's bounds.
            extraProtectionInfoIcon.setOnClickListener(createInfoClickListener(extraProtectionInfoIcon, constraintLayout, extraProtectionText));
            ImageView biometricAuthenticationInfoIcon = componentKitHost.contentBinding.iconView;
            Intrinsics.checkNotNullExpressionValue(biometricAuthenticationInfoIcon, "frameLayout.biometricAuthenticationInfoIcon");
            ConstraintLayout constraintLayout2 = componentKitHost.constraintLayout;
            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "cuiFrameInnerContainer");
            String biometricText = getString(StringIds.cui_get_started_biometric_authentication_description);
            Intrinsics.checkNotNullExpressionValue(biometricText, "getString(R.string.cui_g\u2026thentication_description)");
            biometricAuthenticationInfoIcon.setOnClickListener(createInfoClickListener(biometricAuthenticationInfoIcon, constraintLayout2, biometricText));
        } else {
            // Phone path: the same steps as the tablet path, but the icons come from frameLayout
            // and the container is cuiFrameInnerWrapper.
            AdditionalSettingPhoneBinding phoneBinder = DataBindingUtil.inflate(layoutInflater,
                    LayoutIds.cui_get_started_data_protection_additional_setting_fragment_phone, viewGroup, false);
            binding = phoneBinder;
            phoneBinder.setSecondModel(getViewModel());
            phoneBinder.setFirstModel(jsonModelBase);
            ImageView extraProtectionInfoIcon2 = phoneBinder.frameLayout.secondIconView;
            Intrinsics.checkNotNullExpressionValue(extraProtectionInfoIcon2, "frameLayout.extraProtectionInfoIcon");
            ConstraintLayout constraintLayout3 = phoneBinder.cuiFrameInnerWrapper;
            Intrinsics.checkNotNullExpressionValue(constraintLayout3, "cuiFrameInnerWrapper");
            String extraProtectionText2 = getString(StringIds.cui_get_started_extra_protection_description, this.maxFailedAttempts);
            Intrinsics.checkNotNullExpressionValue(extraProtectionText2, "getString(R.string.cui_g\u2026onNumberOfFailedAttempts)");
            extraProtectionInfoIcon2.setOnClickListener(createInfoClickListener(extraProtectionInfoIcon2, constraintLayout3, extraProtectionText2));
            ImageView biometricAuthenticationInfoIcon2 = phoneBinder.frameLayout.iconView;
            Intrinsics.checkNotNullExpressionValue(biometricAuthenticationInfoIcon2, "frameLayout.biometricAuthenticationInfoIcon");
            ConstraintLayout constraintLayout4 = phoneBinder.cuiFrameInnerWrapper;
            Intrinsics.checkNotNullExpressionValue(constraintLayout4, "cuiFrameInnerWrapper");
            String biometricText2 = getString(StringIds.cui_get_started_biometric_authentication_description);
            Intrinsics.checkNotNullExpressionValue(biometricText2, "getString(R.string.cui_g\u2026thentication_description)");
            biometricAuthenticationInfoIcon2.setOnClickListener(createInfoClickListener(biometricAuthenticationInfoIcon2, constraintLayout4, biometricText2));
        }
        // Ties binding updates to the view lifecycle rather than the fragment's, so observation
        // stops when the view is destroyed even if the fragment is kept.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Both branches assign binding, so it is always set here.
        return binding.getRoot();
    }

    /**
     * Builds a fresh controller and tooltip description on each call, so each icon gets its own
     * tooltip state. The tooltip is anchored on view, placed south of it, shown in viewGroup, uses
     * the info style and displays str.
     */
    public final View.OnClickListener createInfoClickListener(View view, ViewGroup viewGroup, String str) {
        TooltipController presenter = new DefaultTooltipController();
        Tooltip builder = new Tooltip(null);
        builder.anchorView = view;
        builder.container = viewGroup;
        builder.position = Tooltip.Placement.SOUTH;
        builder.style = Tooltip.Style.INFO;
        builder.text = str;
        builder.offsetY = 5000;
        // The listener keeps this fragment, the controller and the description, and uses them when
        // the icon is clicked.
        return new InfoClickListener(this, presenter, builder);
    }


    /**
     * Subclasses apply a selection from the view model's state to their views.
     */
    public abstract void bindState(PinSettingsSelection state);

    public abstract int getLayoutId();

    /**
     * Subclasses supply the delay choices their screen offers.
     */
    public abstract PinDelayItem[] getItems();
}
