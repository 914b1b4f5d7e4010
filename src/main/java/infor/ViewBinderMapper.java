/*
 * Adapts DataBinderMapper to overridable hooks. Both getDataBinder forms delegate to createBinding
 * or createBindingFromViews, and collectDependencies copies getDependencies into a fresh list. As
 * written, both hooks return null and the dependency list is empty, so subclasses supply any real
 * bindings.
 */
package infor;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ViewBinderMapper extends DataBinderMapper {
    public abstract int getLayoutId(String tag);

    public List<DataBinderMapper> getDependencies() {
        return Collections.emptyList();
    }

    public ViewDataBinding createBinding(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    public ViewDataBinding createBindingFromViews(DataBindingComponent bindingComponent, View[] viewReferences, int layoutId) {
        return null;
    }

    // DataBinderMapper, as DataBindingUtil calls it, answered through this mapper's own names
    // (a mapper that overrides getDataBinder itself answers directly; by default no layout maps).
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return createBinding(bindingComponent, view, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return createBindingFromViews(bindingComponent, views, layoutId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new ArrayList is returned so callers can modify it; the default Collections.emptyList
        // cannot be modified.
        return new ArrayList<DataBinderMapper>(getDependencies());
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No binding id is translated to a name; every id maps to null.
        return null;
    }
}
