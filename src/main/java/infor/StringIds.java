/*
 * Copies resource ids from R.string into static final int fields with the same names, so other
 * code can refer to them through this class. Each value is read from R when the class initializes,
 * so it always matches the id that the resource build assigned. Several of the same ids are also
 * mirrored in StringRes, StringResources and Strings.
 */
package infor;

import com.branerix.Dashboards.R;

/**
 * Strings of the app's R.
 */
public final class StringIds {
    /**
     * The cui_core_general_* fields cover a cancel label and the storage permission prompt that
     * offers to go to settings.
     */
    public static final int cui_core_general_cancel = R.string.cui_core_general_cancel;
    public static final int cui_core_general_permissions_go_to_settings = R.string.cui_core_general_permissions_go_to_settings;
    public static final int cui_core_general_permissions_storage_title = R.string.cui_core_general_permissions_storage_title;
    /**
     * The cui_get_started_* fields belong to the get-started steps: biometric authentication,
     * continue, and the data-protection texts.
     */
    public static final int cui_get_started_biometric_authentication_description = R.string.cui_get_started_biometric_authentication_description;
    /**
     * StringResources.cui_get_started_continue reads the same R id, so either field gives the same
     * value.
     */
    public static final int cui_get_started_continue = R.string.cui_get_started_continue;
    public static final int cui_get_started_data_protection_additional_settings_description = R.string.cui_get_started_data_protection_additional_settings_description;
    /**
     * StringRes.cui_get_started_data_protection_header holds this same id.
     */
    public static final int cui_get_started_data_protection_header = R.string.cui_get_started_data_protection_header;
    public static final int cui_get_started_extra_protection_description = R.string.cui_get_started_extra_protection_description;
    /**
     * The cui_pin_* fields are the PIN screen texts: the plain, new, old and repeat titles, the
     * delay label, security settings, turning the PIN on and off, and the wrong-PIN messages.
     */
    public static final int cui_pin_delay_label = R.string.cui_pin_delay_label;
    public static final int cui_pin_security_settings = R.string.cui_pin_security_settings;
    public static final int cui_pin_title = R.string.cui_pin_title;
    public static final int cui_pin_title_new = R.string.cui_pin_title_new;
    public static final int cui_pin_title_old = R.string.cui_pin_title_old;
    public static final int cui_pin_title_repeat = R.string.cui_pin_title_repeat;
    public static final int cui_pin_turn_off = R.string.cui_pin_turn_off;
    public static final int cui_pin_turn_on = R.string.cui_pin_turn_on;
    public static final int cui_pin_wrong = R.string.cui_pin_wrong;
    public static final int cui_pin_wrong_attempts = R.string.cui_pin_wrong_attempts;
    /**
     * The cui_servers_* fields cover clearing data, connection and configuration checks, URL
     * labels, switching accounts, the file-import permission messages and URL and field validation
     * errors.
     */
    public static final int cui_servers_clear_data_confirmation_button = R.string.cui_servers_clear_data_confirmation_button;
    public static final int cui_servers_clear_data_confirmation_title = R.string.cui_servers_clear_data_confirmation_title;
    public static final int cui_servers_configuration_valid = R.string.cui_servers_configuration_valid;
    public static final int cui_servers_continue_as_user = R.string.cui_servers_continue_as_user;
    public static final int cui_servers_import_file_permission_message = R.string.cui_servers_import_file_permission_message;
    public static final int cui_servers_import_file_refused_permission_message_after_do_not_ask = R.string.cui_servers_import_file_refused_permission_message_after_do_not_ask;
    public static final int cui_servers_mdm_server_deletion_note = R.string.cui_servers_mdm_server_deletion_note;
    public static final int cui_servers_server_connection_ok = R.string.cui_servers_server_connection_ok;
    public static final int cui_servers_server_ion_url = R.string.cui_servers_server_ion_url;
    public static final int cui_servers_server_url = R.string.cui_servers_server_url;
    public static final int cui_servers_switch_accounts = R.string.cui_servers_switch_accounts;
    public static final int cui_servers_error_field_cannot_be_empty = R.string.cui_servers_error_field_cannot_be_empty;
    public static final int cui_servers_security_protocol_not_allowed = R.string.cui_servers_security_protocol_not_allowed;
    public static final int cui_servers_url_not_valid = R.string.cui_servers_url_not_valid;
    /**
     * Strings.cui_get_started_server_settings_qr_code reads the same R id.
     */
    public static final int cui_get_started_server_settings_qr_code = R.string.cui_get_started_server_settings_qr_code;
}
