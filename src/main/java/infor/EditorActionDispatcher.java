/*
 * Serves two editor action handlers in one class, with the constructor used choosing the variant
 * and which objects fill the three shared fields. Variant 0 saves a language settings field;
 * variant 1 restarts the server link flow from the server settings activity. onEditorAction casts
 * the fields back to the types its variant's constructor stored, so a field is only meaningful
 * together with the variant.
 */
package infor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.branerix.dashboards.serversettings.ServerSettingsActivity;

public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    public final int variant;
    public final Object target;
    public final Object payload;
    public final Object callback;

    public EditorActionDispatcher(ServerSettingsActivity serverSettingsActivity, DashboardLink dashboardLink, Function0<Unit> action4) {
        this.variant = 1;
        this.target = serverSettingsActivity;
        this.payload = dashboardLink;
        this.callback = action4;
    }

    public EditorActionDispatcher(LanguageSettingsFragment languageSettingsFragment, FormControl formControl, EditText editText) {
        this.variant = 0;
        this.target = languageSettingsFragment;
        this.payload = formControl;
        this.callback = editText;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Any variant other than 0 takes the server settings branch, which only the first
        // constructor sets up.
        switch (this.variant) {
            case 0:
                LanguageSettingsFragment languageSettingsFragment = (LanguageSettingsFragment) this.target;
                FormControl formControl = (FormControl) this.payload;
                EditText editText = (EditText) this.callback;
                int i2 = LanguageSettingsFragment.defaultMode;
                // Triggers on a key event with code 66 (KEYCODE_ENTER) or action id 6
                // (IME_ACTION_DONE); the trimmed text is written to the control's data field.
                if ((keyEvent != null && keyEvent.getKeyCode() == 66) || i == 6) {
                    languageSettingsFragment.updateField(formControl.dataField, AppUtils.getTrimmedText(editText));
                }
                // Returns false even after saving, so the platform still runs its default handling
                // for the action.
                return false;
            default:
                ServerSettingsActivity serverSettingsActivity = (ServerSettingsActivity) this.target;
                DashboardLink dashboardLink = (DashboardLink) this.payload;
                Function0<Unit> action4 = (Function0<Unit>) this.callback;
                int i3 = ServerSettingsActivity.zeroValue;
                // Only IME_ACTION_DONE (6) is handled here; other actions go to default handling.
                if (i != 6) {
                    return false;
                }
                androidx.appcompat.app.AlertDialog delegatingDialog = serverSettingsActivity.alertDialog;
                if (delegatingDialog != null) {
                    delegatingDialog.dismiss();
                }
                // The activity's dialog field is cleared after dismissal so the closed dialog is
                // no longer referenced before the new flow starts.
                serverSettingsActivity.alertDialog = null;
                serverSettingsActivity.startServerLinkFlow(dashboardLink, action4);
                // Returning true consumes the action.
                return true;
        }
    }
}
