/*
 * Handles the result of a request for a tree node's children in the element picker. On success it
 * loads the JSON into the node and indexes the children under the node's path. It then sets up the
 * nested list fragment at level 0, shows that fragment under the node's unique name, and refreshes
 * search and selection. Every outcome turns the loading indicator off.
 */
package infor;

import org.json.JSONObject;

public class ConfigFetchCallback implements TaskCallback<Object> {
    public final SelectElementDialog fragment;
    public final TreeNodeData config;
    public final SelectElementFragment resultListener;
    public final ProgressDisplay progressHandler;

    public ConfigFetchCallback(SelectElementDialog fragment, TreeNodeData config, SelectElementFragment resultListener, ProgressDisplay progressHandler) {
        this.fragment = fragment;
        this.config = config;
        this.resultListener = resultListener;
        this.progressHandler = progressHandler;
    }

    @Override
    public void onCancelled() {
        this.progressHandler.setLoading(false);
    }

    @Override
    public void onError(ApiError apiError) {
        this.progressHandler.setLoading(false);
        SelectElementDialog.showResponseError(this.fragment, apiError);
    }

    @Override
    public void onSuccess(Object o) {
        // The steps below read config.getChildren(), so the JSON is loaded before them.
        this.config.loadChildren((JSONObject) o);
        SelectElementDialog selectElementDialog = this.fragment;
        selectElementDialog.indexElements(this.config.getChildren(), this.config, selectElementDialog.buildPath(this.config.name, this.config), false);
        this.resultListener.setup(0, this.config, this.config.getChildren());
        this.progressHandler.setLoading(false);
        this.fragment.showNestedFragment(this.resultListener, this.config.getUniqueName(), true);
        this.fragment.updateSearchView();
        this.fragment.updateSelectionButtons();
    }
}
