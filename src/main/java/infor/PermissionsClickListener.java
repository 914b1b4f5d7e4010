/*
 * One listener class serves both dialog buttons, chosen by kind. Kind 0 asks the dialog's
 * inheritance to let the selected role inherit again, and it refreshes the list and the
 * inheritance views only when that call reports a change. Any other kind collects the roles marked
 * dirty. With none it just closes the dialog; otherwise it shows the saving state, posts the
 * Expose-annotated fields of those roles as JSON to the permission-roles endpoint, and keeps the
 * request on the dialog.
 */
package infor;

import android.view.View;

import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.backend_communicator.UrlBuilder;
import com.google.gson.GsonBuilder;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Buttons of the permissions dialog: kind 0 lets the selected role inherit its permissions again,
 * kind 1 saves the changed roles (their persisted fields) and closes the dialog.
 */
public final class PermissionsClickListener implements View.OnClickListener {
    public final PermissionsDialog dialog;
    public final int kind;

    public PermissionsClickListener(PermissionsDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            if (dialog.inheritance != null && dialog.inheritance.convertToInheriting()) {
                dialog.categoriesAdapter.notifyDataSetChanged();
                dialog.refreshInheritanceUi();
            }
            return;
        }
        List<PermissionRole2> changed = new ArrayList<>();
        if (dialog.inheritances != null) {
            for (PermissionRole2 role : dialog.inheritances) {
                if (role.dirty) {
                    changed.add(role);
                }
            }
        }
        // With nothing dirty, no request is sent and the dialog closes at once.
        if (changed.isEmpty()) {
            dialog.dismiss();
            return;
        }
        dialog.setSaving(true);
        String guid = SessionManager.getInstance().dashboardState.homeContent.getGuid();
        // The parameters are the format, the item's GUID, and whether the item is a folder as
        // "true" or "false"; the home content's GUID is passed separately.
        String[] params = {"json", dialog.identifier.getGuid(),
                dialog.identifier.getContentType() == ContentType.Folder ? "true" : "false"};
        URI uri = null;
        try {
            uri = UrlBuilder.buildUri(UrlBuilder.Endpoint.PERMISSION_ROLES, null, false, true, guid, null, params);
        } catch (MalformedURLException | URISyntaxException e) {
            // the request is still sent, with no URI
        }
        String body = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(changed);
        BackendRequest request = SessionManager.getInstance().createServiceRequest(uri, body, new TaskCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                dialog.currentRequest = null;
                dialog.dismiss();
            }

            @Override
            public void onError(ApiError error) {
                dialog.currentRequest = null;
                // On failure the dialog stays open with the saving state turned off, so the
                // changed roles can be saved again; only success closes it.
                dialog.setSaving(false);
                AppUtils.showErrorToast(error);
            }

            @Override
            public void onCancelled() {
                dialog.currentRequest = null;
                dialog.setSaving(false);
            }
        });
        request.send();
        dialog.currentRequest = request;
    }
}
