/*
 * Shows the settings items as a list page. The delegate builds a SettingsMenuAdapter over the
 * fragment's nodes, and position lookup scans the row adapter's items. Selecting a node hands it
 * straight to SettingsMenuAdapter.openItem.
 */
package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import java.util.List;
import java.util.Objects;

/**
 * The page of the settings connection in the navigation menu: lists the settings items
 * (SettingsMenuAdapter); a tap opens the item instead of navigating into it.
 */
public class SettingsContentBrowserFragment extends ContentBrowserListBase<CellViewHolder, CellViewHolder> {

    @Override
    public RecyclerAdapterHolder<? extends MenuAdapter<ContentBrowserNode, ContentConnection2, CellViewHolder, CellViewHolder>> createAdapterFactory() {
        return new SettingsListDelegate(this);
    }

    @Override
    public int getPositionForId(UniqueItemIdentifier id) {
        // Linear scan comparing unique ids with Objects.equals, so a null id matches a node whose
        // id is also null; -1 means no item has the id.
        List<?> items = viewProvider.getRowAdapter().items;
        for (int i = 0; i < items.size(); i++) {
            if (Objects.equals(((ContentBrowserNode) items.get(i)).getUniqueItemIdentifier(), id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onNodeSelected(ContentBrowserNode node, ItemState state, ValueObserver<ProgressAction> callback) {
        SettingsMenuAdapter.openItem(node);
    }

    public class SettingsListDelegate extends FragmentDelegate {
        public SettingsListDelegate(NodeBrowserFragment<ContentBrowserNode, ContentConnection2, CellViewHolder, CellViewHolder> fragment) {
            super(fragment, null, 1);
        }

        @Override
        public TextColorListItem createMenuModel() {
            // The outer fragment is cast to the raw NodeBrowserFragment type to fit the adapter's
            // constructor, and the adapter gets this delegate's nodes.
            return new SettingsMenuAdapter((NodeBrowserFragment) SettingsContentBrowserFragment.this, nodes, null);
        }
    }
}
