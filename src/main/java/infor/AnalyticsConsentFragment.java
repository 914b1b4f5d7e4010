/*
 * Builds the analytics consent screen of the get-started flow as an abstract fragment. Subclasses
 * supply the background drawable and react to the consent toggle. The view model is a
 * BooleanStateHolder that is fetched lazily from the fragment's own ViewModelStore on the first
 * getViewModel call, so it lives as long as that store. onCreateView builds a banner with a
 * header, a description and one continue action. It binds the banner, the view model and the
 * background into a phone or tablet layout, then turns the inner title view into a clickable
 * privacy-policy link. getViewModel needs the fragment to be attached, because the lazy block
 * reads its view model store.
 */
package infor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base fragment for the analytics consent screen of the get-started flow.
 */
public abstract class AnalyticsConsentFragment extends BaseFragment {

    public static final int DEFAULT_FLAGS = 0;
    public static final int INITIAL_VALUE = 0;

    public final Lazy viewModelLazy;

    public final boolean retainInstance;

    public AnalyticsConsentFragment() {
        // Lazily fetches the view model from this fragment's store, creating it when missing
        this.viewModelLazy = LazyKt.lazy(() -> {
            AnalyticsConsentFragment fragment = AnalyticsConsentFragment.this;
            BooleanStateHolderCreator creator = new BooleanStateHolderCreator(fragment);
            ViewModelFactory factory = new ViewModelFactory<>(creator);
            androidx.lifecycle.ViewModelStore store = fragment.getViewModelStore();
            // getCanonicalName returns null for local and anonymous classes, which is why the
            // check below exists. The key repeats ViewModelProvider's default key format, so a
            // lookup by class alone elsewhere reaches the same instance.
            String canonicalName = BooleanStateHolder.class.getCanonicalName();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            // The provider calls the factory, and so the creator holding this fragment, only when
            // the store has no model under this key yet.
            androidx.lifecycle.ViewModel model = new ViewModelProvider(store, factory).get(key, BooleanStateHolder.class);
            Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this, \u2026ator)).get(T::class.java)");
            return (BooleanStateHolder) model;
        });
        this.retainInstance = true;
    }

    public abstract Drawable getBackgroundDrawable();

    public final BooleanStateHolder getViewModel() {
        // The first call runs the lambda set up in the constructor; every later call returns the
        // cached instance.
        return (BooleanStateHolder) viewModelLazy.getValue();
    }

    public abstract void setConsentChecked(boolean checked);

    /** The onboarding activity, which moves on to the next step (connect) or skips one. */
    public final ConnectionController getNavigator() {
        return (ConnectionController) requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding;
        ToggleCardBindingBase contentBinding;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context ctx = requireContext();
        String header = getString(CuiStrings.cui_get_started_analytics_header);
        Intrinsics.checkNotNullExpressionValue(header, "getString(R.string.cui_g\u2026started_analytics_header)");
        String desc = getString(CuiStrings.cui_get_started_analytics_description);
        Intrinsics.checkNotNullExpressionValue(desc, "getString(R.string.cui_g\u2026ed_analytics_description)");
        // The continue label is wrapped in a LiveCookie, and the click is handled by a
        // ContinueAction that keeps a reference to this fragment.
        HeaderItem headerItem = new HeaderItem(new LiveCookie(getString(CuiStrings.cui_get_started_continue)), new ContinueAction(this), null, null, 12);
        BannerData bannerData = new BannerData(header, desc, new HeaderItem[]{headerItem});
        // Only the layout resource differs between the branches; both bind the same banner, view
        // model and background.
        if (DeviceUtils.INSTANCE.isTablet(ctx)) {
            int bindingFlag = CuiGetStartedDiagnosticsAndAnalyticsFragmentPhoneBinding.C;
            androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
            CuiGetStartedDiagnosticsAndAnalyticsFragmentPhoneBinding binding2 = androidx.databinding.DataBindingUtil.inflate(inflater, CuiLayouts.cui_get_started_diagnostics_and_analytics_fragment_tablet, container, false);
            binding = binding2;
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
            binding2.setBannerData(bannerData);
            binding2.setViewModel(getViewModel());
            binding2.setBackgroundDrawable(getBackgroundDrawable());
            contentBinding = binding2.frameLayout;
            Intrinsics.checkNotNullExpressionValue(contentBinding, "this.frameLayout");
        } else {
            int bindingFlag = CuiGetStartedDiagnosticsAndAnalyticsFragmentPhoneBinding.C;
            androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
            CuiGetStartedDiagnosticsAndAnalyticsFragmentPhoneBinding binding3 = androidx.databinding.DataBindingUtil.inflate(inflater, CuiLayouts.cui_get_started_diagnostics_and_analytics_fragment_phone, container, false);
            binding = binding3;
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
            binding3.setBannerData(bannerData);
            binding3.setViewModel(getViewModel());
            binding3.setBackgroundDrawable(getBackgroundDrawable());
            contentBinding = binding3.frameLayout;
            Intrinsics.checkNotNullExpressionValue(contentBinding, "this.frameLayout");
        }
        // The title view of the inner content binding is reused to show the privacy-policy
        // sentence.
        TextView textView = contentBinding.title;
        Intrinsics.checkNotNullExpressionValue(textView, "analyticsContentBinding.analyticsPrivacyPolicy");
        // The sentence is the learn-more string followed by an anchor around the privacy-policy
        // string, so fromHtml turns only the second part into a link span.
        Spanned privacy = Html.fromHtml(getString(CuiStrings.cui_get_started_analytics_privacy_policy_learn_more) + " <a href=\"http://www.vendor.example/company/privacy/\">" + getString(CuiStrings.cui_get_started_analytics_privacy_policy) + "</a>", 63);
        Intrinsics.checkNotNullExpressionValue(privacy, "fromHtml(privacyPolicyTe\u2026l.FROM_HTML_MODE_COMPACT)");
        textView.setText(privacy);
        // Without LinkMovementMethod the span is drawn as a link, but taps on it do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Tying the binding to the view lifecycle lets LiveData in the view model update the
        // layout, and stops those updates once the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    /** Onboarding steps fill the whole screen: there is no host title. */
    @Override
    public String getTitle(android.content.Context context) {
        return null;
    }
}
