/*
 * Binds one TextView to the app name held in a ClientSettings value set as variable 5. Two dirty
 * bits track pending work: setVariable sets 0x1 and invalidateAll sets 0x2. executeBindings copies
 * and clears them under the lock, then updates the text if either bit was set.
 */
package infor;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branerix.Dashboards.R;

/**
 * Binding of cui_app_name_text: the app name as text, bound to the app's ClientSettings (variable 5).
 */
public class AppNameTextBinding extends ViewDataBinding {
    public final TextView textView;
    public ClientSettings theme;
    public long mDirtyFlags = -1L;

    public AppNameTextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The layout maps to one bound view, the TextView at index 0 of the array from
        // mapBindings.
        this.textView = (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0];
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            this.theme = (ClientSettings) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(5);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset inside the lock, so a setVariable call made while
            // binding runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Either bit triggers the update. A null theme clears the text; for example, after
        // setVariable(5, null) the flags become 0x1 and the next pass sets the text to null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.textView.setText(theme != null ? theme.appName : null);
        }
    }
}
