package infor;

import androidx.recyclerview.widget.RecyclerView;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import java.util.List;

/**
 * The grid adapter of a content page (ContentBrowserFragment4): the page's nodes.
 */
public class SearchResultsAdapter extends BaseNodeAdapter<ContentBrowserNode, ContentConnection2> {

    public SearchResultsAdapter(NodeBrowserFragment<ContentBrowserNode, ContentConnection2, RecyclerView.ViewHolder, ListItemViewHolder> fragment,
                                List<ContentBrowserNode> nodes) {
        super(fragment, nodes);
    }
}
