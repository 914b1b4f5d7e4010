/*
 * Abstract ViewDataBinding that passes its constructor arguments through and exposes a
 * LoadingMaskViewModel field for subclasses.
 */
package infor;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DataBindingBase extends ViewDataBinding {

    public DataBindingBase(Object component, View root, int layoutResId) {
        super(component, root, layoutResId);
    }

    public LoadingMaskViewModel viewModel;
}
