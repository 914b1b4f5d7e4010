package infor;

import com.branerix.dashboards.content.browser.node.CBFolderNode;

public class FolderNodeCallback implements TaskCallback {
    public final NewFolderDialog dialog;

    public FolderNodeCallback(NewFolderDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object obj) {
        // The created folder reaches the content host before the dialog is dismissed.
        CBFolderNode result = (CBFolderNode) obj;
        NavigationTreeContentHost host = this.dialog.contentHost;
        host.onFolderCreated(result);
        this.dialog.dismiss();
    }

    @Override
    public void onError(ApiError error) {
        AppUtils.showError(error);
        this.dialog.setInProgress(false);
    }

    @Override
    public void onCancelled() {
        this.dialog.setInProgress(false);
    }
}
