/*
 * One listener class serves ten dialogs. Each public constructor fixes a kind number and two
 * objects, and onClick casts the objects back and branches on the number. Kind 4 hands its node
 * set to the static deleteNodes, which treats nodes in two ways. Locally stored nodes are removed
 * at once from the offline database and files. Server nodes are deleted through a request whose
 * success callback removes the node from its connection.
 */
package infor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.EditText;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.content.browser.node.CBLocalNode;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.workspace.ApplicationActivity;

import java.net.URI;
import java.util.ArrayList;
import java.util.Set;

/**
 * The confirming button of a dialog; the constructor decides what it does:
 * 0 go on signing in after offline data expired, 1 open the app's settings (camera permission),
 * 2 take a note's comment, 3 connect to the project after offline data expired, 4 delete content,
 * 5 reopen an item after the web view crashed, 6 close a plugin dialog, 7 jump to a PDF page,
 * 8 set a PIN to keep a PDF offline, 9 sign in to the server of a content link.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch of onClick; only the constructors set it, to a value from 0 to 9, and 9
     * is the only kind that reaches the default branch.
     */
    public final int kind;
    /**
     * The object acted on; its real type depends on kind, and onClick casts it back to the type
     * the matching constructor took.
     */
    public final Object target;
    /**
     * The second object for the branch: a session, context, input field, request, node set, item,
     * callback, page field, security holder or link, depending on kind.
     */
    public final Object argument;

    public DeleteConfirmListener(LoginManager manager, SessionInfo sessionInfo) {
        this(0, manager, sessionInfo);
    }

    public DeleteConfirmListener(PermissionSource source, Context context) {
        this(1, source, context);
    }

    public DeleteConfirmListener(ResizableNoteView note, EditText input) {
        this(2, note, input);
    }

    public DeleteConfirmListener(LoginManager manager, LoginRequest request) {
        this(3, manager, request);
    }

    public DeleteConfirmListener(ContentBrowserFragment fragment, Set<ContentBrowserNode> nodes) {
        this(4, fragment, nodes);
    }

    public DeleteConfirmListener(androidx.fragment.app.FragmentActivity activity, ContentBrowserItem item) {
        this(5, activity, item);
    }

    public DeleteConfirmListener(PluginDialogWidget widget, PluginDialogWidget.CloseCallback user) {
        this(6, widget, user);
    }

    public DeleteConfirmListener(PdfReaderFragment reader, EditText pageField) {
        this(7, reader, pageField);
    }

    public DeleteConfirmListener(PdfReaderFragment reader, StateHolder2 securityManager) {
        this(8, reader, securityManager);
    }

    public DeleteConfirmListener(ApplicationActivity activity, DashboardLink link) {
        this(9, activity, link);
    }

    /**
     * Private, so a kind can only be paired with the argument types of its public constructor,
     * which keeps the casts in onClick valid.
     */
    private DeleteConfirmListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The clicked button (which) is not read; the kind alone decides the action.
        switch (kind) {
            case 0:
                LoginManager.handleLoginResponse((LoginManager) target, (SessionInfo) argument);
                return;
            case 1: {
                Context context = (Context) argument;
                // A package URI carrying this app's package name opens the system settings on this
                // app's own details page.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
                // NEW_TASK lets startActivity succeed when the context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
            case 2:
                ((ResizableNoteView) target).textInput.setText(((EditText) argument).getText());
                return;
            case 3:
                ((LoginManager) target).connectToServer((LoginRequest) argument, false, false);
                return;
            case 4:
                deleteNodes((ContentBrowserFragment) target, (Set<ContentBrowserNode>) argument);
                return;
            case 5:
                ((ApplicationActivity) target).openContent((ContentBrowserItem) argument);
                return;
            case 6:
                ((PluginDialogWidget) target).dismissDialog();
                ((PluginDialogWidget.CloseCallback) argument).onResult(true);
                return;
            case 7: {
                PdfReaderFragment reader = (PdfReaderFragment) target;
                // The page text goes to goToPage as typed; the dialog is wrapped in a DialogHolder
                // bound to this reader, so goToPage gets hold of the open dialog.
                reader.goToPage(((EditText) argument).getText().toString(), reader.new DialogHolder(dialog));
                return;
            }
            case 8: {
                PdfReaderFragment reader = (PdfReaderFragment) target;
                // The PIN screen opens in the mode for setting a new PIN. It gets the security
                // holder's current state, a cancel button and a required PIN, and the reader's
                // activity hosts it.
                PinScreenArgs args = new PinScreenArgs(null);
                args.pinState = ((StateHolder2) argument).getState();
                args.iconResId = R.drawable.app_logo;
                args.requirePin = true;
                args.screenMode = PinScreenArgs.PinScreenMode.SETTING_NEW;
                args.showCancelButton = true;
                PinFragmentBase.showPinDialog(new PdfReaderFragment.PdfReaderFragmentFactory(), args, reader.requireActivity());
                return;
            }
            default:
                ((ApplicationActivity) target).logOutAfterSave((DashboardLink) argument);
        }
    }

    /**
     * Deletes the confirmed nodes: locally stored ones from the offline store, the others on the
     * server; each leaves its connection (and the recents and favorites) once gone.
     */
    public static void deleteNodes(ContentBrowserFragment fragment, Set<ContentBrowserNode> nodes) {
        // Loops over a copy, so the loop is unaffected if the passed set changes while it runs.
        for (final ContentBrowserNode node : new ArrayList<>(nodes)) {
            final ContentConnection2 connection = node.getContentConnection();
            if (node instanceof CBLocalNode) {
                OfflineStore store = OfflineStore.getInstance();
                // Locks the shared store, so opening it and both deletes run as one step for other
                // code that locks the same instance.
                synchronized (store) {
                    store.open();
                    // One single-element argument array serves the "id = ?" selection in both
                    // tables, so the item row and its folder-tree row are removed together.
                    String[] id = new String[]{node.getGuid()};
                    store.database.delete("OfflineItem", "id = ?", id);
                    store.database.delete("OfflineFolderTreeStructure", "id = ?", id);
                }
                // Only offline PDFs have a separate file, found by the node's guid; it is deleted
                // in addition to the rows.
                if (node.getContentType() == ContentType.OfflinePDF) {
                    OfflineStore.getPdfFile(node.getGuid()).delete();
                }
                // A local node leaves its connection at once, with no server round trip.
                connection.removeNode(node, true, false);
            } else {
                // A node without a parent passes null as the parent guid when the content URI is
                // built; the content type's alias is lower-cased for it.
                ContentBrowserNode parent = node.getParent();
                URI uri = BackendCommunicator.buildContentUri(node.getGuid(), null, null, connection, 3,
                        node.getContentType().alias.toLowerCase(), parent == null ? null : parent.getGuid());
                // A server node leaves its connection only once the request succeeds. An error
                // shows a toast and leaves the node in place, and a cancelled request does
                // nothing.
                SessionManager.getInstance().createTypedRequest(uri, null, new TaskCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        connection.removeNode(node, true, false);
                    }

                    @Override
                    public void onError(ApiError error) {
                        AppUtils.showErrorToast(error);
                    }

                    @Override
                    public void onCancelled() {
                    }
                }).send();
            }
        }
    }
}
