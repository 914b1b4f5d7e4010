package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import java.util.List;
import java.util.Objects;

/**
 * Rows of a content browser page: the folders first, then the items; {@link #boundaryIndex} is
 * the position of the first item. Rows can be dragged by their handle when the page listens for
 * it.
 */
public class BrowserAdapter extends TextColorListItem<ContentBrowserNode, ContentConnection2> {
    /** Whether the page shows items besides folders. */
    public final boolean includeItems;
    public int boundaryIndex;

    public BrowserAdapter(NodeBrowserFragment<ContentBrowserNode, ContentConnection2, CellViewHolder, CellViewHolder> fragment,
                          List<ContentBrowserNode> nodes, boolean includeItems) {
        super(fragment, nodes, fragment instanceof CellViewHolder.OnItemActionListener ? (CellViewHolder.OnItemActionListener) fragment : null);
        this.includeItems = includeItems;
    }

    @Override
    public void setItems(List<ContentBrowserNode> items, ContentBrowserNode currentFolder, NodeBrowserFragment.ListMode sortMode) {
        super.setItems(items, currentFolder, sortMode);
        int boundary = 0;
        while (boundary < items.size() && !items.get(boundary).isLeaf()) {
            boundary++;
        }
        boundaryIndex = boundary;
    }

    /** Position of the row of the node with the given identifier, or -1. */
    public int getPosition(UniqueItemIdentifier identifier) {
        for (int i = 0; i < items.size(); i++) {
            if (Objects.equals(items.get(i).getUniqueItemIdentifier(), identifier)) {
                return i;
            }
        }
        return -1;
    }
}
