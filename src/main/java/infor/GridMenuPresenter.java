package infor;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * Presents a grid menu
 */
public class GridMenuPresenter<MN extends MenuNode, MR extends MenuRow> implements RecyclerAdapterHolder {
    public final NodeBrowserFragment<MN, MR, RecyclerView.ViewHolder, ListItemViewHolder> owner;
    public BaseNodeAdapter<MN, MR> adapter;

    public GridMenuPresenter(final NodeBrowserFragment<MN, MR, RecyclerView.ViewHolder, ListItemViewHolder> owner) {
        this.owner = owner;
    }

    @Override
    public MenuAdapter getAdapter() {
        BaseNodeAdapter<MN, MR> menuAdapter;
        // An existing adapter is re-themed and reused instead of being rebuilt.
        if (adapter != null) {
            adapter.updateTheme();
            menuAdapter = adapter;
        } else {
            menuAdapter = getRowAdapter();
        }
        return menuAdapter;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        RecyclerView recyclerView = this.owner.recyclerView;
        Objects.requireNonNull(recyclerView);
        final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        // Full-width items take the whole row, the others one cell
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (GridMenuPresenter.this.adapter.isFullWidth(i)) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // The grid has three columns, and full-width items span all of them.
        return new GridLayoutManager(owner.getActivity(), 3);
    }

    @Override
    public int getSpanCount() {
        return LayoutRes.cui_menu_grid_fragment;
    }

    @Override
    public final BaseNodeAdapter<MN, MR> getRowAdapter() {
        // Casts this to ContentBrowserFragment4.Presenter, so only that subclass can build the
        // adapter. The add-content panel's top page has no root (it lists the session's connections) but has its
        // browser; without either it stays null and is tried again on the next call.
        if (adapter == null) {
            ContentBrowserFragment4.Presenter p = (ContentBrowserFragment4.Presenter) this;
            ContentBrowserFragment4 outer = p.outer;
            adapter = outer.rootNode == null && outer.host == null ? null : (BaseNodeAdapter<MN, MR>) (BaseNodeAdapter) new SearchResultsAdapter(outer, outer.nodes);
        }
        return adapter;
    }
}
