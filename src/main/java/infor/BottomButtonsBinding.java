/*
 * Abstract ViewDataBinding that holds a HeaderItem array and leaves setItems to subclasses, which
 * decide how the items reach the views.
 */
package infor;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BottomButtonsBinding extends ViewDataBinding {

    public HeaderItem[] items;

    public BottomButtonsBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setItems(HeaderItem[] items);

}
