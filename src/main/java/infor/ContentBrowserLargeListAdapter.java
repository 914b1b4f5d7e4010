package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import java.util.List;
import java.util.Objects;

/**
 * Large rows (thumbnail, type icon, date) of the recents and favorites pages.
 */
public class ContentBrowserLargeListAdapter extends LargeListNodeAdapter<ContentBrowserNode, ContentConnection2> {

    public ContentBrowserLargeListAdapter(NodeBrowserFragment<ContentBrowserNode, ContentConnection2, ContentBrowserNodeState, ContentBrowserNodeState> fragment,
                                          List<ContentBrowserNode> nodes, CellViewHolder.OnItemActionListener listener) {
        super(fragment, nodes, listener);
    }

    /** Position of the row of the node with the given identifier, or -1. */
    public int getPosition(UniqueItemIdentifier identifier) {
        for (int i = 0; i < items.size(); i++) {
            if (Objects.equals(((ContentBrowserNode) items.get(i)).getUniqueItemIdentifier(), identifier)) {
                return i;
            }
        }
        return -1;
    }
}
