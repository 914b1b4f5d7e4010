package infor;

import android.graphics.Point;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.branerix.Dashboards.R;

import java.util.List;

/**
 * Adapter of a content grid (GridMenuPresenter): a cell per node (cui_menu_grid_node), a folder
 * takes a whole row. A tap opens the node through the browser page, a long press asks the page
 * (which may start dragging the item).
 */
public abstract class BaseNodeAdapter<MN extends MenuNode, MR extends MenuRow>
        extends MenuAdapter<MN, MR, RecyclerView.ViewHolder, ListItemViewHolder>
        implements ViewHolderCallback<ListItemViewHolder> {

    public BaseNodeAdapter(NodeBrowserFragment<MN, MR, RecyclerView.ViewHolder, ListItemViewHolder> controller, List<MN> items) {
        super(controller, items);
    }

    /** Folders span the whole row of the grid. */
    public boolean isFullWidth(int position) {
        MN node = getItemAt(position);
        return node != null && !node.isLeaf();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListItemViewHolder(inflater.inflate(R.layout.cui_menu_grid_node, parent, false), this);
    }

    @Override
    public void bindViewHolder(ListItemViewHolder holder) {
        controller.onItemClick(getItemAt(holder.getAdapterPosition()));
    }

    @Override
    public boolean canRecycle(ListItemViewHolder holder) {
        return controller.canSelectItem(holder, getItemAt(holder.getAdapterPosition()));
    }

    @Override
    public Point getScreenSize() {
        int size = Math.round(controller.getResources().getDimension(R.dimen.cui_menu_grid_icon_size));
        return new Point(size, size);
    }

    @Override
    public IconProvider createIconLoader() {
        return IconProvider.LARGE_LIST;
    }
}
