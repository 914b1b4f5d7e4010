/*
 * Content browser list screen whose adapter shows or hides leaf items according to the host's
 * connection config. The delegate builds a BrowserAdapter over the fragment's node list. When
 * leaves are hidden, it swaps the empty-state text for a no-subfolders message. Item positions are
 * looked up through the row adapter.
 */
package infor;

import android.os.Bundle;
import android.view.View;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public class ContentBrowserFragment7 extends ContentBrowserListBase<CellViewHolder, CellViewHolder> {
    public static final int DEFAULT_POSITION = 0;

    @Override
    public RecyclerAdapterHolder<? extends MenuAdapter<ContentBrowserNode, ContentConnection2, CellViewHolder, CellViewHolder>> createAdapterFactory() {
        return new ContentBrowserListDelegate(this);
    }

    @Override
    public int getPositionForId(UniqueItemIdentifier item) {
        // The cast assumes the row adapter is a BrowserAdapter, and any other adapter type throws
        // ClassCastException here.
        return ((BrowserAdapter) viewProvider.getRowAdapter()).getPosition(item);
    }

    public class ContentBrowserListDelegate extends FragmentDelegate {
        public ContentBrowserListDelegate(NodeBrowserFragment<ContentBrowserNode, ContentConnection2, CellViewHolder, CellViewHolder> fragment) {
            super(fragment, null, 1);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            Intrinsics.checkNotNullParameter(view, "view");
            ContentBrowserFragment7 fragment = ContentBrowserFragment7.this;
            // Only the empty text changes here, so with leaves shown the default empty text stays
            // in place.
            if (fragment.host.connectionConfig.hideLeaves) {
                fragment.emptyText.setText(com.branerix.Dashboards.R.string.cui_menu_no_subfolders);
            }
        }

        @Override
        public TextColorListItem<ContentBrowserNode, ContentConnection2> createMenuModel() {
            ContentBrowserFragment7 fragment = ContentBrowserFragment7.this;
            List<ContentBrowserNode> nodes = fragment.nodes;
            // includeItems is the inverse of hideLeaves, so hideLeaves true builds the adapter
            // with includeItems false.
            boolean includeItems = !fragment.host.connectionConfig.hideLeaves;
            return new BrowserAdapter(fragment, nodes, includeItems);
        }
    }
}
