/*
 * Handles the result of creating a folder from the new-folder dialog. On success it selects the
 * returned CBFolderNode in the browser fragment and closes the dialog. On error or cancel it only
 * clears the loading state, showing a toast first on error.
 */
package infor;

import com.branerix.dashboards.content.browser.node.CBFolderNode;

public class FolderNodeCallback implements TaskCallback {
    public final NewFolderDialog dialog;

    public FolderNodeCallback(NewFolderDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object obj) {
        CBFolderNode result = (CBFolderNode) obj;
        this.dialog.browserFragment.selectNode(result);
        this.dialog.dismiss();
    }

    @Override
    public void onError(ApiError error) {
        AppUtils.showErrorToast(error);
        this.dialog.setLoading(false);
    }

    @Override
    public void onCancelled() {
        this.dialog.setLoading(false);
    }
}
