/*
 * Passes the node of a browser list that has just become current up to the parent fragment, and
 * provides a builder that starts from a new instance of this class.
 */
package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

public class ContentBrowserFragment3
extends ContentBrowserFragment2 {
    @Override
    public void onCurrentFragmentChanged(NodeBrowserFragment nodeBrowserFragment) {
        // A fragment that is not a ContentBrowserListBase fails this cast.
        NodeBrowserFragment selected = (ContentBrowserListBase) nodeBrowserFragment;
        androidx.fragment.app.Fragment parent = this.getParentFragment();
        // Without a ContentBrowserParentFragment parent the selection is dropped.
        if (!(parent instanceof ContentBrowserParentFragment)) return;
        ((ContentBrowserParentFragment) parent).onContentNodeSelected((ContentBrowserNode) selected.currentNode);
    }

    public static class Builder
    extends ContentBrowserFragment2.Builder {
        public Builder() {
            super(new ContentBrowserFragment3());
        }

        @Override
        public MenuRootFragment.MenuRootBuilder createSelf() {
            return this;
        }
    }
}
