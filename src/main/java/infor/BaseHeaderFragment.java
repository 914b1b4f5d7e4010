/*
 * Base fragment that builds a header banner view from values supplied by subclasses. onCreateView
 * asks for the header string and, only when it is non-null, gathers the app name, icon and a copy
 * of the header items into a BannerData. It then inflates a tablet or phone binding, binds the
 * data to the view lifecycle, and feeds the image view's scale-and-offset LiveData into a mediator
 * held by the BannerData.
 */
package infor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.branerix.android.commonui.core.uicomponents.CUIOffsetImageView;

import java.util.Arrays;

public abstract class BaseHeaderFragment extends androidx.fragment.app.Fragment {
    public static final int DEFAULT_FLAG;
    /**
     * Shared empty default; subclasses that show items override getHeaderItems rather than fill
     * this array.
     */
    public final HeaderItem[] headerItems = new HeaderItem[0];

    public abstract CharSequence getAppName();

    /**
     * Returning null here makes onCreateView throw, so a subclass must override this to get a
     * view.
     */
    public CharSequence getHeaderString() {
        return null;
    }

    public Drawable getHeaderIcon() {
        return null;
    }

    public HeaderItem[] getHeaderItems() {
        return this.headerItems;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding;
        java.util.Objects.requireNonNull(inflater, "inflater");
        Context context = requireContext();
        // Starts with no sources; it gets one only if the inflated layout holds a
        // CUIOffsetImageView.
        androidx.lifecycle.MediatorLiveData<ImageState> scaleAndOffsetData = new androidx.lifecycle.MediatorLiveData<>();
        CharSequence headerString = getHeaderString();
        HeaderItem[] items;
        // Arrays.copyOf gives BannerData its own array, so later changes to the fragment's array
        // do not reach it; getAppName is called only when a header string exists.
        BannerData bannerData = headerString == null ? null : new BannerData(headerString, getAppName(), getHeaderIcon(), scaleAndOffsetData, Arrays.copyOf(items = getHeaderItems(), items.length));
        if (bannerData != null) {
            if (DeviceUtils.INSTANCE.isTablet(context)) {
                GetStartedIconFragmentTabletBinding tabletBinding = GetStartedIconFragmentTabletBinding.inflate(inflater, container, false);
                binding = tabletBinding;
                tabletBinding.setViewModel(bannerData);
            } else {
                CuiBindingBase phoneBinding = CuiBindingBase.inflate(inflater, container, false);
                binding = phoneBinding;
                phoneBinding.setViewModel(bannerData);
            }
            // Tying the binding to the view lifecycle stops its LiveData observers when the view
            // is destroyed, not the fragment.
            binding.setLifecycleOwner(this.getViewLifecycleOwner());
            View imageView = binding.getRoot().findViewById(CommonUiIds.frame_container);
            // Any other view type under frame_container leaves the mediator without sources.
            if (imageView instanceof CUIOffsetImageView) {
                scaleAndOffsetData.addSource(((CUIOffsetImageView) imageView).getScaleAndOffsetData(), new ScaleAndOffsetObserver(scaleAndOffsetData, 0));
            }
            return binding.getRoot();
        }
        // Reached only when getHeaderString returned null.
        throw new IllegalArgumentException("Implement either headerString or appName for this screen");
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
