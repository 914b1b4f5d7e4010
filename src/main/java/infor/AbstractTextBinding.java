/*
 * Abstract data-binding base that keeps one view reference in textView and a mutable data slot.
 * Either constructor fills textView, one with a TextView and the other with a ViewStubHolder.
 */
package infor;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextBinding extends ViewDataBinding {
    public Object data;
    public final Object textView;

    public AbstractTextBinding(Object obj, View view, int fieldCount, TextView textView) {
        super(obj, view, fieldCount);
        this.textView = textView;
    }

    public AbstractTextBinding(Object obj, View view, int fieldCount, ViewStubHolder viewStubHolder) {
        super(obj, view, fieldCount);
        this.textView = viewStubHolder;
    }
}
