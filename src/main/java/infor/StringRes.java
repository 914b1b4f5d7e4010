/*
 * Mirrors six R.string ids in static final ints: a search action label, two menu search messages,
 * and the data-protection texts for setting a PIN and for a changed minimum PIN length.
 */
package infor;

import com.branerix.Dashboards.R;

/**
 * Stands for R: texts of the menus and of the data-protection steps.
 */
public final class StringRes {
    public static final int cui_core_general_search_action = R.string.cui_core_general_search_action;
    public static final int cui_data_protection_minimum_pin_length_changed_description = R.string.cui_data_protection_minimum_pin_length_changed_description;
    /**
     * StringIds.cui_get_started_data_protection_header reads this same R id.
     */
    public static final int cui_get_started_data_protection_header = R.string.cui_get_started_data_protection_header;
    public static final int cui_get_started_data_protection_set_pin = R.string.cui_get_started_data_protection_set_pin;
    public static final int cui_menu_search_no_matches_found_message = R.string.cui_menu_search_no_matches_found_message;
    public static final int cui_menu_search_update_message = R.string.cui_menu_search_update_message;
}
