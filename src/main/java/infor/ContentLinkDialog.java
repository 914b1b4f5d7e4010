package infor;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.ContentLinkActivity;
import com.branerix.dashboards.serversettings.ServerSettingsActivity;

/**
 * Opens a content link (a dashboards link) typed or pasted by the user. From the server settings
 * the link goes to the screen's own link handling (select the link's server, or offer to add it);
 * elsewhere to the content link screen, as a link opened from outside the app does.
 */
public final class ContentLinkDialog {
    public static final int DEFAULT_STYLE = 0;

    public final FragmentActivity activity;
    public AlertDialog activeDialog;
    public EditText linkEdit;

    public ContentLinkDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Shows the link dialog on the app's current screen (the link field holds the clipboard's text). */
    public static void open() {
        HostActivity activity = ApplicationState.getCurrentActivity();
        if (activity != null) {
            new ContentLinkDialog(activity).show(clipboardText(activity));
        }
    }

    /**
     * "Paste link": a link on the clipboard opens at once; without one the dialog asks for it.
     */
    public static void requestPaste() {
        HostActivity activity = ApplicationState.getCurrentActivity();
        if (activity == null) {
            return;
        }
        ContentLinkDialog dialog = new ContentLinkDialog(activity);
        String text = clipboardText(activity);
        if (isLink(text)) {
            dialog.openLink(text.trim());
        } else {
            dialog.show(text);
        }
    }

    /** The first clip of the clipboard as text, or null. */
    public static String clipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    /** Whether the text looks like a dashboards link (a URL naming a host). */
    public static boolean isLink(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        android.net.Uri uri = android.net.Uri.parse(text.trim());
        return uri.getScheme() != null && uri.getHost() != null;
    }

    public void show(String initialText) {
        linkEdit = new EditText(activity);
        linkEdit.setSingleLine(true);
        if (initialText != null) {
            linkEdit.setText(initialText);
        }
        activeDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.paste_link_title)
                .setView(linkEdit)
                .setPositiveButton(R.string.general_ok, (d, which) -> submit())
                .setNegativeButton(android.R.string.cancel, (d, which) -> dismiss())
                .show();
    }

    public void dismiss() {
        if (activeDialog != null) {
            activeDialog.dismiss();
            activeDialog = null;
        }
    }

    /** Opens the link in the field. */
    public void submit() {
        String text = linkEdit == null ? null : linkEdit.getText().toString().trim();
        dismiss();
        if (isLink(text)) {
            openLink(text);
        } else {
            Toast.makeText(activity, R.string.cui_servers_url_not_valid, Toast.LENGTH_LONG).show();
        }
    }

    public void openLink(String text) {
        DashboardLink link = new DashboardLink(text);
        if (activity instanceof ServerSettingsActivity) {
            // The screen's link handling: select the link's stored server, or offer to add it.
            ((ServerSettingsActivity) activity).getViewModel().handleIntent(new Intent().putExtra("ContentLink", link));
        } else {
            Intent intent = new Intent(activity, ContentLinkActivity.class);
            intent.putExtra("ContentLink", link);
            activity.startActivity(intent);
        }
    }
}
