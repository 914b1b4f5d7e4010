/*
 * Base onboarding screen for entering server settings by QR code. It builds a banner with a
 * header, a description, a QR drawable and two buttons, then binds it to a tablet or phone layout.
 * In the description, the QR-code phrase is tinted with the theme's active text color, and the
 * drawable is tinted to suit the theme. Subclasses supply the LiveData that shows or hides the
 * skip button and a hook that turns the scanner on or off. When the layout's frame view is an
 * offset image view, its scale and offset data feed the banner through a MediatorLiveData.
 */
package infor;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branerix.android.commonui.core.uicomponents.CUIOffsetImageView;
import kotlin.jvm.internal.Intrinsics;

public abstract class ServerSettingsQrFragment extends BaseFragment {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = requireContext();
        String qrCode = getString(Strings.cui_get_started_server_settings_qr_code);
        Intrinsics.checkNotNullExpressionValue(qrCode, "getString(R.string.cui_g…_server_settings_qr_code)");
        String description = getString(Strings.cui_get_started_server_settings_description, qrCode);
        Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.cui_g…ings_description, qrCode)");
        // Start of the QR phrase inside the formatted description. The description must contain
        // qrCode; otherwise indexOf returns -1 and setSpan below rejects the range.
        int start = description.indexOf(qrCode);
        androidx.lifecycle.MediatorLiveData offsetData = new androidx.lifecycle.MediatorLiveData<>();
        String header = getString(Strings.cui_get_started_server_settings_header);
        Intrinsics.checkNotNullExpressionValue(header, "getString(R.string.cui_g…d_server_settings_header)");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(description);
        // Reads the theme's activeTextColor, defaulting to 0 if it is unset. The TypedArray is
        // recycled right after reading, as the platform requires.
        TypedArray styledAttributes = context.obtainStyledAttributes(new int[]{Attributes.activeTextColor});
        Intrinsics.checkNotNullExpressionValue(styledAttributes, "context.obtainStyledAttributes(intArrayOf(attr))");
        int color = styledAttributes.getColor(0, 0);
        styledAttributes.recycle();
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not colored. For
        // example, start 10 with a 7-char phrase colors chars 10 to 16.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, qrCode.length() + start, 33);
        // mutate() gives this drawable its own state, so the tint below does not spread to other
        // drawables loaded from the same resource.
        Drawable drawable = getResources().getDrawable(Drawables.cui_get_started_qr_infor_com, context.getTheme()).mutate();
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        DeviceUtils deviceUtils = DeviceUtils.INSTANCE;
        // Tints white on a dark theme and black otherwise.
        drawable.setTint(resources.getColor(deviceUtils.isDarkTheme(context) ? Colors.internal_white : Colors.internal_black, context.getTheme()));
        HeaderItem[] headerItems = new HeaderItem[2];
        String scanLabel = getString(Strings.cui_get_started_scan_qr_code_button);
        // Both buttons share QrActionListener and are told apart by index: 0 for scan, 1 for skip.
        headerItems[0] = new HeaderItem(new LiveCookie<>(scanLabel), new QrActionListener(this, 0), null, null, 12);
        String skipLabel = getString(Strings.cui_get_started_skip_this_step);
        // The skip button shows while getSkipVisibility() holds true (0 VISIBLE, 8 GONE).
        headerItems[1] = new HeaderItem(new LiveCookie<>(skipLabel), new QrActionListener(this, 1), null,
                androidx.lifecycle.Transformations.map(getSkipVisibility(), visible -> Boolean.TRUE.equals(visible) ? 0 : 8));
        BannerData bannerData = new BannerData(header, spannableStringBuilder, drawable, offsetData, headerItems);
        // Tablets get the tablet layout and other devices the phone layout; both bind the same
        // banner data.
        if (deviceUtils.isTablet(context)) {
            GetStartedIconFragmentTabletBinding tabletBinding = GetStartedIconFragmentTabletBinding.inflate(inflater, container, false);
            tabletBinding.setViewModel(bannerData);
            binding = tabletBinding;
        } else {
            CuiBindingBase phoneBinding = CuiBindingBase.inflate(inflater, container, false);
            phoneBinding.setViewModel(bannerData);
            binding = phoneBinding;
        }
        // Without a lifecycle owner, the binding would not observe the banner's LiveData, such as
        // skip visibility and offsets.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        View frameView = binding.getRoot().findViewById(Ids.frame_container);
        if (frameView instanceof CUIOffsetImageView) {
            // Only a CUIOffsetImageView frame adds a source. With any other view, offsetData never
            // gets a source and holds no value.
            offsetData.addSource(((CUIOffsetImageView) frameView).getScaleAndOffsetData(), new ScaleAndOffsetObserver(offsetData, 3));
        }
        return binding.getRoot();
    }

    /**
     * Subclasses return whether the skip button should show; it is observed through the binding's
     * lifecycle owner.
     */
    public abstract LiveData<Boolean> getSkipVisibility();

    /**
     * Subclasses switch barcode scanning on or off here.
     */
    public abstract void setScannerEnabled(boolean enabled);

    /** Onboarding steps fill the whole screen: there is no host title. */
    @Override
    public String getTitle(android.content.Context context) {
        return null;
    }
}
