/*
 * Handles the outcome of fetching a content browser node for the presenter. A non-null node is
 * loaded through the presenter, and once its holder carries a success result without error the
 * content source is told the selection changed; a null node or an error falls back to loading the
 * root nodes.
 */
package infor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import java.util.List;

public class ContentBrowserNodeCallback implements TaskCallback {

    public final ContentBrowserFragment2 presenter;

    public ContentBrowserNodeCallback(ContentBrowserFragment2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(ApiError error) {
        this.presenter.loadRootNodes();
    }

    @Override
    public void onSuccess(Object object) {
        ContentBrowserNode contentBrowserNode = (ContentBrowserNode) object;
        if (contentBrowserNode != null) {
            // loadNode publishes its holder at once and again with the outcome of the node's page;
            // then the content source puts the browser in place.
            final LiveData<ResultHolder<List<ContentBrowserNode>>> loaded = this.presenter.loadNode(contentBrowserNode, false);
            // observeForever has no lifecycle owner, so the observer removes itself on the first
            // holder with a success part; holders without one are ignored.
            loaded.observeForever(new Observer<ResultHolder<List<ContentBrowserNode>>>() {
                @Override
                public void onChanged(ResultHolder<List<ContentBrowserNode>> holder) {
                    if (holder.success != null) {
                        loaded.removeObserver(this);
                        // An errored success result still removes the observer but leaves the
                        // content source untouched.
                        if (holder.success.error == null && presenter.contentSource != null) {
                            presenter.contentSource.onSelectionChanged(presenter);
                        }
                    }
                }
            });
        } else {
            this.presenter.loadRootNodes();
        }
    }

    @Override
    public void onCancelled() {
    }
}
