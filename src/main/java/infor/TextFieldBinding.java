/*
 * Data binding for the add-server prompt that connects one text input to the view model's server
 * name in both directions. Dirty bits in a long record what changed: value 1 is a new view model,
 * value 2 is a full rebind. executeBindings reads and clears the bits under a lock and applies
 * only what they call for. Edits in the field flow back to the model through the inverse listener.
 */
package infor;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class TextFieldBinding extends ServerSettingsAddServerPromptBinding {
    // Copies the edited text back into the view model.
    public InverseBindingListener inputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(TextFieldBinding.this.input);
            ServerSettingsActivityViewModel overlayTarget = TextFieldBinding.this.viewModel;
            if (overlayTarget != null) {
                overlayTarget.setServerName(text);
            }
        }
    };
    /**
     * Starts at -1, but the constructor's invalidateAll call replaces it with 2.
     */
    public long dirtyFlags = -1L;

    public TextFieldBinding(DataBindingComponent component, View root) {
        // mapBindings collects 2 views: index 0 is the TextInputLayout and index 1 is the edit
        // text.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
    }

    private TextFieldBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextInputEditText) bindings[1]);
        ((TextInputLayout) bindings[0]).setTag(null);
        this.input.setTag(null);
        root.setTag(DataBindingIds.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ServerSettingsActivityViewModel overlayTarget = this.viewModel;
        // Either bit refreshes the text. For example, after setViewModel alone the flags are 1, so
        // the text is set again but the watcher is not.
        long textDirty = 3L & dirtyFlags;
        // With no view model the text is set to null, which clears the field.
        String text = textDirty != 0L && overlayTarget != null ? overlayTarget.getServerName() : null;
        if (textDirty != 0L) {
            TextViewBindingAdapter.setText(this.input, text);
        }
        if ((dirtyFlags & 2L) != 0L) {
            // The watcher is installed only on a full rebind, so repeated view model changes do
            // not add more watchers.
            TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, this.inputTextAttrChanged);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set, yet that alone refreshes both the text and the watcher because of
            // the mask above.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int n, Object object) {
        boolean bl;
        // Variable id 24 is the view model; any other id is rejected with false.
        if (24 == n) {
            this.setViewModel((ServerSettingsActivityViewModel) object);
            bl = true;
        } else {
            bl = false;
        }
        return bl;
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public void setViewModel(ServerSettingsActivityViewModel overlayTarget) {
        this.viewModel = overlayTarget;
        synchronized (this) {
            // Marks the text as stale before the rebind is requested, so the next executeBindings
            // reads the new model.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(24);
        this.requestRebind();
    }

}
