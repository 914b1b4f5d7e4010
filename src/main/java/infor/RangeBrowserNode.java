package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

/**
 * Node covering the index range startIndex..endIndex. The bounds are stored unchecked.
 */
public class RangeBrowserNode extends ContentBrowserNode {
    public final int startIndex;
    public final int endIndex;

    public RangeBrowserNode(
        final int index,
        final String displayString,
        final int startIndex,
        final int endIndex,
        final ContentConnection2 parent)
    {
        // The node id is the index in decimal, e.g. 3 becomes "3".
        super(String.valueOf(index), displayString, null, null, Boolean.TRUE, parent);
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public int getDepth() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
