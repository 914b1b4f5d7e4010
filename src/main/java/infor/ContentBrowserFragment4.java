/*
 * Lists content browser nodes in a RecyclerView grid and maps a node's unique identifier back to
 * its adapter position.
 */
package infor;

import androidx.recyclerview.widget.RecyclerView;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import java.util.List;
import java.util.Objects;

public class ContentBrowserFragment4 extends ContentBrowserListBase<RecyclerView.ViewHolder, ListItemViewHolder> {
    public static final int DEFAULT_VIEW_TYPE = 0;

    @Override
    public RecyclerAdapterHolder<BaseNodeAdapter<ContentBrowserNode, ContentConnection2>> createAdapterFactory() {
        return new Presenter();
    }

    @Override
    public int getPositionForId(UniqueItemIdentifier uniqueItemIdentifier) {
        List<ContentBrowserNode> items = getAdapter().items;
        for (int i = 0; i < items.size(); i++) {
            if (Objects.equals(items.get(i).getUniqueItemIdentifier(), uniqueItemIdentifier)) {
                return i;
            }
        }
        return -1;
    }

    /** The grid of this page: its adapter shows the page's nodes once the page has a root. */
    public class Presenter extends GridMenuPresenter<ContentBrowserNode, ContentConnection2> {
        /**
         * Explicit handle on the enclosing fragment.
         */
        public final ContentBrowserFragment4 outer = ContentBrowserFragment4.this;

        public Presenter() {
            super(ContentBrowserFragment4.this);
        }
    }
}
