/*
 * Handles the result of the dialog's inheritance load. On success, if the dialog is still alive,
 * it installs the roles and categories adapters, preselects the first inheritance in both, and
 * changes the loading mask's visibility. On error it shows a toast and dismisses the dialog; on
 * cancel it only dismisses. Every outcome first clears the dialog's currentRequest.
 */
package infor;

import com.branerix.dashboards.application_state.ApplicationState;

import java.util.Arrays;

/**
 * Fills a PermissionsDialog with the loaded inheritances and the given categories.
 */
public class PermissionLoadCallback implements Callback<Object> {
    public final PermissionsDialog.LoadTask loader;
    public final PermissionItem[] categories;

    @Override
    public void onSuccess(Object obj) {
        // The result must be a PermissionRole2 array; anything else throws ClassCastException.
        PermissionRole2[] inheritances = (PermissionRole2[]) obj;
        PermissionsDialog dialog = this.loader.dialog;
        // Cleared even when the dialog is gone, so a finished request is never left marked as
        // current.
        dialog.currentRequest = null;
        // All UI work is skipped if the dialog is no longer alive.
        if (ApplicationState.isFragmentAlive(dialog)) {
            Arrays.toString(inheritances);
            PermissionsDialog dialog2 = this.loader.dialog;
            dialog2.inheritances = inheritances;
            // The roles adapter's listener wraps the dialog, while the categories adapter's
            // listener wraps this callback.
            dialog2.rolesAdapter = new ItemListAdapter(inheritances, new MultiplexListener(dialog2));
            PermissionsDialog dialog3 = this.loader.dialog;
            dialog3.rolesList.setAdapter(dialog3.rolesAdapter);
            this.loader.dialog.categoriesAdapter = new PermissionCategoryAdapter(this.categories, new MultiplexListener(this));
            PermissionsDialog dialog4 = this.loader.dialog;
            dialog4.categoriesList.setAdapter(dialog4.categoriesAdapter);
            // An empty result leaves nothing selected, but both lists still get adapters and the
            // mask is still updated.
            if (inheritances.length > 0) {
                PermissionRole2 first = inheritances[0];
                PermissionsDialog dialog5 = this.loader.dialog;
                dialog5.inheritance = first;
                PermissionCategoryAdapter permissionCategoryAdapter = dialog5.categoriesAdapter;
                // The category adapter's selection is set before refreshInheritanceUi runs, then
                // the roles adapter is marked too, so both lists highlight the first inheritance.
                permissionCategoryAdapter.selectionState = first;
                permissionCategoryAdapter.notifyDataSetChanged();
                dialog5.refreshInheritanceUi();
                ItemListAdapter itemListAdapter = this.loader.dialog.rolesAdapter;
                itemListAdapter.selectedItem = first;
                itemListAdapter.notifyDataSetChanged();
            }
            this.loader.dialog.loadingMask.setVisibility(8);
        }
    }

    public PermissionLoadCallback(PermissionsDialog.LoadTask loadTask, PermissionItem[] permissionCategories) {
        this.loader = loadTask;
        this.categories = permissionCategories;
    }

    @Override
    public void onError(ApiError cloudError) {
        this.loader.dialog.currentRequest = null;
        AppUtils.showErrorToast(cloudError);
        this.loader.dialog.dismiss();
    }

    @Override
    public void onCancelled() {
        PermissionsDialog dialog = this.loader.dialog;
        dialog.currentRequest = null;
        dialog.dismiss();
    }
}
