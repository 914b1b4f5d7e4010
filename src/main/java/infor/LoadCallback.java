package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import java.util.List;

/**
 * Hears that a browser page finished loading (null when cancelled). Kind 1 puts the outcome into
 * a holder that was published before and publishes the holder again, so its observers see the
 * load end.
 */
public class LoadCallback {
    public final ResultHolder<List<ContentBrowserNode>> holder;
    public final LiveCookie<ResultHolder<List<ContentBrowserNode>>> response;
    public final int kind;

    public LoadCallback(ResultHolder<List<ContentBrowserNode>> holder, LiveCookie<ResultHolder<List<ContentBrowserNode>>> response, int kind) {
        this.holder = holder;
        this.response = response;
        this.kind = kind;
    }

    public void onLoaded(ResultWrapper<List<ContentBrowserNode>> result) {
        if (kind == 1) {
            holder.success = result;
            response.setValue(holder);
        }
    }
}
