/*
 * Maps the layout resource ids of this module to binding classes in two steps. The static
 * layoutIds table turns a layout id into an index from 1 to 9. createBinding then checks the root
 * view's tag against the expected tag strings for that index and builds the matching binding.
 * createBindingFromViews does the same for indices 2 to 5 from several root views. getLayoutId
 * goes the other way, from a tag to a layout id, through LayoutTagMap, and getDependencies lists
 * three other mappers for layouts outside this table.
 */
package com.branerix.android.commonui.serversettings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import infor.CuiFrameBinding;
import infor.CuiGetStartedHeaderBinding;
import infor.LayoutIds;
import infor.ServerItemBinding;
import infor.ServerSettingsAvatarBinding;
import infor.ServerSettingsAvatarWithoutFrameBinding;
import infor.ServerSettingsBinding;
import infor.ServerSettingsTabletBinding;
import infor.ServerSettingsUserBinding;
import infor.StringUtils;
import infor.ViewBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the server settings layouts to their generated bindings.
 */
public class DataBinderMapperImpl extends ViewBinderMapper {

    /**
     * Maps each layout id to a case index; SparseIntArray.get returns 0 for an id not in the
     * table, which both create methods treat as not handled here.
     */
    public static final SparseIntArray layoutIds;

    @Override
    public List<androidx.databinding.DataBinderMapper> getDependencies() {
        // Returned so layouts that are not in this table can be resolved through the listed
        // mappers.
        List<androidx.databinding.DataBinderMapper> list = new ArrayList(3);

        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.branerix.android.commonui.core.DataBinderMapperImpl());
        list.add(new com.branerix.android.commonui.frames.DataBinderMapperImpl());

        return list;
    }

    @Override
    public ViewDataBinding createBinding(androidx.databinding.DataBindingComponent viewInterface, View view, int layoutId) {
        // Example: an id that is not put in the static block gives 0, so null is returned before
        // any tag is read.
        int i = layoutIds.get(layoutId);

        if (i <= 0) {
            return null;
        }

        // Views inflated from binding layouts carry a tag naming the layout folder and file; a
        // view without one cannot be matched, so this is an error, not a null result.
        Object tag = view.getTag();

        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        else {
            switch (i) {
                case 1: {
                    // A wrong tag throws instead of returning null, so a view that does not match
                    // its layout id fails at once.
                    if ("layout/cui_server_setting_item_0".equals(tag)) {
                        return new ServerItemBinding(viewInterface, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_server_setting_item is invalid. Received: ", tag));
                }
                case 2: {
                    if ("layout/cui_server_settings_app_name_0".equals(tag)) {
                        // This binding's constructor takes a view array, so the single root view
                        // is wrapped in one.
                        return new CuiGetStartedHeaderBinding(viewInterface, new View[]{view});
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_server_settings_app_name is invalid. Received: ", tag));
                }
                // One layout id has two folder variants, and both tags build the same binding
                // class.
                case 3: {
                    if ("layout/cui_server_settings_avatar_layout_0".equals(tag)
                            || "layout-h500dp/cui_server_settings_avatar_layout_0".equals(tag)) {
                        return new ServerSettingsAvatarBinding(viewInterface, new View[]{view});
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_server_settings_avatar_layout is invalid. Received: ", tag));
                }
                case 4: {
                    // The tablet avatar layout has the phone layout's views (frame overlay +
                    // the avatar without frame), so the same binding serves both.
                    if ("layout/cui_server_settings_avatar_layout_tablet_0".equals(tag)
                            || "layout-h500dp/cui_server_settings_avatar_layout_tablet_0".equals(tag)) {
                        return new ServerSettingsAvatarBinding(viewInterface, new View[]{view});
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_server_settings_avatar_layout_tablet is invalid. Received: ", tag));
                }
                // Cases 5 to 9 each accept exactly one tag from the plain layout folder.
                case 5: {
                    if ("layout/cui_server_settings_avatar_layout_without_frame_0".equals(tag)) {
                        return new ServerSettingsAvatarWithoutFrameBinding(viewInterface, new View[]{view});
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_server_settings_avatar_layout_without_frame is invalid. Received: ", tag));
                }
                case 6: {
                    if ("layout/cui_server_settings_detail_fragment_0".equals(tag)) {
                        return new ServerSettingsBinding(viewInterface, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_server_settings_detail_fragment is invalid. Received: ", tag));
                }
                case 7: {
                    if ("layout/cui_server_settings_main_fragment_0".equals(tag)) {
                        return new CuiFrameBinding(viewInterface, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_server_settings_main_fragment is invalid. Received: ", tag));
                }
                case 8: {
                    if ("layout/cui_server_settings_user_fragment_0".equals(tag)) {
                        return new ServerSettingsUserBinding(viewInterface, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_server_settings_user_fragment is invalid. Received: ", tag));
                }
                // The tablet user fragment layout has its own tag and its own binding class,
                // separate from case 8.
                case 9: {
                    if ("layout/cui_server_settings_user_fragment_tablet_0".equals(tag)) {
                        return new ServerSettingsTabletBinding(viewInterface, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_server_settings_user_fragment_tablet is invalid. Received: ", tag));
                }
                // Every index put in the static block has a case above, so only an index missing
                // from the switch would get here.
                default:
                    break;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding createBindingFromViews(androidx.databinding.DataBindingComponent viewInterface, View[] viewsArray, int layoutId) {
        // A null or empty array returns null; otherwise the first view's tag alone decides the
        // binding.
        if (viewsArray != null) {
            if (viewsArray.length != 0) {
                int i = layoutIds.get(layoutId);
                if (i <= 0) {
                    return null;
                }
                Object object = viewsArray[0].getTag();
                if (object == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // Only indices 2 to 5 can be built from several views; indices 1 and 6 to 9 fall
                // through to the null return.
                if(i == 2) {
                    if ("layout/cui_server_settings_app_name_0".equals(object)) {
                        return new CuiGetStartedHeaderBinding(viewInterface, viewsArray);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_server_settings_app_name is invalid. Received: ", object));
                }
                if(i == 3) {
                    if ("layout/cui_server_settings_avatar_layout_0".equals(object)
                            || "layout-h500dp/cui_server_settings_avatar_layout_0".equals(object)) {
                        return new ServerSettingsAvatarBinding(viewInterface, viewsArray);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_server_settings_avatar_layout is invalid. Received: ", object));
                }
                if(i == 4) {
                    if ("layout/cui_server_settings_avatar_layout_tablet_0".equals(object)
                            || "layout-h500dp/cui_server_settings_avatar_layout_tablet_0".equals(object)) {
                        return new ServerSettingsAvatarBinding(viewInterface, viewsArray);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_server_settings_avatar_layout_tablet is invalid. Received: ", object));
                }
                if (i == 5) {
                    if("layout/cui_server_settings_avatar_layout_without_frame_0".equals(object)) {
                        return new ServerSettingsAvatarWithoutFrameBinding(viewInterface, viewsArray);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_server_settings_avatar_layout_without_frame is invalid. Received: ", object));
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String str) {
        // A null tag gives 0, the same value as an unknown tag.
        if(str == null) {
            return 0;
        }
        // Example: "layout-h500dp/cui_server_settings_avatar_layout_0" and its "layout/" variant
        // both return the avatar layout id.
        Integer value = LayoutTagMap.tagToLayoutId.get(str);
        if(value != null) {
            return value.intValue();
        }
        return 0;
    }

    static {
        // Nine entries, one per case; the index values must match the switch in createBinding and
        // the if chain in createBindingFromViews.
        SparseIntArray ids = new SparseIntArray(9);
        ids.put(LayoutIds.cui_server_setting_item, 1);
        ids.put(LayoutIds.cui_server_settings_app_name, 2);
        ids.put(LayoutIds.cui_server_settings_avatar_layout, 3);
        ids.put(LayoutIds.cui_server_settings_avatar_layout_tablet, 4);
        ids.put(LayoutIds.cui_server_settings_avatar_layout_without_frame, 5);
        ids.put(LayoutIds.cui_server_settings_detail_fragment, 6);
        ids.put(LayoutIds.cui_server_settings_main_fragment, 7);
        ids.put(LayoutIds.cui_server_settings_user_fragment, 8);
        ids.put(LayoutIds.cui_server_settings_user_fragment_tablet, 9);

        layoutIds = ids;
    }

    public static class LayoutTagMap {

        /**
         * Eleven tags for nine layouts: the avatar layout and the tablet avatar layout each add a
         * layout-h500dp tag.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(11);

        static {
            tagToLayoutId.put("layout/cui_server_setting_item_0", Integer.valueOf(LayoutIds.cui_server_setting_item));
            tagToLayoutId.put("layout/cui_server_settings_app_name_0", Integer.valueOf(LayoutIds.cui_server_settings_app_name));

            tagToLayoutId.put("layout-h500dp/cui_server_settings_avatar_layout_0", Integer.valueOf(LayoutIds.cui_server_settings_avatar_layout));
            tagToLayoutId.put("layout/cui_server_settings_avatar_layout_0", Integer.valueOf(LayoutIds.cui_server_settings_avatar_layout));

            tagToLayoutId.put("layout/cui_server_settings_avatar_layout_tablet_0", Integer.valueOf(LayoutIds.cui_server_settings_avatar_layout_tablet));
            tagToLayoutId.put("layout-h500dp/cui_server_settings_avatar_layout_tablet_0", Integer.valueOf(LayoutIds.cui_server_settings_avatar_layout_tablet));
            tagToLayoutId.put("layout/cui_server_settings_avatar_layout_without_frame_0", Integer.valueOf(LayoutIds.cui_server_settings_avatar_layout_without_frame));
            tagToLayoutId.put("layout/cui_server_settings_detail_fragment_0", Integer.valueOf(LayoutIds.cui_server_settings_detail_fragment));
            tagToLayoutId.put("layout/cui_server_settings_main_fragment_0", Integer.valueOf(LayoutIds.cui_server_settings_main_fragment));
            tagToLayoutId.put("layout/cui_server_settings_user_fragment_0", Integer.valueOf(LayoutIds.cui_server_settings_user_fragment));
            tagToLayoutId.put("layout/cui_server_settings_user_fragment_tablet_0", Integer.valueOf(LayoutIds.cui_server_settings_user_fragment_tablet));
        }
    }
}
