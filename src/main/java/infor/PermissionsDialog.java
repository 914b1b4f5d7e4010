/*
 * Shows and edits the permissions of one item by chaining two backend requests. onViewCreated
 * shows a loading mask, wires the restore-inheritance and done buttons, then requests the
 * available permissions for the home content. When those arrive, the callback asks for the item's
 * permission roles and hands the received items to PermissionLoadCallback. currentRequest holds
 * the request started last, so cancelling the dialog cancels whichever step is in flight.
 * setSaving locks editing while a save runs by toggling canEdit, the done button and the category
 * adapter.
 */
package infor;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.backend_communicator.UrlBuilder;
import com.branerix.dashboards.dashboard.model.Identifier;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The dialog that lets a user edit permissions on content.
 */
public class PermissionsDialog extends BaseDialogFragment {
    // UI elements
    public RecyclerView rolesList;
    public RecyclerView categoriesList;
    public TextView inheritedFromText;
    public Button restoreInheritanceButton;
    public Button doneButton;
    public ProgressBar doneProgressBar;
    public View loadingMask;

    // The data model
    public boolean canEdit = true;
    /**
     * Must be set before onCreateView runs, because that method reads its name for the title.
     */
    public Identifier identifier;
    public PermissionRole2[] inheritances;
    /**
     * Null until loaded; refreshInheritanceUi dereferences it without a check, while setSaving
     * tolerates null.
     */
    public PermissionRole2 inheritance;
    public Cancelable currentRequest;
    public ItemListAdapter rolesAdapter;
    public PermissionCategoryAdapter categoriesAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle(AppUtils.getFormattedString(R.string.edit_permissions_w_item_name, identifier.getName()));
        return inflater.inflate(R.layout.permissions_dialog, container, false);
    }

    public final void refreshInheritanceUi() {
        inheritedFromText.setText(AppUtils.getFormattedString(
                Integer.valueOf(R.string.edit_permissions_inherited_from_w_source),
                inheritance.isInheriting() ? inheritance.getParentRole() : "-"
        ));

        // The button is enabled only when inheritance is broken and editing is allowed, e.g. a
        // role that is not inheriting with canEdit true enables it.
        restoreInheritanceButton.setEnabled(!inheritance.isInheriting() && canEdit);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        rolesList = v.findViewById(R.id.permission_roles_list);
        categoriesList = v.findViewById(R.id.permission_categories_list);
        inheritedFromText = v.findViewById(R.id.permissions_inherited_from_tv);
        restoreInheritanceButton = v.findViewById(R.id.permissions_restore_inheritance_button);
        doneButton = v.findViewById(R.id.permissions_done_button);
        loadingMask = v.findViewById(R.id.loading_mask);
        doneProgressBar = v.findViewById(R.id.permissions_done_button_progress_bar);

        loadingMask.setVisibility(View.VISIBLE);

        rolesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        categoriesList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The integer tells the shared listener which button it serves: 0 for restore inheritance
        // here, 1 for done below.
        restoreInheritanceButton.setOnClickListener(new PermissionsClickListener(this, 0));

        doneButton.setOnClickListener(new PermissionsClickListener(this, 1));

        TaskCallback roleCallback = new LoadTask() {
            // If either load is cancelled or fails there is nothing to edit, so the dialog closes.
            @Override
            public void onCancelled() {
                PermissionsDialog.this.dismiss();
            }

            @Override
            public void onError(ApiError error) {
                AppUtils.showErrorToast(error);
                PermissionsDialog.this.dismiss();
            }

            @Override
            public void onSuccess(Object result) {
                PermissionItem[] roles = (PermissionItem[]) result;
                Arrays.toString(roles);
                HashMap roleData = new HashMap<>();
                for (PermissionItem role : roles) {
                    roleData.put(role.getId(), role);
                }

                PermissionsDialog dialog = PermissionsDialog.this;
                Identifier target = dialog.identifier;
                PermissionLoadCallback loadCallback = new PermissionLoadCallback(this, roles);
                Map<String, List<BitmapCallback>> pendingListeners = BackendCommunicator.pendingImageCallbacks;
                SessionManager communicator = SessionManager.getInstance();
                UrlBuilder.Endpoint endpoint = UrlBuilder.Endpoint.PERMISSION_ROLES;
                String guid = SessionManager.getInstance().dashboardState.homeContent.getGuid();
                // Query parameters for the roles endpoint: the literal json, the item guid, and
                // "true" only when the item is a folder, e.g. a folder with guid G gives json, G,
                // true.
                String[] params = {"json", target.getGuid(),
                        target.getContentType() == ContentType.Folder ? "true" : "false"};
                URI uri = null;
                try {
                    uri = UrlBuilder.buildUri(endpoint, null, false, true, guid, null, params);
                } catch (MalformedURLException | URISyntaxException e) {
                    // the request is still sent, with no URI
                }
                BackendRequest request = communicator.createRequest(uri, new PermissionLoadHandler(loadCallback));
                request.execute();
                // Replaces the finished first request, so onCancel now cancels the roles load.
                dialog.currentRequest = request;
            }
        };

        Map<String, List<BitmapCallback>> pendingListeners = BackendCommunicator.pendingImageCallbacks;
        SessionManager communicator = SessionManager.getInstance();
        // First step: the available permissions for the home content, whose guid fills the
        // endpoint template through String.format.
        BackendRequest request = communicator.createRequest(UrlBuilder.parseUri(String.format(
                UrlBuilder.getTemplate(UrlBuilder.Endpoint.AVAILABLE_PERMISSIONS),
                communicator.dashboardState.homeContent.getGuid())), new TaskCallbackHandler(roleCallback));
        request.execute();
        currentRequest = request;
    }

    /** The step that loads the roles once the available permissions are known. */
    public abstract class LoadTask implements TaskCallback<Object> {
        /**
         * Gives subclasses the enclosing dialog as a plain field.
         */
        public final PermissionsDialog dialog = PermissionsDialog.this;
    }

    public final void setSaving(boolean saving) {
        // Editing is off exactly while saving; the adapter and the restore button follow this flag
        // below.
        canEdit = !saving;
        if (saving) {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when it comes back.
            doneButton.setVisibility(View.INVISIBLE);
            doneProgressBar.setVisibility(View.VISIBLE);
        } else {
            doneButton.setVisibility(View.VISIBLE);
            doneProgressBar.setVisibility(View.INVISIBLE);
        }

        PermissionCategoryAdapter adapter = categoriesAdapter;
        adapter.enabled = canEdit;
        // A full rebind, so every visible category row picks up the new enabled state.
        adapter.notifyDataSetChanged();

        // The null check lets this run before the roles have loaded.
        restoreInheritanceButton.setEnabled(canEdit && inheritance != null && !inheritance.isInheriting());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // currentRequest is null if the dialog is cancelled before onViewCreated starts a request.
        if (currentRequest != null) {
            currentRequest.cancel();
        }
    }
}
