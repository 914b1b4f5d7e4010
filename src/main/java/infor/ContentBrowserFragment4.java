package infor;

import androidx.recyclerview.widget.RecyclerView;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.model.Identifier;

import java.util.Objects;

public class ContentBrowserFragment4 extends ContentBrowserListBase<RecyclerView.ViewHolder, ListItemViewHolder> {
    public static final int DEFAULT_VIEW_TYPE = 0;

    @Override
    public RecyclerAdapterHolder<BaseNodeAdapter<ContentBrowserNode, ContentConnection2>> createHolderFactory() {
        return new GridMenuPresenter<ContentBrowserNode, ContentConnection2>(this) {};
    }

    @Override
    public int findItemPosition(UniqueItemIdentifier uniqueItemIdentifier) {
        SearchResultsAdapter e = adapterHolder.getAdapter();
        if (e.searchResults != null) {
            for (int i = 0; i < e.searchResults.size(); i++) {
                Identifier identifier = e.searchResults.get(i).identifier;
                if (identifier != null && Objects.equals(identifier.getUniqueItemIdentifier(), uniqueItemIdentifier)) {
                    return i;
                }
            }
            return -1;
        }
        return e.nodeBinder.positionOf(uniqueItemIdentifier);
    }
}
