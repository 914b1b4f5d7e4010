/*
 * Abstract data-binding base for a layout that holds a toolbar; subclasses pass the toolbar view
 * in, and it stays fixed as a public field.
 */
package infor;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class BaseToolbarBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public BaseToolbarBinding(Object obj, View view, int i, Toolbar toolbar) {
        super(obj, view, i);
        this.toolbar = toolbar;
    }

}
