/*
 * Tells data binding which generated class to build for the splash activity layout. layoutIds
 * turns a layout resource id into a local number, and the tag map turns a root view tag into a
 * layout resource id. createBinding checks the root's tag against the one expected string before
 * it builds an AppNameBinding. getDependencies lists the base adapters mapper and the core module
 * mapper.
 */
package com.branerix.android.commonui.splashscreen;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import infor.AppNameBinding;
import infor.SplashLayoutResource;
import infor.StringUtils;
import infor.ViewBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends ViewBinderMapper {
    private static final int LAYOUT_CUI_SPLASH_ACTIVITY = 1;
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    /**
     * Initialized on first use, separately from the outer class; in this class only getLayoutId
     * reads it.
     */
    public static class SplashLayoutTagMap {
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(1);

        static {
            tagToLayoutId.put("layout/cui_splash_activity_0", Integer.valueOf(SplashLayoutResource.cui_splash_activity));
        }
    }

    static {
        layoutIds.put(SplashLayoutResource.cui_splash_activity, LAYOUT_CUI_SPLASH_ACTIVITY);
    }

    @Override
    public List<androidx.databinding.DataBinderMapper> getDependencies() {
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branerix.android.commonui.core.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding createBinding(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown key, so any layout other than
        // cui_splash_activity falls through to the null at the end. Example: cui_splash_activity
        // maps to 1, and a root tagged layout/cui_splash_activity_0 yields an AppNameBinding.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (localizedLayoutId != 1) {
                return null;
            } else {
                if ("layout/cui_splash_activity_0".equals(tag)) {
                    return new AppNameBinding(bindingComponent, view);
                }
                // A tagged root whose tag differs from the expected string is rejected, and the
                // received tag appears in the message.
                throw new IllegalArgumentException(StringUtils.concat("The tag for cui_splash_activity is invalid. Received: ", tag));
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding createBindingFromViews(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Only views[0] is examined. A tagged first view gives null and an untagged one throws, so
        // no binding is built from an array here.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0) {
            return null;
        }
        if (views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unregistered tag gives 0, the same value layoutIds uses for "no layout".
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = SplashLayoutTagMap.tagToLayoutId.get(tag);
        if (tmpVal == null) {
            return 0;
        }
        return tmpVal.intValue();
    }
}
