/*
 * Supplies a RecyclerView adapter and a layout for a NodeBrowserFragment. The adapter kind depends
 * on the fixed mode: mode 0 uses a LargeListNodeAdapter from createViewModel, and every other mode
 * uses a TextColorListItem from createMenuModel. Whichever is built is kept in one shared field,
 * cached, so later calls reuse it. The layout manager reads the host fragment's context.
 */
package infor;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public class FragmentDelegate<MN extends MenuNode, MR extends MenuRow> implements RecyclerAdapterHolder {
    /**
     * Holds the one adapter for this delegate, typed by mode; the casts below rely on mode never
     * changing, which the final field guarantees.
     */
    public Object cached;
    public final CellViewHolder.OnItemActionListener callbacks;
    public final int mode;
    public final NodeBrowserFragment<MN, MR, ContentBrowserNodeState, ContentBrowserNodeState> host;

    public FragmentDelegate(final NodeBrowserFragment fragment, CellViewHolder.OnItemActionListener callbacks, int n) {
        this.mode = n;
        if (n != 1) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.host = fragment;
        this.callbacks = callbacks;
        }
        else {
            Intrinsics.checkNotNullParameter(fragment, "fragment");
            this.host = fragment;
            this.callbacks = callbacks;
        }
    }

    @Override
    public MenuAdapter getAdapter() {
    switch (this.mode) {
        default: {
        TextColorListItem textColorListItem = (TextColorListItem)this.cached;
        // On reuse the cached adapter refreshes its theme; only a newly built adapter skips the
        // refresh.
        if (textColorListItem != null) {
            textColorListItem.updateTheme();
        } else {
            if (textColorListItem == null) {
                textColorListItem = this.createMenuModel();
            }
            this.cached = textColorListItem;
        }
        return textColorListItem;
    }
        case 0: {
        LargeListNodeAdapter largeListNodeAdapter = (LargeListNodeAdapter)this.cached;
        if (largeListNodeAdapter != null) {
            // Same reuse rule as the default branch: refresh the theme on a cached adapter,
            // otherwise build one and cache it.
            largeListNodeAdapter.updateTheme();
        } else {
            if (largeListNodeAdapter == null) {
                largeListNodeAdapter = this.createViewModel();
            }
            this.cached = largeListNodeAdapter;
        }
        return largeListNodeAdapter;
        }
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        // Both branches only reject a null view and do no further setup.
        switch (this.mode) {
            default: {
                Intrinsics.checkNotNullParameter(view, "view");
                return;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(view, "view");
                return;
            }
        }
    }
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
    switch (this.mode) {
        case 0:
            // Throws NullPointerException if the host fragment has no context, so this is only
            // usable while getContext is non-null.
            Intrinsics.checkNotNull(this.host.getContext());
            // Orientation 1 is vertical, and false keeps items in forward order.
            return new LinearLayoutManager(this.host.getContext(), 1, false);
        default:
            Intrinsics.checkNotNull(this.host.getContext());
            return new LinearLayoutManager(this.host.getContext(), 1, false);
    }
}
    @Override
public int getSpanCount() {
    switch (this.mode) {
        case 0:
    // Both modes return the same layout resource.
    return LayoutRes.cui_menu_list_fragment;
        default:
    return LayoutRes.cui_menu_list_fragment;
        }
    }

    @Override
    public MenuAdapter getRowAdapter() {
    switch (this.mode) {
        default: {
            TextColorListItem textColorListItem;
        // Unlike getAdapter, this lazily builds and caches the adapter without refreshing the
        // theme of one that already exists.
        if ((textColorListItem = (TextColorListItem)this.cached) == null) {
           textColorListItem = this.createMenuModel();
        }
           this.cached = textColorListItem;
        return textColorListItem;
        }
        case 0: {
            LargeListNodeAdapter largeListNodeAdapter;
    if ((largeListNodeAdapter = (LargeListNodeAdapter)this.cached) == null) {
        largeListNodeAdapter = this.createViewModel();
        }
        this.cached = largeListNodeAdapter;
        return largeListNodeAdapter;
        }
    }
}

    public LargeListNodeAdapter<MN, MR> createViewModel() {
        throw null;
    }


    public TextColorListItem<MN, MR> createMenuModel() {
        throw null;
    }
}
