package infor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import java.util.List;

/**
 * Hands the first outcome of a browser's root page on to the browser's own LiveData, tells the
 * content source that the browser has its content, and stops observing.
 */
public class ContentLoadObserver implements Observer<ResultHolder<List<ContentBrowserNode>>> {
    public final ContentBrowserListBase<?, ?> page;
    public final LiveData<ResultHolder<List<ContentBrowserNode>>> source;
    public final LiveCookie<ResultHolder<List<ContentBrowserNode>>> target;

    public ContentLoadObserver(ContentBrowserListBase<?, ?> page, LiveData<ResultHolder<List<ContentBrowserNode>>> source,
                               LiveCookie<ResultHolder<List<ContentBrowserNode>>> target) {
        this.page = page;
        this.source = source;
        this.target = target;
    }

    @Override
    public void onChanged(ResultHolder<List<ContentBrowserNode>> holder) {
        source.removeObserver(this);
        target.setValue(holder);
        if (page.contentSource != null && holder != null && holder.success != null && holder.success.error == null) {
            page.contentSource.onSelectionChanged(page.host);
        }
    }
}
