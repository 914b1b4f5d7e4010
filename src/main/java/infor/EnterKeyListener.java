/*
 * Key listener that submits an edit text's contents when Enter is pressed, for one of three
 * owners: a silent logon password prompt, an offline password prompt, or a PDF page-number dialog.
 * The constructor used stores a kind code (0, 1 or 2), the owner, the edit text and a builder or
 * dialog. onKey switches on the kind and casts the stored objects back to their types.
 */
package infor;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.util.Objects;

public final class EnterKeyListener implements View.OnKeyListener {
    public final EditText editText;
    public final Object extra;
    /**
     * Picks the branch in onKey. Only the constructors set it, to 0, 1 or 2.
     */
    public final int kind;
    public final Object target;

    public EnterKeyListener(SilentLogonManager silentLogonManager, EditText editText, AlertBuilder alertDialogBuilder) {
        this.kind = 0;
        this.target = silentLogonManager;
        this.editText = editText;
        this.extra = alertDialogBuilder;
    }

    public EnterKeyListener(OfflineManager offlineManager, EditText editText, AlertBuilder alertDialogBuilder) {
        this.kind = 1;
        this.target = offlineManager;
        this.editText = editText;
        this.extra = alertDialogBuilder;
    }

    public EnterKeyListener(PdfReaderFragment pdfReaderFragment, EditText editText, Dialog dialog) {
        this.kind = 2;
        this.target = pdfReaderFragment;
        this.editText = editText;
        this.extra = dialog;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // 66 is KeyEvent.KEYCODE_ENTER
        switch (this.kind) {
            case 0:
                SilentLogonManager logonManager = (SilentLogonManager) this.target;
                EditText passwordField = this.editText;
                AlertBuilder builder = (AlertBuilder) this.extra;
                Objects.requireNonNull(logonManager);
                // Non-Enter keys return false, so the edit text still handles ordinary typing.
                if (keyCode != KeyEvent.KEYCODE_ENTER) {
                    return false;
                }
                // Both the down and the up event of Enter are consumed, but only the down event
                // acts, so one press submits once.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                logonManager.onPasswordEntered(passwordField, builder);
                return true;
            case 1:
                OfflineManager offlineManager = (OfflineManager) this.target;
                EditText offlinePasswordField = this.editText;
                AlertBuilder offlineBuilder = (AlertBuilder) this.extra;
                OfflineManager instance = OfflineManager.instance;
                Objects.requireNonNull(offlineManager);
                if (keyCode != KeyEvent.KEYCODE_ENTER) {
                    return false;
                }
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                offlineManager.submitPassword(offlinePasswordField, offlineBuilder);
                return true;
            // Kind 2 lands here. The page text goes to goToPage as a string, along with the dialog
            // wrapped in the fragment's holder.
            default:
                PdfReaderFragment fragment = (PdfReaderFragment) this.target;
                EditText pageField = this.editText;
                Dialog dialog = (Dialog) this.extra;
                int firstPage = PdfReaderFragment.FIRST_PAGE_INDEX;
                Objects.requireNonNull(fragment);
                if (keyCode != KeyEvent.KEYCODE_ENTER) {
                    return false;
                }
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                fragment.goToPage(pageField.getText().toString(), fragment.new DialogHolder(dialog));
                return true;
        }
    }
}
