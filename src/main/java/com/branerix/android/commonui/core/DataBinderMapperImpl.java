/*
 * Data binding mapper that turns a layout id, plus the tag on an inflated root view, into the
 * generated binding for one of two layouts. layoutIdToIndex gives each supported layout a small
 * positive index that getDataBinder switches on. TagLayoutMap is the reverse lookup from a view
 * tag to its layout id, used by getLayoutId. collectDependencies adds the library's base-adapters
 * mapper alongside this one.
 */
package com.branerix.android.commonui.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import infor.AppNameTextBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import infor.ImageViewBinding;
import infor.LayoutIds;
import infor.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends infor.ViewBinderMapper {

    /**
     * Indexes start at 1 because SparseIntArray.get returns 0 for a missing key, which
     * getDataBinder reads as an unsupported layout and answers with null.
     */
    public static final SparseIntArray layoutIdToIndex = new SparseIntArray(2);

    static {
        layoutIdToIndex.put(LayoutIds.cui_app_name_drawable, 1);

        layoutIdToIndex.put(LayoutIds.cui_app_name_text, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // The tag must match the layout's own tag exactly; any other tag gets an
                    // IllegalArgumentException that names the tag it received.
                    if ("layout/cui_app_name_drawable_0".equals(tag)) {
                        return new ImageViewBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_app_name_drawable is invalid. Received: ", tag));
                }
                case 2: {
                    if ("layout/cui_app_name_text_0".equals(tag)) {
                        return new AppNameTextBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_app_name_text is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        // For a multi-root layout only the first view's tag is checked, a missing tag throws, and
        // no binding is built for either layout here, so the result is null.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null or unknown tags map to 0, the same value used here to mean no layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = TagLayoutMap.layoutIdsByTag.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    /**
     * Layout ids by their layout tag.
     */
    public static class TagLayoutMap {
        public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(2);
        static {
            layoutIdsByTag.put("layout/cui_app_name_drawable_0",LayoutIds.cui_app_name_drawable);
            layoutIdsByTag.put("layout/cui_app_name_text_0",LayoutIds.cui_app_name_text);
        }
    }
}
