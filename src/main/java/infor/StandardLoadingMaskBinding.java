/*
 * Data binding for the loading mask layout. The constructor maps three views, keeps the progress
 * bar and message text, and schedules a full rebind. setVariable takes the view model as variable
 * 14, and onFieldChange marks the observed message LiveData as changed. executeBindings clears the
 * dirty bits under the lock and shows the message's current value in the text view.
 */
package infor;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

/**
 * Binding of standard_loading_mask (inflated by the loading mask's stub): the progress bar and the
 * loading message of the LoadingMaskViewModel (variable 14).
 */
public class StandardLoadingMaskBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final TextView messageText;
    public LoadingMaskViewModel viewModel;
    /** 1 message changed, 2 view model changed, 4 full rebind. */
    public long dirtyFlags = -1L;

    public StandardLoadingMaskBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 3 views of root into an array: index 1 is the progress bar and 2
        // the message text, while index 0 is only untagged.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private StandardLoadingMaskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields: the message LiveData, which has local field id 0.
        super(bindingComponent, root, 1);
        this.progressBar = (ProgressBar) bindings[1];
        this.messageText = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        this.messageText.setTag(null);
        root.setTag(DataBindingIds.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 instead of or-ing it in, since a full rebind covers any smaller pending
            // change.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (14 == variableId) {
            this.viewModel = (LoadingMaskViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(14);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the message LiveData is registered, as id 0; any other field is not handled, so
        // false is returned.
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Mask 7 covers all three flags, so a new message, a new view model or a full rebind each
        // re-read the message.
        if ((flags & 0x7L) != 0) {
            LiveData<String> message = viewModel != null ? viewModel.messageData : null;
            // Registering id 0 moves observation to the current view model's LiveData, or stops it
            // when there is none, so later message changes come back through onFieldChange.
            updateLiveDataRegistration(0, message);
            this.messageText.setText(message != null ? message.getValue() : null);
        }
    }
}
