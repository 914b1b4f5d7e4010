package infor;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

public abstract class ViewBinderMapper {
    public abstract int getLayoutId(String tag);

    /**
     * Empty by default; subclasses override this to chain other mappers.
     */
    public List<ViewBinderMapper> getDependencies() {
        return Collections.emptyList();
    }

    public abstract ViewDataBinding createBinding(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding createBindingFromViews(DataBindingComponent bindingComponent, View[] viewReferences, int layoutId);
}
