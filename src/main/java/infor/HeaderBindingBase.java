package infor;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The app-name header of the onboarding screens: a stub that takes the layout of the app name. */
public abstract class HeaderBindingBase extends ViewDataBinding {
    public final Object textView;
    public Object data;

    protected HeaderBindingBase(Object component, View root, int localFieldCount, ViewStubHolder textView) {
        super(component, root, localFieldCount);
        this.textView = textView;
    }
}
