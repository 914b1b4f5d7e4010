/*
 * Copies or moves a set of content browser nodes into a folder chosen in an embedded node picker.
 * show opens the dialog only for a live activity, with a picker that excludes the selected nodes
 * and reports to the dialog. onViewCreated creates the OperationHandler that tracks outgoing
 * requests; performAction runs from the save button. Copy mode sends one duplicate request per
 * node. Move mode either updates the offline database for local nodes or sends one mutation
 * request per node. A shared callback counts finished nodes, advances the progress bar and
 * dismisses the dialog after the last one.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.content.browser.node.CBLocalNode;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.model.Identifier;

import java.net.URI;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CopyMoveDialog extends SaveDialog {

    /**
     * Mode value for copying; mode 1 moves instead.
     */
    public static final int COPY_MODE = 0;

    public StateMachineListener<Identifier, Identifier, Identifier> nodeMapping;
    public OperationHandler operationHandler;
    public Set<ContentBrowserNode> selectedNodes;
    public ContentBrowserNode targetNode;
    public ContentConnection2 taskController;
    public int mode;

    public static void show(ContentConnection2 taskController, ContentBrowserNode currentNode,
                            Set<ContentBrowserNode> selectedNodes, int mode,
                            StateMachineListener<Identifier, Identifier, Identifier> nodeMapping) {
        FragmentActivity activity = ApplicationState.getCurrentActivity();
        if (ApplicationState.isActivityAlive(activity)) {
            CopyMoveDialog dialog = new CopyMoveDialog();
            NodePicker picker = new NodePicker();
            picker.titleResId = (mode == COPY_MODE ? R.string.edit_save_location_instructions_for_copy : R.string.edit_save_location_instructions_for_move);
            picker.excludedNodes = selectedNodes;
            picker.listener = dialog;
            picker.connection = taskController;
            picker.currentNode = currentNode;

            dialog.taskController = taskController;
            dialog.nodePicker = picker;
            // The selection is copied, so later changes to the caller's set do not alter what is
            // copied or moved.
            dialog.selectedNodes = new HashSet<>(selectedNodes);
            dialog.nodeMapping = nodeMapping;
            dialog.mode = mode;
            // Remembers the folder open at start; move mode compares the picked folder against it
            // and skips the move when they match.
            dialog.targetNode = currentNode;

            dialog.show(activity.getSupportFragmentManager(), "Copy dialog");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the handler created in onViewCreated, so the view must have been created first.
        operationHandler.release();
    }

    @Override
    public void cancelTasks() {
        OperationHandler handler = operationHandler;
        // Holds the handler's request list lock while cancelling, so no request is added or
        // removed during the loop.
        synchronized (handler.requests) {
            for (Cancelable request : handler.requests) {
                request.cancel();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleRes(R.string.cui_menu_choose_folder);
        operationHandler = new OperationHandler(getActivity());
        // Mode 0 is COPY_MODE.
        saveButton.setText(mode == 0 ? R.string.general_copy : R.string.general_move);
        saveButton.setOnClickListener(new DispatchingClickListener(this));
        showNestedFragment(nodePicker, null, false);
    }

    @Override
    public void performAction() {
        // Presses while the save button is disabled are ignored.
        if (saveButton.isEnabled()) {
            class OperationCallback implements TaskCallback<Object> {
                public int index;

                /**
                 * Called once per finished node, whatever the outcome. A local connection
                 * dismisses on the first call; otherwise the count rises until it reaches the
                 * selection size. E.g. with 3 nodes the bar shows 1 and 2, and the third call
                 * dismisses.
                 */
                public final void advance() {
                    if (taskController.isLocalType() || (++index >= selectedNodes.size())) {
                        dismiss();
                    } else {
                        progressBar.setProgress(index);
                    }
                }

                @Override
                public void onError(ApiError apiError) {
                    // An error hides the progress, shows a toast and still advances, so one failed
                    // node does not keep the dialog open.
                    dismissProgress();
                    AppUtils.showErrorToast(apiError);
                    advance();
                }

                @Override
                public void onSuccess(Object data) {
                    advance();
                }

                @Override
                public void onCancelled() {
                    dismissProgress();
                    advance();
                }
            }

            OperationCallback callback = new OperationCallback();
            switch (mode) {

                case COPY_MODE: {
                    setProgressMax(selectedNodes.size());
                    OperationHandler handler = operationHandler;
                    Set<ContentBrowserNode> nodes = selectedNodes;
                    ContentConnection2 connection = taskController;
                    StateMachineListener<Identifier, Identifier, Identifier> mapping = nodeMapping;
                    ContentBrowserNode destination = nodePicker.currentNode;
                    // At a connection's top no folder is open: the connection's root receives the copies.
                    ContentBrowserNode parent = destination != null ? destination : connection;
                    String copyName = AppUtils.getStringResource(R.string.edit_save_copy_of);
                    // A template containing %s gets the original name substituted there; otherwise
                    // the name follows after a space, e.g. template T and name Sales give T Sales.
                    boolean hasPlaceholder = copyName.contains("%s");
                    for (Identifier identifier : nodes) {
                        // Every duplicate goes under the same parent, with a CopyNodeCallback that
                        // reports to the shared callback. Tracking the request lets cancelTasks
                        // stop it.
                        handler.track(identifier.duplicateItem(hasPlaceholder ? String.format(copyName, identifier.getName())
                                        : copyName + " " + identifier.getName(),
                                identifier.getUniqueName(), identifier.getDescription(), parent, parent, false,
                                new CopyNodeCallback(handler, destination, connection, mapping, identifier, callback)));
                    }
                    break;
                }

                case 1: {
                    ContentBrowserNode destination = nodePicker.currentNode;
                    // Moves only when the picked folder differs from the starting one; null with
                    // null or two equal nodes skip the move and leave the dialog open.
                    if ((destination == null && targetNode != null)
                            || (destination != null && !destination.equals(targetNode))) {

                        setProgressMax(selectedNodes.size());
                        OperationHandler handler = operationHandler;
                        Set<ContentBrowserNode> nodes = selectedNodes;
                        // An empty selection finishes at once through advance.
                        if (nodes.size() == 0) {
                            callback.advance();
                            return;
                        }
                        // The first node decides the path for the whole set, so every node is then
                        // handled as an offline item.
                        if (nodes.iterator().next() instanceof CBLocalNode) {
                            // Local nodes are moved by updating their folder in the offline database
                            OfflineDatabase database = OfflineStore.getInstance();
                            // Locks the database so that opening and updating are not interleaved
                            // with other code synchronizing on it.
                            synchronized (database) {
                                String[] ids = new String[nodes.size()];
                                String[] placeholders = new String[nodes.size()];
                                Iterator<ContentBrowserNode> iterator = nodes.iterator();
                                int index = 0;
                                while (iterator.hasNext()) {
                                    Identifier identifier = iterator.next();
                                    // One ? per id builds a parameterized IN clause; e.g. three
                                    // nodes give id IN (?, ?, ?) bound to their guids.
                                    placeholders[index] = "?";
                                    ids[index] = identifier.getGuid();
                                    index++;
                                }
                                database.open();
                                ContentValues values = new ContentValues();
                                // A missing destination, or one whose guid is the string -1,
                                // stores a null folder.
                                values.put("folder", destination != null && !destination.getGuid().equals(String.valueOf(-1L))
                                        ? destination.getGuid() : null);
                                // The connection is told to move the nodes only when at least one
                                // row changed; advance is then called once for the whole set.
                                if (database.database.update("OfflineItem", values,
                                        "id IN (" + TextUtils.join(", ", placeholders) + ")", ids) > 0) {
                                    nodes.iterator().next().getContentConnection().moveNodes(nodes, destination);
                                    callback.advance();
                                } else {
                                    // When no row changed, a toast is shown and advance still
                                    // runs.
                                    dismissProgress();
                                    String message = "Updating database when moving nodes failed.";
                                    if (TextUtils.isEmpty(message)) {
                                        message = AppUtils.getStringResource(R.string.general_unknown_error);
                                    }
                                    AppUtils.showToastMessage(TextUtils.isEmpty(message)
                                            ? AppUtils.getStringResource(Integer.valueOf(R.string.general_unknown_error))
                                            : message, 1);
                                    callback.advance();
                                }
                            }
                        } else {
                            // At a connection's top no folder is open: the connection's root is the destination.
                            if (destination == null) {
                                destination = taskController;
                            }
                            // Moved folders go after the last folder of the destination, other items after its last item
                            List<ContentBrowserNode> children = destination.getChildren();
                            float folderPosition = 1.0F;
                            float itemPosition = 1.0F;
                            if (children != null) {
                                for (ContentBrowserNode child : children) {
                                    if (child.getContentType().ordinal() != 4) {
                                        itemPosition = child.getPosition() + 1.0F;
                                    } else {
                                        folderPosition = child.getPosition() + 1.0F;
                                    }
                                }
                            }
                            // Each moved node takes the next free position of its kind, so several
                            // moved nodes never share a position.
                            for (ContentBrowserNode node : nodes) {
                                if (node.getContentType() == ContentType.Folder) {
                                    node.setPosition(folderPosition);
                                    folderPosition += 1.0F;
                                } else {
                                    node.setPosition(itemPosition);
                                    itemPosition += 1.0F;
                                }
                                Map<String, List<BitmapCallback>> pendingRequests = BackendCommunicator.pendingImageCallbacks;
                                // The URI uses the node's current parent (the connection's root for a
                                // node at its top). The new parent travels in the body as parentId.
                                URI uri = BackendCommunicator.buildContentUri(node.getGuid(), null, null,
                                        node.getContentConnection(), 3, node.getContentType().alias.toLowerCase(),
                                        (node.getParent() != null ? node.getParent() : taskController).getGuid());
                                BackendRequest request;
                                try {
                                    JSONObject object = new JSONObject();
                                    object.put("id", node.getGuid());
                                    object.put("position", node.getPosition());
                                    object.put("parentId", destination.getGuid());
                                    // The body carries id, position and the new parentId, and
                                    // MoveNodeCallback reports the outcome to the shared callback.
                                    request = SessionManager.getInstance().createMutationRequest(uri, object.toString(),
                                            new MoveNodeCallback(node, destination, callback));
                                } catch (JSONException e) {
                                    // A JSON failure counts as a finished node: the error is
                                    // shown, the callback advances and null is handed to track.
                                    ApiError apiError = new ApiError(e);
                                    dismissProgress();
                                    AppUtils.showErrorToast(apiError);
                                    callback.advance();
                                    request = null;
                                }
                                handler.track(request);
                            }
                        }
                    }
                    break;
                }

            }
        }
    }

    @Override
    public void onSelectionChanged() {}
}
