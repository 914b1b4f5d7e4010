/*
 * Turns an inflated view, identified by its layout resource id and the tag on its root, into a
 * binding object for three layouts: app bar, bottom buttons and toolbar. layoutIndexById narrows a
 * layout id to a small index that picks a switch case, and FramesLayoutTags goes the other way,
 * from a tag back to a layout id. createBinding handles a single root view and
 * createBindingFromViews an array whose first view carries the tag. Both return null for layouts
 * not in the table and throw when the tag is missing or unexpected.
 */
package com.branerix.android.commonui.frames;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import infor.FramesLayout;
import infor.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends infor.ViewBinderMapper {

    // Maps layout resource ids to the local index used in the binding switches.
    public static final SparseIntArray layoutIndexById = new SparseIntArray(3);

    static {
        // Indexes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is left
        // to mean a layout with no case here.
        layoutIndexById.put(FramesLayout.cui_frames_appbar, 1);
        layoutIndexById.put(FramesLayout.cui_frames_bottom_buttons, 2);
        layoutIndexById.put(FramesLayout.cui_frames_toolbar, 3);
    }

    /**
     * Builds a new list holding new mapper instances on every call: the base adapters mapper
     * first, then the commonui.core mapper.
     */
    @Override
    public List<androidx.databinding.DataBinderMapper> getDependencies() {
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branerix.android.commonui.core.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding createBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layout id yields 0, fails the check below and falls through to the final null
        // return instead of throwing.
        int localizedLayoutId = layoutIndexById.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag throws here; an unknown layout never reaches
            // this check.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag is compared as an Object with equals, so only a String with exactly
                    // this text matches; any other value reaches the throw below, with the
                    // received tag in the message.
                    if("layout/cui_frames_appbar_0".equals(tag)) {
                        return new infor.AppBarBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_frames_appbar is invalid. Received: ", tag));
                }
                case  2: {
                    if("layout/cui_frames_bottom_buttons_0".equals(tag)) {
                        return new infor.DualProgressButtonBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_frames_bottom_buttons is invalid. Received: ", tag));
                }
                case  3: {
                    // Layout id cui_frames_toolbar gives index 3. A root tagged
                    // "layout/cui_frames_toolbar_0" or "layout-v24/cui_frames_toolbar_0" gets
                    // ToolbarBindingImpl, which binds the root Toolbar; the resources hold only
                    // the base layout, with no v24 variant.
                    if("layout/cui_frames_toolbar_0".equals(tag)) {
                        return new infor.ToolbarBindingImpl(bindingComponent, new View[]{view});
                    }
                    if("layout-v24/cui_frames_toolbar_0".equals(tag)) {
                        return new infor.ToolbarBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_frames_toolbar is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding createBindingFromViews(androidx.databinding.DataBindingComponent bindingComponent,View[] views, int layoutId) {
        // Null or empty arrays return null before any lookup. Only views[0] supplies the tag, yet
        // the whole array goes to the binding, so the tag must sit on the first element.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIndexById.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/cui_frames_appbar_0".equals(tag)) {
                        return new infor.AppBarBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_frames_appbar is invalid. Received: ", tag));
                }
                case  2: {
                    if("layout/cui_frames_bottom_buttons_0".equals(tag)) {
                        return new infor.DualProgressButtonBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_frames_bottom_buttons is invalid. Received: ", tag));
                }
                case  3: {
                    // Same three cases and tag strings as createBinding; the only difference is
                    // that the caller's array is passed on instead of a wrapped single view.
                    if("layout/cui_frames_toolbar_0".equals(tag)) {
                        return new infor.ToolbarBindingImpl(bindingComponent, views);
                    }
                    if("layout-v24/cui_frames_toolbar_0".equals(tag)) {
                        return new infor.ToolbarBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_frames_toolbar is invalid. Received: ", tag));
                }
            }
        }
        return null;
    }

    /**
     * Answers the reverse question, from tag to layout id, and returns 0 for a null or unknown
     * tag. Example: "layout-v24/cui_frames_toolbar_0" gives FramesLayout.cui_frames_toolbar, which
     * layoutIndexById turns into 3.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = FramesLayoutTags.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    // Maps view tags to layout resource ids.
    public static class FramesLayoutTags {
        /**
         * Holds 4 tags for 3 layouts because both toolbar tags map to the same id. Every key here
         * is accepted by the matching case in createBinding, so a new tag needs an entry here and
         * a check there.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(4);

        static {
            tagToLayoutId.put("layout/cui_frames_appbar_0", FramesLayout.cui_frames_appbar);
            tagToLayoutId.put("layout/cui_frames_bottom_buttons_0", FramesLayout.cui_frames_bottom_buttons);
            tagToLayoutId.put("layout/cui_frames_toolbar_0", FramesLayout.cui_frames_toolbar);
            tagToLayoutId.put("layout-v24/cui_frames_toolbar_0", FramesLayout.cui_frames_toolbar);
        }
    }
}
