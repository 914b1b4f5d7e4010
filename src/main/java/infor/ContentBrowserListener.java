/*
 * Callback for a content browser, reporting selection changes and actions on a node together with
 * its connection.
 */
package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

public interface ContentBrowserListener {
    void onSelectionChanged(ContentBrowserFragment2 fragment);
    void onNodeAction(ContentBrowserNode node, ContentConnection2 connection);
}
