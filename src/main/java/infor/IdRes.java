/*
 * Re-exports view ids of the app's R as constants: one for a fragment wrapper, one for a section
 * label row, and the rest for the parts of a settings row.
 */
package infor;

import com.branerix.Dashboards.R;

/**
 * Stands for R: the app's view ids.
 */
public final class IdRes {
    public static final int fragment_wrapper = R.id.fragment_wrapper;
    public static final int row_section_label = R.id.row_section_label;
    /**
     * The setting_item_ ids cover one row's controls (checkbox, switch, arrow, text input layout),
     * its texts and separator, and its left, main, right and down areas.
     */
    public static final int setting_item_arrow = R.id.setting_item_arrow;
    public static final int setting_item_checkbox = R.id.setting_item_checkbox;
    public static final int setting_item_description = R.id.setting_item_description;
    public static final int setting_item_description_second = R.id.setting_item_description_second;
    public static final int setting_item_down_part = R.id.setting_item_down_part;
    public static final int setting_item_label = R.id.setting_item_label;
    public static final int setting_item_left_part = R.id.setting_item_left_part;
    public static final int setting_item_main_part = R.id.setting_item_main_part;
    public static final int setting_item_right_part = R.id.setting_item_right_part;
    public static final int setting_item_separator = R.id.setting_item_separator;
    public static final int setting_item_switch = R.id.setting_item_switch;
    public static final int setting_item_text_input_layout = R.id.setting_item_text_input_layout;
}
