/*
 * Copies the server settings screens' navigation destinations, navigation actions and view ids
 * from the app's R into constants of one class, so callers can refer to them through this class.
 * Each value is read from R.id when the class initializes, so renaming or removing a resource id
 * breaks compilation here.
 */
package infor;

import com.branerix.Dashboards.R;

/**
 * Navigation destinations, actions and view ids of the server settings screens, from the app's R.
 */
public final class NavigationIds {
    /**
     * Destination ids of the navigation graph.
     */
    public static final int CUIServerSettingsMainFragment = R.id.CUIServerSettingsMainFragment;
    public static final int CUIServerSettingsUserFragment = R.id.CUIServerSettingsUserFragment;
    /**
     * Action ids, each named for the destination it leaves and the one it opens.
     */
    public static final int action_CUIServerSettingsImportFileFragment_to_CUIServerSettingsDetailFragment = R.id.action_CUIServerSettingsImportFileFragment_to_CUIServerSettingsDetailFragment;
    public static final int action_CUIServerSettingsMainFragment_to_CUIServerSettingsAddServerPicker = R.id.action_CUIServerSettingsMainFragment_to_CUIServerSettingsAddServerPicker;
    public static final int action_CUIServerSettingsMainFragment_to_CUIServerSettingsDetailFragment = R.id.action_CUIServerSettingsMainFragment_to_CUIServerSettingsDetailFragment;
    /**
     * View ids inside the screens' layouts; one id may appear in several layouts.
     */
    public static final int cui_frame_first_button = R.id.cui_frame_first_button;
    public static final int cui_frame_inner_container = R.id.cui_frame_inner_container;
    public static final int cui_frame_second_button = R.id.cui_frame_second_button;
    public static final int cui_get_started_header_view = R.id.cui_get_started_header_view;
    public static final int description_message = R.id.description_message;
    public static final int fragment = R.id.fragment;
    public static final int frame_container = R.id.frame_container;
    public static final int test_button_wrapper = R.id.test_button_wrapper;
    public static final int test_result_wrapper = R.id.test_result_wrapper;
    public static final int toolbar = R.id.toolbar;
}
