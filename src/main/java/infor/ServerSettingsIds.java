package infor;

import com.branerix.Dashboards.R;

/**
 * Menu item, picker item and action ids of the server settings screens, from the app's R.
 */
public final class ServerSettingsIds {
    public static final int action_CUIServerSettingsMainFragment_to_CUIServerSettingsImportFileFragment = R.id.action_CUIServerSettingsMainFragment_to_CUIServerSettingsImportFileFragment;
    public static final int cui_server_picker_enter_url = R.id.cui_server_picker_enter_url;
    public static final int cui_server_picker_import_file = R.id.cui_server_picker_import_file;
    public static final int cui_server_picker_qr_code = R.id.cui_server_picker_qr_code;
    public static final int save = R.id.save;
    public static final int share = R.id.share;
}
