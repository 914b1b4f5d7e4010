/*
 * Resolves an inflated get-started view, given its layout resource id and the tag on its root, to
 * one of the binding classes for 18 layouts, several of which also exist in width- or
 * height-qualified resource folders. layoutIndexById turns a layout id into an index from 1 to 18
 * that picks a switch case. Inside that case, the tag is checked against each accepted folder
 * variant of the layout before a binding is built. createBinding covers all 18 indexes from a
 * single root view, while createBindingFromViews covers only the layouts whose bindings take a
 * view array. GetStartedLayoutTags maps each tag back to its layout id for getLayoutId.
 */
package com.branerix.android.commonui.getstarted;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import infor.DataProtectionPhoneBinding;
import infor.GetStartedLayout;
import infor.IconWithoutFrameBinding;
import infor.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends infor.ViewBinderMapper {

    // Maps layout resource ids to the local index used in the binding switches.
    public static final SparseIntArray layoutIndexById = new SparseIntArray(18);

    static {
        // Indexes run 1 to 18 in the order of these puts. 0 stays free because SparseIntArray.get
        // returns 0 for an absent key, and both createBinding methods read 0 as a layout this
        // mapper does not handle. The capacity of 18 matches the number of entries.
        layoutIndexById.put(GetStartedLayout.cui_get_started_additional_setting_content, 1);
        layoutIndexById.put(GetStartedLayout.cui_get_started_data_protection_additional_setting_fragment_phone, 2);
        layoutIndexById.put(GetStartedLayout.cui_get_started_data_protection_additional_setting_fragment_tablet, 3);
        layoutIndexById.put(GetStartedLayout.cui_get_started_diagnostics_and_analytics_content, 4);
        layoutIndexById.put(GetStartedLayout.cui_get_started_diagnostics_and_analytics_fragment_phone, 5);
        layoutIndexById.put(GetStartedLayout.cui_get_started_diagnostics_and_analytics_fragment_tablet, 6);
        layoutIndexById.put(GetStartedLayout.cui_get_started_header, 7);
        layoutIndexById.put(GetStartedLayout.cui_get_started_icon_fragment_phone, 8);
        layoutIndexById.put(GetStartedLayout.cui_get_started_icon_fragment_tablet, 9);
        layoutIndexById.put(GetStartedLayout.cui_get_started_icon_frame_phone, 10);
        layoutIndexById.put(GetStartedLayout.cui_get_started_icon_frame_tablet, 11);
        layoutIndexById.put(GetStartedLayout.cui_get_started_icon_without_frame, 12);
        layoutIndexById.put(GetStartedLayout.cui_get_started_introduction_image_without_frame, 13);
        layoutIndexById.put(GetStartedLayout.cui_get_started_introduction_no_frame_fragment, 14);
        layoutIndexById.put(GetStartedLayout.cui_get_started_introduction_phone, 15);
        layoutIndexById.put(GetStartedLayout.cui_get_started_introduction_tablet, 16);
        layoutIndexById.put(GetStartedLayout.cui_get_started_screenshot_frame_phone, 17);
        layoutIndexById.put(GetStartedLayout.cui_get_started_screenshot_frame_tablet, 18);
    }

    /**
     * Returns a new list with new instances on each call. The order is: the base adapters mapper,
     * the commonui.core mapper, then the frames mapper, whose class appears above in this program.
     */
    @Override
    public List<androidx.databinding.DataBinderMapper> getDependencies() {
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.branerix.android.commonui.core.DataBinderMapperImpl());
        result.add(new com.branerix.android.commonui.frames.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding createBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id missing from the table gives 0, which skips the whole block and ends in the
        // null return at the bottom rather than an exception.
        int localizedLayoutId = layoutIndexById.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag throws RuntimeException here, before any case
            // runs; an unknown layout never reaches this check.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Two constructor shapes appear below. Indexes 1, 4, 10 to 13, 17 and 18 wrap the view
            // in a one-element array, and the other indexes pass the view itself. The array-taking
            // set is exactly the set of cases createBindingFromViews handles.
            switch (localizedLayoutId) {
                case 1: {
                    // Tags carry the resource folder name, so the plain layout folder and the
                    // w500dp and w1dp-h500dp folders each give a distinct tag. All three build the
                    // same binding class; the folder only decides which string the tag must equal.
                    if ("layout/cui_get_started_additional_setting_content_0".equals(tag)) {
                        return new infor.GetStartedSecurityBinding(bindingComponent, new View[]{view});
                    }
                    if ("layout-w500dp/cui_get_started_additional_setting_content_0".equals(tag)) {
                        return new infor.GetStartedSecurityBinding(bindingComponent, new View[]{view});
                    }
                    if ("layout-w1dp-h500dp/cui_get_started_additional_setting_content_0".equals(tag)) {
                        return new infor.GetStartedSecurityBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_additional_setting_content is invalid. Received: ", tag));
                }
                case 2: {
                    // Only the base folder tag is accepted. Any other String reaches the
                    // IllegalArgumentException below, whose message is built from the fixed text
                    // and the received tag.
                    if ("layout/cui_get_started_data_protection_additional_setting_fragment_phone_0".equals(tag)) {
                        return new DataProtectionPhoneBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_data_protection_additional_setting_fragment_phone is invalid. Received: ", tag));
                }
                case 3: {
                    if ("layout/cui_get_started_data_protection_additional_setting_fragment_tablet_0".equals(tag)) {
                        return new infor.CuiGetStartedBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_data_protection_additional_setting_fragment_tablet is invalid. Received: ", tag));
                }
                case 4: {
                    // The same three folders as index 1 appear here in a different order. The
                    // order does not change the result, because a tag can equal at most one of
                    // these strings.
                    if ("layout/cui_get_started_diagnostics_and_analytics_content_0".equals(tag)) {
                        return new infor.ToggleCardBinding(bindingComponent, new View[]{view});
                    }
                    if ("layout-w1dp-h500dp/cui_get_started_diagnostics_and_analytics_content_0".equals(tag)) {
                        return new infor.ToggleCardBinding(bindingComponent, new View[]{view});
                    }
                    if ("layout-w500dp/cui_get_started_diagnostics_and_analytics_content_0".equals(tag)) {
                        return new infor.ToggleCardBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_diagnostics_and_analytics_content is invalid. Received: ", tag));
                }
                case 5: {
                    if ("layout/cui_get_started_diagnostics_and_analytics_fragment_phone_0".equals(tag)) {
                        return new infor.DiagnosticsAndAnalyticsFragmentPhoneBinding(bindingComponent, view);
                    }
                    // Besides the base tag, the h500dp folder tag is accepted; both build the same
                    // single-view binding.
                    if ("layout-h500dp/cui_get_started_diagnostics_and_analytics_fragment_phone_0".equals(tag)) {
                        return new infor.DiagnosticsAndAnalyticsFragmentPhoneBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_diagnostics_and_analytics_fragment_phone is invalid. Received: ", tag));
                }
                case 6: {
                    if ("layout/cui_get_started_diagnostics_and_analytics_fragment_tablet_0".equals(tag)) {
                        return new infor.DiagnosticsAndAnalyticsFragmentPhoneBinding(bindingComponent, view);
                    }
                    if ("layout-h500dp/cui_get_started_diagnostics_and_analytics_fragment_tablet_0".equals(tag)) {
                        return new infor.DiagnosticsAndAnalyticsFragmentPhoneBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_diagnostics_and_analytics_fragment_tablet is invalid. Received: ", tag));
                }
                case 7: {
                    // The header layout has one tag and a single-view binding, so it has no case
                    // in createBindingFromViews.
                    if ("layout/cui_get_started_header_0".equals(tag)) {
                        return new infor.DescriptionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_header is invalid. Received: ", tag));
                }
                case 8: {
                    if ("layout/cui_get_started_icon_fragment_phone_0".equals(tag)) {
                        return new infor.CuiGetStartedBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_icon_fragment_phone is invalid. Received: ", tag));
                }
                case 9: {
                    if ("layout/cui_get_started_icon_fragment_tablet_0".equals(tag)) {
                        return new infor.DashboardFramesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_icon_fragment_tablet is invalid. Received: ", tag));
                }
                case 10: {
                    // Worked trace:
                    // getLayoutId("layout-h500dp/cui_get_started_icon_frame_phone_0") returns
                    // GetStartedLayout.cui_get_started_icon_frame_phone. layoutIndexById maps that
                    // id to 10. The first equals here fails and the second matches, so a
                    // GetStartedIconBinding over the one-element array is returned.
                    if ("layout/cui_get_started_icon_frame_phone_0".equals(tag)) {
                        return new infor.GetStartedIconBinding(bindingComponent, new View[]{view});
                    }
                    if ("layout-h500dp/cui_get_started_icon_frame_phone_0".equals(tag)) {
                        return new infor.GetStartedIconBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_icon_frame_phone is invalid. Received: ", tag));
                }
                case 11: {
                    if ("layout/cui_get_started_icon_frame_tablet_0".equals(tag)) {
                        return new infor.IconFrameTabletBinding(bindingComponent, new View[]{view});
                    }
                    if ("layout-h500dp/cui_get_started_icon_frame_tablet_0".equals(tag)) {
                        return new infor.IconFrameTabletBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_icon_frame_tablet is invalid. Received: ", tag));
                }
                case 12: {
                    if ("layout/cui_get_started_icon_without_frame_0".equals(tag)) {
                        // The imported simple name is used here; createBindingFromViews writes
                        // infor.IconWithoutFrameBinding, which is the same class named through
                        // that import.
                        return new IconWithoutFrameBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_icon_without_frame is invalid. Received: ", tag));
                }
                case 13: {
                    if ("layout/cui_get_started_introduction_image_without_frame_0".equals(tag)) {
                        return new infor.ImageBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_introduction_image_without_frame is invalid. Received: ", tag));
                }
                case 14: {
                    if ("layout/cui_get_started_introduction_no_frame_fragment_0".equals(tag)) {
                        return new infor.GetStartedIntroBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_introduction_no_frame_fragment is invalid. Received: ", tag));
                }
                case 15: {
                    if ("layout/cui_get_started_introduction_phone_0".equals(tag)) {
                        // Indexes 15 and 16 both build GetStartedBinding from the single view;
                        // they differ only in the tag each accepts.
                        return new infor.GetStartedBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_introduction_phone is invalid. Received: ", tag));
                }
                case 16: {
                    if ("layout/cui_get_started_introduction_tablet_0".equals(tag)) {
                        return new infor.GetStartedBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_introduction_tablet is invalid. Received: ", tag));
                }
                case 17: {
                    if ("layout/cui_get_started_screenshot_frame_phone_0".equals(tag)) {
                        // Indexes 17 and 18 both build PhoneFrameBinding from a one-element array,
                        // and each accepts only its base folder tag.
                        return new infor.PhoneFrameBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_screenshot_frame_phone is invalid. Received: ", tag));
                }
                case 18: {
                    if ("layout/cui_get_started_screenshot_frame_tablet_0".equals(tag)) {
                        return new infor.PhoneFrameBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_screenshot_frame_tablet is invalid. Received: ", tag));
                }
            }
        }
        // Reached only when layoutIndexById has no entry for layoutId. Every index from 1 to 18
        // either returns a binding or throws inside its case.
        return null;
    }

    @Override
    public ViewDataBinding createBindingFromViews(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty arrays return null before any lookup. Later, the tag is read only from
        // views[0], while the whole array goes to the binding.
        if (views == null || views.length == 0) {
            return null;
        }
        // Same lookup as in createBinding: 0 means the layout id is not in this mapper's table.
        int localizedLayoutId = layoutIndexById.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only eight indexes have a case here: 1, 4, 10 to 13, 17 and 18. For any other known
            // index, such as 2 or 15, a tagged root passes the null check and matches no case. The
            // method then returns null without comparing the tag.
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/cui_get_started_additional_setting_content_0".equals(tag)) {
                        // The caller's array is passed on as given rather than wrapped, unlike in
                        // the single-view path.
                        return new infor.GetStartedSecurityBinding(bindingComponent, views);
                    }
                    if ("layout-w500dp/cui_get_started_additional_setting_content_0".equals(tag)) {
                        return new infor.GetStartedSecurityBinding(bindingComponent, views);
                    }
                    if ("layout-w1dp-h500dp/cui_get_started_additional_setting_content_0".equals(tag)) {
                        return new infor.GetStartedSecurityBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_additional_setting_content is invalid. Received: ", tag));
                }
                case 4: {
                    // The accepted tags for each case match those in createBinding exactly, so a
                    // root valid for one path is valid for the other whenever both have the case.
                    if ("layout/cui_get_started_diagnostics_and_analytics_content_0".equals(tag)) {
                        return new infor.ToggleCardBinding(bindingComponent, views);
                    }
                    if ("layout-w1dp-h500dp/cui_get_started_diagnostics_and_analytics_content_0".equals(tag)) {
                        return new infor.ToggleCardBinding(bindingComponent, views);
                    }
                    if ("layout-w500dp/cui_get_started_diagnostics_and_analytics_content_0".equals(tag)) {
                        return new infor.ToggleCardBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_diagnostics_and_analytics_content is invalid. Received: ", tag));
                }
                case 10: {
                    if ("layout/cui_get_started_icon_frame_phone_0".equals(tag)) {
                        return new infor.GetStartedIconBinding(bindingComponent, views);
                    }
                    if ("layout-h500dp/cui_get_started_icon_frame_phone_0".equals(tag)) {
                        return new infor.GetStartedIconBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_icon_frame_phone is invalid. Received: ", tag));
                }
                case 11: {
                    if ("layout/cui_get_started_icon_frame_tablet_0".equals(tag)) {
                        return new infor.IconFrameTabletBinding(bindingComponent, views);
                    }
                    if ("layout-h500dp/cui_get_started_icon_frame_tablet_0".equals(tag)) {
                        return new infor.IconFrameTabletBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_icon_frame_tablet is invalid. Received: ", tag));
                }
                case 12: {
                    if ("layout/cui_get_started_icon_without_frame_0".equals(tag)) {
                        // Fully qualified name of the class imported at the top; the single-view
                        // path uses the simple name.
                        return new infor.IconWithoutFrameBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_icon_without_frame is invalid. Received: ", tag));
                }
                case 13: {
                    if ("layout/cui_get_started_introduction_image_without_frame_0".equals(tag)) {
                        return new infor.ImageBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_introduction_image_without_frame is invalid. Received: ", tag));
                }
                case 17: {
                    if ("layout/cui_get_started_screenshot_frame_phone_0".equals(tag)) {
                        return new infor.PhoneFrameBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_screenshot_frame_phone is invalid. Received: ", tag));
                }
                case 18: {
                    if ("layout/cui_get_started_screenshot_frame_tablet_0".equals(tag)) {
                        return new infor.PhoneFrameBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat("The tag for cui_get_started_screenshot_frame_tablet is invalid. Received: ", tag));
                }
            }
        }
        // Returned for an unmapped layout id and also for mapped indexes that have no case above.
        return null;
    }

    /**
     * Converts a tag back to a layout id, the reverse of what layoutIndexById takes as input. Null
     * and unknown tags both give 0, so a caller cannot tell those two cases apart from the result.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = GetStartedLayoutTags.tagToLayoutId.get(tag);
        // The map holds boxed Integers, so a missing key comes back as null and is turned into 0
        // here instead of failing on unboxing.
        return tmpVal == null ? 0 : tmpVal;
    }

    // Maps view tags to layout resource ids.
    public static class GetStartedLayoutTags {
        /**
         * Holds 26 tags for the 18 layouts: one base tag each, two extra folder tags for indexes 1
         * and 4, and one h500dp tag for indexes 5, 6, 10 and 11. Every key here is one that
         * createBinding accepts for its layout, so a new folder variant needs an entry here and a
         * matching check in the switch.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(26);

        static {
            // The three additional-setting tags share one layout id, so getLayoutId cannot tell
            // which folder a view came from; only createBinding sees the raw tag.
            tagToLayoutId.put("layout/cui_get_started_additional_setting_content_0", GetStartedLayout.cui_get_started_additional_setting_content);
            tagToLayoutId.put("layout-w500dp/cui_get_started_additional_setting_content_0", GetStartedLayout.cui_get_started_additional_setting_content);
            tagToLayoutId.put("layout-w1dp-h500dp/cui_get_started_additional_setting_content_0", GetStartedLayout.cui_get_started_additional_setting_content);
            tagToLayoutId.put("layout/cui_get_started_data_protection_additional_setting_fragment_phone_0", GetStartedLayout.cui_get_started_data_protection_additional_setting_fragment_phone);
            tagToLayoutId.put("layout/cui_get_started_data_protection_additional_setting_fragment_tablet_0", GetStartedLayout.cui_get_started_data_protection_additional_setting_fragment_tablet);
            tagToLayoutId.put("layout/cui_get_started_diagnostics_and_analytics_content_0", GetStartedLayout.cui_get_started_diagnostics_and_analytics_content);
            tagToLayoutId.put("layout-w1dp-h500dp/cui_get_started_diagnostics_and_analytics_content_0", GetStartedLayout.cui_get_started_diagnostics_and_analytics_content);
            tagToLayoutId.put("layout-w500dp/cui_get_started_diagnostics_and_analytics_content_0", GetStartedLayout.cui_get_started_diagnostics_and_analytics_content);
            tagToLayoutId.put("layout/cui_get_started_diagnostics_and_analytics_fragment_phone_0", GetStartedLayout.cui_get_started_diagnostics_and_analytics_fragment_phone);
            tagToLayoutId.put("layout-h500dp/cui_get_started_diagnostics_and_analytics_fragment_phone_0", GetStartedLayout.cui_get_started_diagnostics_and_analytics_fragment_phone);
            tagToLayoutId.put("layout/cui_get_started_diagnostics_and_analytics_fragment_tablet_0", GetStartedLayout.cui_get_started_diagnostics_and_analytics_fragment_tablet);
            tagToLayoutId.put("layout-h500dp/cui_get_started_diagnostics_and_analytics_fragment_tablet_0", GetStartedLayout.cui_get_started_diagnostics_and_analytics_fragment_tablet);
            tagToLayoutId.put("layout/cui_get_started_header_0", GetStartedLayout.cui_get_started_header);
            tagToLayoutId.put("layout/cui_get_started_icon_fragment_phone_0", GetStartedLayout.cui_get_started_icon_fragment_phone);
            tagToLayoutId.put("layout/cui_get_started_icon_fragment_tablet_0", GetStartedLayout.cui_get_started_icon_fragment_tablet);
            tagToLayoutId.put("layout/cui_get_started_icon_frame_phone_0", GetStartedLayout.cui_get_started_icon_frame_phone);
            tagToLayoutId.put("layout-h500dp/cui_get_started_icon_frame_phone_0", GetStartedLayout.cui_get_started_icon_frame_phone);
            tagToLayoutId.put("layout/cui_get_started_icon_frame_tablet_0", GetStartedLayout.cui_get_started_icon_frame_tablet);
            tagToLayoutId.put("layout-h500dp/cui_get_started_icon_frame_tablet_0", GetStartedLayout.cui_get_started_icon_frame_tablet);
            tagToLayoutId.put("layout/cui_get_started_icon_without_frame_0", GetStartedLayout.cui_get_started_icon_without_frame);
            tagToLayoutId.put("layout/cui_get_started_introduction_image_without_frame_0", GetStartedLayout.cui_get_started_introduction_image_without_frame);
            tagToLayoutId.put("layout/cui_get_started_introduction_no_frame_fragment_0", GetStartedLayout.cui_get_started_introduction_no_frame_fragment);
            tagToLayoutId.put("layout/cui_get_started_introduction_phone_0", GetStartedLayout.cui_get_started_introduction_phone);
            tagToLayoutId.put("layout/cui_get_started_introduction_tablet_0", GetStartedLayout.cui_get_started_introduction_tablet);
            tagToLayoutId.put("layout/cui_get_started_screenshot_frame_phone_0", GetStartedLayout.cui_get_started_screenshot_frame_phone);
            tagToLayoutId.put("layout/cui_get_started_screenshot_frame_tablet_0", GetStartedLayout.cui_get_started_screenshot_frame_tablet);
        }
    }
}
