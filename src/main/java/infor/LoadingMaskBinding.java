/*
 * Data binding for a loading mask: a frame container plus three view stubs, bound to a
 * LoadingMaskViewModel. Bits in mDirtyFlags record what changed: 0x1 the mask-state LiveData, 0x2
 * the view model, and 0x4 a full rebind. executeBindings clears the flags and applies setGone to
 * the container using the LiveData value. It then passes the view model to any inflated stub
 * bindings and runs their pending bindings.
 */
package infor;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branerix.Dashboards.R;

public class LoadingMaskBinding extends DashboardViewBinding {

    /**
     * Maps each stub id to its slot in the array built by mapBindings; slot 0 holds the frame
     * container.
     */
    public static final SparseIntArray VIEW_STUB_IDS;
    static {
        VIEW_STUB_IDS = new SparseIntArray();
        VIEW_STUB_IDS.put(R.id.widget_message_mask_stub, 1);
        VIEW_STUB_IDS.put(R.id.standard_loading_mask_stub, 2);
        VIEW_STUB_IDS.put(R.id.loading_mask_hide_stub, 3);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;

    public LoadingMaskBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_STUB_IDS));
    }
    private LoadingMaskBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindingObjects) {
        super(bindingComponent, root, 1
                , new ViewStubHolder((ViewStub) bindingObjects[3])
                , (FrameLayout) bindingObjects[0]
                , new ViewStubHolder((ViewStub) bindingObjects[2])
                , new ViewStubHolder((ViewStub) bindingObjects[1])
        );
        // Each stub holder is given this binding as its owner.
        this.toolbar.owningBinding = this;
        this.container.setTag(null);
        this.header.owningBinding = this;
        this.footer.owningBinding = this;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind, and the 0x7 and 0x6 masks in executeBindings both
                // include it, so every step runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 14, the view model, is accepted; any other id returns false.
        if (14 == variableId) {
            setViewModel((LoadingMaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LoadingMaskViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 reruns both the LiveData step and the forwarding to the stubs.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that arrives during
            // binding marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadingMaskViewModel viewModel = this.viewModel;
        boolean viewModelLoadingBoolean = false;

        if ((0x7L & dirtyFlags) != 0) {
            LiveData<Boolean> viewModelLoading = null;
            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.maskState;
            }
            // Re-registers the observer in slot 0, so a new or null LiveData replaces the old
            // subscription and its changes reach onFieldChange.
            updateLiveDataRegistration(0, viewModelLoading);

            // read viewModel.loading.getValue()
            viewModelLoadingBoolean = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
        }
        // A LiveData-only change (0x1) skips this step, because only view-model or full changes
        // forward the model.
        if ((dirtyFlags & 0x6L) != 0) {
            // Pass the view model on to the inflated stubs.
            if (toolbar.isInflated()) {
                toolbar.binding.setVariable(14, viewModel);
            }
            if (header.isInflated()) {
                header.binding.setVariable(14, viewModel);
            }
            if (footer.isInflated()) {
                footer.binding.setVariable(14, viewModel);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdaptersKt.setGone(this.container, viewModelLoadingBoolean);
        }
        // Inflated stub bindings run their pending bindings on every pass, whatever the flags.
        ViewDataBinding toolbarBinding = toolbar.binding;
        if (toolbarBinding != null) {
            toolbarBinding.executePendingBindings();
        }
        ViewDataBinding headerBinding = header.binding;
        if (headerBinding != null) {
            headerBinding.executePendingBindings();
        }
        ViewDataBinding footerBinding = footer.binding;
        if (footerBinding != null) {
            footerBinding.executePendingBindings();
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the LiveData registered in executeBindings. A change sets 0x1, which passes
        // the 0x7 mask but not 0x6, so only the container step reruns.
        switch (localFieldId) {
            case 0 :
                // viewModel.loading changed
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
}
