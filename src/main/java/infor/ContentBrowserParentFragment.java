package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

/**
 * A fragment that hosts a ContentBrowserFragment3 and hears which folder its browser shows.
 */
public interface ContentBrowserParentFragment {
    void onContentNodeSelected(ContentBrowserNode node);
}
