/*
 * Data-binding class for a get-started layout. It maps the inflated view tree into fields and
 * pushes a BannerData model into the title, the lazily inflated header, the screenshot card and
 * the bottom buttons. It also drives those nested bindings on each pass. Setters and change
 * callbacks only set bits in dirtyFlags and request a rebind; executeBindings later takes the bits
 * and updates just what they cover. Bit 1 marks a change reported by the content card, bit 2 a new
 * model and bit 4 a full invalidation.
 */
package infor;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branerix.android.commonui.core.uicomponents.CUISlidingConstraintLayout;

public class GetStartedBinding extends SlidingConstraintBinding {

    /**
     * Slot 0 includes the bottom buttons into slot 4, and slot 1 includes the screenshot frame
     * into slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Views found by id rather than by tag: the header stub goes to slot 2 and the inner container
     * to slot 6.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;
    public final BottomButtonsBinding bottomButtonsBinding;

    static {
        ViewDataBinding.IncludedLayouts i = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts = i;
        i.setIncludes(0, new String[]{"cui_frames_bottom_buttons"}, new int[]{4}, new int[]{FrameLayouts.cui_frames_bottom_buttons});
        i.setIncludes(1, new String[]{"cui_get_started_screenshot_frame_phone"}, new int[]{5}, new int[]{ScreenshotLayouts.cui_get_started_screenshot_frame_phone});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(FrameIds.cui_get_started_header_view, 2);
        viewsWithIds.put(FrameIds.cui_frame_inner_container, 6);
    }

    public GetStartedBinding(androidx.databinding.DataBindingComponent pageBindingComponent, View view) {
        // mapBindings fills a 7-slot array, and the slot indexes cast in the next constructor must
        // match the static tables.
        this(pageBindingComponent, view, ViewDataBinding.mapBindings(pageBindingComponent, view, 7, includedLayouts, viewsWithIds));
    }

    private GetStartedBinding(androidx.databinding.DataBindingComponent pageBindingComponent, View view, Object[] bindings) {
        super(pageBindingComponent, view, 1,
                (ScrollView) bindings[6],
                (ConstraintLayout) bindings[1],
                new ViewStubHolder((ViewStub) bindings[2]),
                (TextView) bindings[3],
                (ImageCardBinding) bindings[5],
                (CUISlidingConstraintLayout) bindings[0]);
        frameContainer.setTag(null);
        header.owningBinding = this;

        title.setTag(null);

        ViewDataBinding c = content;
        if (c != null) {
            setContainedBinding(c);
        }

        // The bottom buttons come from an include, so their nested binding is registered here and
        // driven by this one.
        bottomButtonsBinding = (BottomButtonsBinding) bindings[4];
        if (bottomButtonsBinding != null) {
            setContainedBinding(bottomButtonsBinding);
        }

        slidingLayout.setTag(null);
        view.setTag(DataBindingIds.dataBinding, this);
        // Leaves dirtyFlags at 4, so the first pass reads the theme colour and binds everything
        // even with no model yet.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Taking and clearing the flags under the lock means a change made during this pass sets a
        // fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        BannerData model = viewModel;
        int colorPrimary = 0;
        ClientSettings headerData = null;
        CharSequence titleString = null;
        HeaderItem[] items = null;
        // 6 is 2|4, a new model or a full pass. With a null model the values stay null and the
        // views are cleared. Example: after setViewModel alone, dirty is 2, so this block runs but
        // the colour block below does not.
        if ((6 & dirty) != 0 && model != null) {
            headerData = model.appName;
            titleString = model.description;
            items = model.bottomButtons;
        }
        if ((4 & dirty) != 0) {
            // The header sits in a ViewStub and has no binding until it is inflated, so the colour
            // is pushed only once the header exists.
            if (header.isInflated()) {
                ViewDataBinding binding = header.binding;

                Context context = getRoot().getContext();
                // Reads the theme's primary text colour, falling back to 0 if it is missing, and
                // recycle releases the TypedArray.
                TypedArray typedArray = context.obtainStyledAttributes(new int[] { android.R.attr.textColorPrimary });
                colorPrimary = typedArray.getColor(0, 0);
                typedArray.recycle();

                binding.setVariable(3, colorPrimary);
            }
        }
        if ((6 & dirty) != 0) {
            if (header.isInflated()) {
                header.binding.setVariable(5, headerData);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(title, titleString);
            content.setModel(model);
            bottomButtonsBinding.setItems(items);
        }
        // Nested bindings run on every pass, so a change in the content card that set only bit 1
        // is still applied through them.
        executeBindingsOn(bottomButtonsBinding);
        executeBindingsOn(content);
        ViewDataBinding header_binding = header.binding;
        if (header_binding != null) {
            header_binding.executePendingBindings();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (bottomButtonsBinding.hasPendingBindings()) {
            return true;
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 4 on its own passes both masks tested in
            // executeBindings.
            dirtyFlags = 4;
        }
        bottomButtonsBinding.invalidateAll();
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // Only slot 0 (the content card) with field id 0 counts as a change; anything else returns
        // false.
        switch (localFieldId) {
            case 0:
                ImageCardBinding model = (ImageCardBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                    result = true;
                }
                break;
        }
        return result;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bottomButtonsBinding.setLifecycleOwner(lifecycleOwner);
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean result = false;
        // Only variable id 9 is handled; false tells the caller the variable is not defined here.
        switch (variableId) {
            case 9:
                BannerData model = (BannerData) object;
                setViewModel(model);
                result = true;
                break;
        }
        return result;
    }

    @Override
    public void setViewModel(BannerData model) {
        viewModel = model;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
}
