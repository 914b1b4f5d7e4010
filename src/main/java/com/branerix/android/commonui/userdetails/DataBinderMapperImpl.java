/*
 * Tells data binding which generated binding class to build for each of seven user details and
 * avatar camera layouts. layoutIds turns a layout resource id into a local number from 1 to 7.
 * createBinding switches on that number and accepts the root view only if its tag matches a string
 * listed for that layout; otherwise it throws. getLayoutId goes the other way, from a tag to a
 * layout resource id, and getDependencies names the base adapters and core module mappers.
 */
package com.branerix.android.commonui.userdetails;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import infor.AvatarCameraTakePhotoActivityBinding;
import infor.CameraShutterAndSaveButtonBinding;
import infor.CameraTurnAndResetButtonBinding;
import infor.CameraViewBinding;
import infor.LayoutResource;
import infor.StringUtils;
import infor.UserDetailsMainBinding;
import infor.UserDetailsProfileBinding;
import infor.UserDetailsScreenBinding;
import infor.ViewBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends ViewBinderMapper {
    private static final int LAYOUT_CUIAVATARCAMERATAKEPHOTOACTIVITY = 1;
    private static final int LAYOUT_CUICAMERASHUTTERANDSAVEBUTTON = 2;
    private static final int LAYOUT_CUICAMERATURNANDRESETBUTTON = 3;
    private static final int LAYOUT_CUICAMERAVIEWWITHPROGRESSBAR = 4;
    private static final int LAYOUT_CUIUSERDETAILSMAIN = 5;
    private static final int LAYOUT_CUIUSERDETAILSPROFILE = 6;
    private static final int LAYOUT_CUIUSERDETAILSSCREEN = 7;
    /**
     * Holds seven entries, one per local constant. A lookup of any other resource id returns 0,
     * which the methods below treat as not handled.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(7);

    /**
     * Initialized on first use, separately from the outer class; in this class only getLayoutId
     * reads the map.
     */
    public static class UserDetailsLayoutTagMap {
        /**
         * Eight tags for seven layouts: the avatar camera layout has both a default tag and a
         * portrait tag, and both map to the same resource id.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(8);

        static {
            tagToLayoutId.put("layout/cui_avatar_camera_take_photo_activity_0", Integer.valueOf(LayoutResource.cui_avatar_camera_take_photo_activity));
            tagToLayoutId.put("layout-port/cui_avatar_camera_take_photo_activity_0", Integer.valueOf(LayoutResource.cui_avatar_camera_take_photo_activity));
            tagToLayoutId.put("layout/cui_camera_shutter_and_save_button_0", Integer.valueOf(LayoutResource.cui_camera_shutter_and_save_button));
            tagToLayoutId.put("layout/cui_camera_turn_and_reset_button_0", Integer.valueOf(LayoutResource.cui_camera_turn_and_reset_button));
            tagToLayoutId.put("layout/cui_camera_view_with_progress_bar_0", Integer.valueOf(LayoutResource.cui_camera_view_with_progress_bar));
            tagToLayoutId.put("layout/cui_user_details_main_0", Integer.valueOf(LayoutResource.cui_user_details_main));
            tagToLayoutId.put("layout/cui_user_details_profile_0", Integer.valueOf(LayoutResource.cui_user_details_profile));
            tagToLayoutId.put("layout/cui_user_details_screen_0", Integer.valueOf(LayoutResource.cui_user_details_screen));
        }
    }

    static {
        // Filled when the class is initialized, so both binding methods see all seven entries on
        // their first call.
        layoutIds.put(LayoutResource.cui_avatar_camera_take_photo_activity, LAYOUT_CUIAVATARCAMERATAKEPHOTOACTIVITY);
        layoutIds.put(LayoutResource.cui_camera_shutter_and_save_button, LAYOUT_CUICAMERASHUTTERANDSAVEBUTTON);
        layoutIds.put(LayoutResource.cui_camera_turn_and_reset_button, LAYOUT_CUICAMERATURNANDRESETBUTTON);
        layoutIds.put(LayoutResource.cui_camera_view_with_progress_bar, LAYOUT_CUICAMERAVIEWWITHPROGRESSBAR);
        layoutIds.put(LayoutResource.cui_user_details_main, LAYOUT_CUIUSERDETAILSMAIN);
        layoutIds.put(LayoutResource.cui_user_details_profile, LAYOUT_CUIUSERDETAILSPROFILE);
        layoutIds.put(LayoutResource.cui_user_details_screen, LAYOUT_CUIUSERDETAILSSCREEN);
    }

    @Override
    public List<androidx.databinding.DataBinderMapper> getDependencies() {
        // Returns new mapper instances on every call, the base adapters mapper first and then the
        // core module mapper.
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branerix.android.commonui.core.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding createBinding(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: cui_user_details_profile gives 6, and a root tagged
        // layout/cui_user_details_profile_0 then yields UserDetailsProfileBinding. In that same
        // case, a root tagged layout/cui_user_details_main_0 throws instead.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // For a known layout, a root without a tag is an error rather than a null result.
            // Unknown layouts never reach this check.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/cui_avatar_camera_take_photo_activity_0".equals(tag)) {
                        return new AvatarCameraTakePhotoActivityBinding(bindingComponent, view);
                    }
                    // The portrait variant carries its own tag but is bound with the same class,
                    // so either tag is accepted for local number 1.
                    if ("layout-port/cui_avatar_camera_take_photo_activity_0".equals(tag)) {
                        return new AvatarCameraTakePhotoActivityBinding(bindingComponent, view);
                    }
                    // A tag that matches neither variant is rejected with the received value in
                    // the message. The other cases follow the same pattern with one accepted tag
                    // each.
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_avatar_camera_take_photo_activity is invalid. Received: ", tag));
                case 2:
                    if ("layout/cui_camera_shutter_and_save_button_0".equals(tag)) {
                        return new CameraShutterAndSaveButtonBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_camera_shutter_and_save_button is invalid. Received: ", tag));
                case 3:
                    if ("layout/cui_camera_turn_and_reset_button_0".equals(tag)) {
                        return new CameraTurnAndResetButtonBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_camera_turn_and_reset_button is invalid. Received: ", tag));
                case 4:
                    if ("layout/cui_camera_view_with_progress_bar_0".equals(tag)) {
                        return new CameraViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_camera_view_with_progress_bar is invalid. Received: ", tag));
                case 5:
                    if ("layout/cui_user_details_main_0".equals(tag)) {
                        return new UserDetailsMainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_user_details_main is invalid. Received: ", tag));
                case 6:
                    if ("layout/cui_user_details_profile_0".equals(tag)) {
                        return new UserDetailsProfileBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_user_details_profile is invalid. Received: ", tag));
                case 7:
                    if ("layout/cui_user_details_screen_0".equals(tag)) {
                        return new UserDetailsScreenBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_user_details_screen is invalid. Received: ", tag));
                // Covers local numbers outside 1 to 7; every value put into layoutIds above lies
                // within that range.
                default:
                    return null;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding createBindingFromViews(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null for a null or empty array or an unknown layout. Otherwise only views[0] is
        // checked: a tagged first view gives null and an untagged one throws, so no binding is
        // built from several views here.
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
        // A null tag gives 0 without touching the map, and so does an unregistered one. Example:
        // layout-port/cui_avatar_camera_take_photo_activity_0 gives the resource id of
        // cui_avatar_camera_take_photo_activity.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = UserDetailsLayoutTagMap.tagToLayoutId.get(tag);
        if (tmpVal == null) {
            return 0;
        }
        return tmpVal.intValue();
    }
}
