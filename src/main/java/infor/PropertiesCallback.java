package infor;

import android.view.View;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

/**
 * Closes the properties dialog once the node's properties are saved; a failure brings the save
 * button back and shows the error.
 */
public class PropertiesCallback implements TaskCallback<ContentBrowserNode> {
    public final DashboardPropertiesFragment2 fragment;

    public PropertiesCallback(DashboardPropertiesFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ContentBrowserNode node) {
        fragment.dismiss();
    }

    @Override
    public void onError(ApiError error) {
        restore();
        AppUtils.showErrorToast(error);
    }

    @Override
    public void onCancelled() {
        restore();
    }

    public final void restore() {
        fragment.saveButton.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.INVISIBLE);
    }
}
