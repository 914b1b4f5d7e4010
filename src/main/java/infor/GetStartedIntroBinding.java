/*
 * Binds a BannerData view model to the get-started introduction layout: a header inflated from a
 * ViewStub, the description text, an included image binding and an included bottom-buttons
 * binding. Changes are recorded as bits in pendingDirtyFlags under the object's lock.
 * executeBindings takes and clears those bits, applies the model values and the header color as
 * the bits require, and then runs the child and header bindings.
 */
package infor;

import androidx.databinding.DataBindingComponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branerix.android.commonui.core.uicomponents.CUISlidingConstraintLayout;

/**
 * Dirty bits: 1 is set by a field 0 change of the image include, 2 by a new view model and 4 by
 * invalidateAll().
 */
public class GetStartedIntroBinding extends BaseGetStartedIntroBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Uses eight binding slots. Slot 0 (the root) includes the bottom buttons into slot 4, and
        // slot 1 (the image container) includes the image into slot 5; the constructor reads the
        // header stub, description text and two spaces from slots 2, 3, 6 and 7.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(0, new String[]{"cui_frames_bottom_buttons"}, new int[]{4}, new int[]{FramesLayouts.cui_frames_bottom_buttons});
        INCLUDES.setIncludes(1, new String[]{"cui_get_started_introduction_image_without_frame"}, new int[]{5}, new int[]{GetStartedLayouts.cui_get_started_introduction_image_without_frame});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(GetStartedIds.cui_get_started_header_view, 2);
        VIEW_IDS.put(GetStartedIds.space1, 6);
        VIEW_IDS.put(GetStartedIds.space2, 7);
    }

    public final BottomButtonsBinding frameBottomButtons;
    /**
     * Starts with every bit set; the constructor replaces this with 4 through invalidateAll.
     */
    public long pendingDirtyFlags = -1L;

    public GetStartedIntroBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    // The bound views have to be mapped before the super constructor can take them
    private GetStartedIntroBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        // The 1 passed here is the count of observed local fields, matching the single field id 0
        // handled by onFieldChange.
        super(bindingComponent, root, 1, (ConstraintLayout) b[1], new ViewStubHolder((ViewStub) b[2]), (TextView) b[3],
                (FrameImageBinding) b[5], (Space) b[6], (Space) b[7], (CUISlidingConstraintLayout) b[0]);

        imageContainer.setTag(null);
        headerViewStub.owningBinding = this;
        descriptionText.setTag(null);
        ViewDataBinding imageBinding = this.introductionImage;
        if (imageBinding != null) {
            setContainedBinding(imageBinding);
        }
        this.frameBottomButtons = (BottomButtonsBinding)b[4];
        if (frameBottomButtons != null) {
            setContainedBinding(frameBottomButtons);
        }
        slidingLayout.setTag(null);
        root.setTag(DataBindingIds.dataBinding, this);
        // Sets the flags to 4, so the first executeBindings() pass also applies the header text color.
        invalidateAll();
    }

    /**
     * Only field id 0 of the image binding marks bit 1; any other id reports no change.
     */
    private boolean onChangeIntroductionImage(FrameImageBinding introductionImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts, so a pass runs even when only a child is
        // dirty.
        if (frameBottomButtons.hasPendingBindings()) {
            return true;
        }
        if (introductionImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 4 instead of adding to them.
            pendingDirtyFlags = 4L;
        }
        // Children are invalidated as well, and a rebind is scheduled.
        frameBottomButtons.invalidateAll();
        introductionImage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int BR_ID) {
        switch (localFieldId) {
            case 0 :
                return onChangeIntroductionImage((FrameImageBinding)object, BR_ID);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        frameBottomButtons.setLifecycleOwner(lifecycleOwner);
        introductionImage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 9 is the only variable accepted; any other id returns false so the caller knows
        // nothing was set.
        if (9 == variableId) {
            setViewModel((BannerData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(BannerData ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 2 plus the rebind request makes the next pass push the model's values, and
            // notifyPropertyChanged(9) tells listeners on this binding that the model changed.
            pendingDirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void executeBindings() {

        // After setViewModel alone, for example, the flags are 2: 2 & 6 is non-zero, so the model
        // values are rebound, while 2 & 4 is zero, so the header color is left as it was.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingDirtyFlags;
            pendingDirtyFlags = 0;
        }
        BannerData ViewModel = this.viewModel;

        HeaderItem[] bottomButtons = null;
        ClientSettings appName = null;
        CharSequence description = null;
        // 6 is bits 2 and 4, so either a new model or invalidateAll() rebinds these values. A null model binds
        // nulls.
        if ((dirtyFlags & 6L) != 0) {
            if (ViewModel != null) {
                bottomButtons = ViewModel.bottomButtons;
                appName = ViewModel.appName;
                description = ViewModel.description;
            }
        }
        // The header color is applied only once the stub is inflated; color 0 is used if the theme
        // doesn't resolve textColorPrimary.
        if ((dirtyFlags & 4L) != 0 && (headerViewStub.isInflated())) {
            ViewDataBinding headerBinding = headerViewStub.binding;
            Context context = getRoot().getContext();
            TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
            final int colorPrimary = array.getColor(0, 0);
            array.recycle();
            headerBinding.setVariable(3, colorPrimary);
        }
        if ((dirtyFlags & 6L) != 0) {
            if (headerViewStub.isInflated()) {
                headerViewStub.binding.setVariable(5, appName);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(descriptionText, description);
            introductionImage.setViewModel(ViewModel);
            frameBottomButtons.setItems(bottomButtons);
        }
        // Children and the inflated header run their own pending bindings on every pass, even when
        // this binding had no dirty bits.
        executeBindingsOn(frameBottomButtons);
        executeBindingsOn(introductionImage);
        ViewDataBinding headerBinding = headerViewStub.binding;
        if (headerBinding != null) {
            headerBinding.executePendingBindings();
        }
    }
}
