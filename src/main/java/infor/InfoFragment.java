package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;

/**
 * Base fragment for the additional data protection settings screen, with a tablet or phone layout
 * and info tooltips.
 */
public abstract class InfoFragment extends BaseFragment {
    /**
     * Assigned in a static block, so it is not a compile-time constant and callers read it at run
     * time.
     */
    public static final int DEFAULT_MODE;
    public FragmentBinder fragmentBinder;

    /**
     * Creation is deferred to the first getViewModel call, when the view model store is read.
     */
    public final Lazy viewModelLazy;

    /**
     * Inserted into the extra protection description, so a value of 10 puts 10 into that text.
     */
    public final int maxFailedAttempts = 10;

    public final boolean showBiometricInfo = true;

    public final boolean showExtraProtectionInfo = true;

    static {
        DEFAULT_MODE = 0;
    }

    public InfoFragment() {
        // Resolves the view model from this fragment's store, creating it through the factory if absent
        final class ViewModelLoader extends FunctionBase implements Action4 {
            @Override
            public Object invoke() {
                InfoFragment fragment = InfoFragment.this;
                JsonModelBase jsonModelBase = new JsonModelBase(fragment);
                ViewModelFactory viewModelFactory = new ViewModelFactory<>(jsonModelBase);
                ViewModelCache owner = fragment.getViewModelStore();
                // Local and anonymous classes have no canonical name, so no store key could be
                // formed.
                String canonicalName = PinSettingsState.class.getCanonicalName();
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                // This matches the default key of ViewModelProvider, so lookups through the
                // provider find this same instance.
                String stringBuilder = StringUtils.concat("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
                BaseViewModel viewModel = owner.map.get(stringBuilder);
                // An instance of the right type is reused, and a requery-capable factory is told
                // about it.
                if (PinSettingsState.class.isInstance(viewModel)) {
                    if ((Object) viewModelFactory instanceof androidx.lifecycle.ViewModelProvider.OnRequeryFactory) {
                        ((androidx.lifecycle.ViewModelProvider.OnRequeryFactory) (Object) viewModelFactory).onRequery(viewModel);
                    }
                } else {
                    // A keyed factory also receives the store key.
                    viewModel = (Object) viewModelFactory instanceof androidx.lifecycle.ViewModelProvider.KeyedFactory
                            ? ((androidx.lifecycle.ViewModelProvider.KeyedFactory) (Object) viewModelFactory).create(stringBuilder, PinSettingsState.class)
                            : viewModelFactory.create(PinSettingsState.class);
                    BaseViewModel previous = owner.map.put(stringBuilder, viewModel);
                    // A different-typed entry under the same key is replaced, and onCleared runs
                    // on it.
                    if (previous != null) {
                        previous.onCleared();
                    }
                }
                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026ator)).get(T::class.java)");
                return (PinSettingsState) viewModel;
            }

            public ViewModelLoader() {
                super(0);
            }
        }
        // The loader runs at most once, on first access, not in the constructor.
        viewModelLazy = LazyKt.lazy(new ViewModelLoader());
    }

    public final PinSettingsState getViewModel() {
        return (PinSettingsState) this.viewModelLazy.getValue();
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
        // The banner holds two header items, and only the first has text and a click listener.
        BannerData jsonModelBase = new BannerData(header, description, new HeaderItem[]{
                new HeaderItem(new LiveCookie(continueText), new DispatchingClickListener(this), null, null, 12),
                new HeaderItem(null, null, null, null, 15),
        });
        ViewDataBinding binding;
        DeviceUtils deviceUtils = DeviceUtils.INSTANCE;
        // Tablets and phones use different layouts. Their tooltip containers are named
        // cuiFrameInnerContainer and cuiFrameInnerWrapper.
        if (deviceUtils.isTablet(context)) {
            int i = CuiSlidingBinding.FLAGS;
            ViewBinderMapper viewBinderMapper = BindingUtil.mapper;
            CuiSlidingBinding componentKitHost = (CuiSlidingBinding) ViewDataBinding.inflateInternal(layoutInflater,
                    LayoutIds.cui_get_started_data_protection_additional_setting_fragment_tablet, viewGroup, false, null);
            binding = componentKitHost;
            // The models are bound before the listeners, and both branches follow the same order.
            componentKitHost.setSecondModel(getViewModel());
            componentKitHost.setFirstModel(jsonModelBase);
            ImageView extraProtectionInfoIcon = componentKitHost.frameLayout.extraProtectionInfoIcon;
            Intrinsics.checkNotNullExpressionValue(extraProtectionInfoIcon, "frameLayout.extraProtectionInfoIcon");
            ConstraintLayout constraintLayout = componentKitHost.cuiFrameInnerContainer;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "cuiFrameInnerContainer");
            // The attempt limit fills the placeholder of this description.
            String extraProtectionText = getFormattedString(StringIds.cui_get_started_extra_protection_description, maxFailedAttempts);
            Intrinsics.checkNotNullExpressionValue(extraProtectionText, "getString(R.string.cui_g\u2026onNumberOfFailedAttempts)");
            extraProtectionInfoIcon.setOnClickListener(createInfoClickListener(extraProtectionInfoIcon, constraintLayout, extraProtectionText));
            ImageView biometricAuthenticationInfoIcon = componentKitHost.frameLayout.biometricAuthenticationInfoIcon;
            Intrinsics.checkNotNullExpressionValue(biometricAuthenticationInfoIcon, "frameLayout.biometricAuthenticationInfoIcon");
            ConstraintLayout constraintLayout2 = componentKitHost.cuiFrameInnerContainer;
            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "cuiFrameInnerContainer");
            String biometricText = getString(StringIds.cui_get_started_biometric_authentication_description);
            Intrinsics.checkNotNullExpressionValue(biometricText, "getString(R.string.cui_g\u2026thentication_description)");
            biometricAuthenticationInfoIcon.setOnClickListener(createInfoClickListener(biometricAuthenticationInfoIcon, constraintLayout2, biometricText));
        } else {
            int i = AdditionalSettingPhoneBinding.FLAGS;
            ViewBinderMapper viewBinderMapper = BindingUtil.mapper;
            AdditionalSettingPhoneBinding phoneBinder = (AdditionalSettingPhoneBinding) ViewDataBinding.inflateInternal(layoutInflater,
                    LayoutIds.cui_get_started_data_protection_additional_setting_fragment_phone, viewGroup, false, null);
            binding = phoneBinder;
            phoneBinder.setSecondModel(getViewModel());
            phoneBinder.setFirstModel(jsonModelBase);
            ImageView extraProtectionInfoIcon2 = phoneBinder.frameLayout.extraProtectionInfoIcon;
            Intrinsics.checkNotNullExpressionValue(extraProtectionInfoIcon2, "frameLayout.extraProtectionInfoIcon");
            ConstraintLayout constraintLayout3 = phoneBinder.cuiFrameInnerWrapper;
            Intrinsics.checkNotNullExpressionValue(constraintLayout3, "cuiFrameInnerWrapper");
            String extraProtectionText2 = getFormattedString(StringIds.cui_get_started_extra_protection_description, this.maxFailedAttempts);
            Intrinsics.checkNotNullExpressionValue(extraProtectionText2, "getString(R.string.cui_g\u2026onNumberOfFailedAttempts)");
            extraProtectionInfoIcon2.setOnClickListener(createInfoClickListener(extraProtectionInfoIcon2, constraintLayout3, extraProtectionText2));
            ImageView biometricAuthenticationInfoIcon2 = phoneBinder.frameLayout.biometricAuthenticationInfoIcon;
            Intrinsics.checkNotNullExpressionValue(biometricAuthenticationInfoIcon2, "frameLayout.biometricAuthenticationInfoIcon");
            ConstraintLayout constraintLayout4 = phoneBinder.cuiFrameInnerWrapper;
            Intrinsics.checkNotNullExpressionValue(constraintLayout4, "cuiFrameInnerWrapper");
            String biometricText2 = getString(StringIds.cui_get_started_biometric_authentication_description);
            Intrinsics.checkNotNullExpressionValue(biometricText2, "getString(R.string.cui_g\u2026thentication_description)");
            biometricAuthenticationInfoIcon2.setOnClickListener(createInfoClickListener(biometricAuthenticationInfoIcon2, constraintLayout4, biometricText2));
        }
        // Bindings follow the view lifecycle, which ends at onDestroyView, rather than the
        // fragment's.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.mRoot;
    }

    /**
     * Each listener gets its own presenter. The tooltip sits below the anchor inside the given
     * container and shows the given text.
     */
    public final View.OnClickListener createInfoClickListener(View view, ViewGroup viewGroup, String str) {
        TooltipPresenter presenter = new TooltipPresenter();
        TooltipBuilder builder = new TooltipBuilder(null);
        builder.anchorView = view;
        builder.container = viewGroup;
        builder.position = TooltipBuilder.Placement.SOUTH;
        builder.style = TooltipBuilder.Style.INFO;
        builder.text = str;
        builder.offsetY = 5000;
        return new InfoClickListener(this, presenter, builder);
    }


    public abstract void bindState(ScreenState state);

    public abstract int getLayoutId();

    public abstract PinDelayItem[] getItems();
}
